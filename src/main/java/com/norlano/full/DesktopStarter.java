package com.norlano.full;

import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.norlano.full.billingInterface.BillingInterface;

public class DesktopStarter implements BillingInterface {
    private static DesktopStarter application;
	
    public static void main(String[] args) {
    	if (application == null){
    		application = new DesktopStarter();
    	}
        // The JOGL window is 800 by 400 pixels; the same instance serves as the billing stub.
        new JoglApplication(new ODC_Full(application), "O.D.C.", 800, 400, false);
    }

	private boolean purchaseTestBoolean;
    
    public DesktopStarter(){
    	purchaseTestBoolean = false;
    }
    
	@Override
	public void initiatePurchase(String payLoadText, GameEngine gameEngine) {

		// Every purchase succeeds at once and the flag covers all item ids, so after one purchase
		// every item reports as bought.
		purchaseTestBoolean = true;
		gameEngine.itemPurchasedCallback(payLoadText);
	}

	@Override
	public boolean isItemPurchased(String itemID) {
		return purchaseTestBoolean;
	}
}
