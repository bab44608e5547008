/*
 * Desktop entry point that starts ODC_Full in an LWJGL3 window and passes itself as the billing
 * interface. Its purchase stub sets one flag and at once calls the engine's itemPurchasedCallback
 * with the payload.
 */
package com.norlano.full;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.norlano.full.billingInterface.BillingInterface;

public class DesktopStarter implements BillingInterface {
    private static DesktopStarter application;
	
    public static void main(String[] args) {
    	if (application == null){
    		application = new DesktopStarter();
    	}
        // The window is 800 by 400 pixels; the same instance serves as the billing stub.
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("O.D.C.");
        config.setWindowedMode(800, 400);
        new Lwjgl3Application(new ODC_Full(application), config);
    }

	/**
	 * One flag covers all items: after any purchase starts, isItemPurchased returns true for every
	 * itemID.
	 */
	private boolean purchaseTestBoolean;
    
    public DesktopStarter(){
    	purchaseTestBoolean = false;
    }
    
	@Override
	public void initiatePurchase(String payLoadText, GameEngine gameEngine) {

		purchaseTestBoolean = true;
		gameEngine.itemPurchasedCallback(payLoadText);
	}

	@Override
	public boolean isItemPurchased(String itemID) {
		return purchaseTestBoolean;
	}
}
