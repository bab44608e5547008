/*
 * Nine availability flags, all 1, in a public mutable static array.
 */
package com.norlano.full;

public class BaseCampaignAvailability {

	public static int availabilityArray[] = 
		{
			1, 1, 1, 1, 1,
			1, 1, 1, 1,
		};
}
