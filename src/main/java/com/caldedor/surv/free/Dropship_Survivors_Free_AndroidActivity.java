/*
 * Android entry point that starts the ODC_Full game with a default backend configuration and hands
 * itself over as the billing interface.
 */
package com.caldedor.surv.free;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.norlano.full.GameEngine;
import com.norlano.full.ODC_Full;
import com.norlano.full.billingInterface.BillingInterface;

public class Dropship_Survivors_Free_AndroidActivity extends AndroidApplication implements BillingInterface 
{
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        initialize(new ODC_Full(this), new AndroidApplicationConfiguration());
    }

	@Override
	public void initiatePurchase(String payLoadText, GameEngine gameEngine) 
	{
		
		
	}

	@Override
	public boolean isItemPurchased(String itemID) 
	{
		
		// No item is ever reported as purchased, whatever itemID is passed.
		return false;
	}
}
