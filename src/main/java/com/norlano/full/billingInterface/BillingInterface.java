/*
 * Contract for starting the purchase of a named item and for checking whether an item is owned.
 */
package com.norlano.full.billingInterface;

import com.norlano.full.GameEngine;

public interface BillingInterface {

	public void initiatePurchase(String _item, GameEngine gameRef);

	public boolean isItemPurchased(String _item);
	
	
}
