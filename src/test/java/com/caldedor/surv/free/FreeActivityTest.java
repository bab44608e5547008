/*
 * Checks under Robolectric, with libGDX's OpenGL ES check shadowed to succeed, that the free
 * Android activity boots the game. The activity becomes Gdx.app, is declared landscape, serves the
 * data folder from its assets, and hands itself to ODC_Full as the billing interface. The test
 * then asks the activity to buy a campaign and expects the engine to receive no call and the item
 * to stay unbought.
 */
package com.caldedor.surv.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoInteractions;

import android.content.pm.ActivityInfo;

import com.badlogic.gdx.Gdx;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;
import com.norlano.full.ODC_Full;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class FreeActivityTest {
    @Test
    public void freeActivityStartsTheGameAsItsOwnBillingWithPurchasesLocked() throws Exception {
        Dropship_Survivors_Free_AndroidActivity activity =
                Robolectric.buildActivity(Dropship_Survivors_Free_AndroidActivity.class).setup().get();

        assertSame(activity, Gdx.app);
        ActivityInfo declared = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, declared.screenOrientation);
        assertTrue("the data folder is the assets", Gdx.files.internal("data/marinelegs4.txt").exists());
        assertTrue(activity.getApplicationListener() instanceof ODC_Full);
        // The billing field is private to ODC_Full, so reflection opens it to compare its value
        // with the activity by identity.
        java.lang.reflect.Field billing = ODC_Full.class.getDeclaredField("billingInteface");
        billing.setAccessible(true);
        assertSame(activity, billing.get(activity.getApplicationListener()));

        // The mock records every call made on it, and verifyNoInteractions fails if
        // initiatePurchase touched the engine in any way during the request.
        GameEngine engine = mock(GameEngine.class);
        activity.initiatePurchase(Constants.campaignPurchaseString + "2", engine);
        verifyNoInteractions(engine);
        assertFalse(activity.isItemPurchased(Constants.campaignPurchaseString + "2"));
    }
}
