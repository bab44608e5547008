package com.caldedor.surv.free;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES check: Robolectric has no EGL, so libGDX's Android graphics
 * are told that the device offers OpenGL ES 2.0 and build their surface view as on a phone. Nothing
 * is rendered.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    /**
     * Takes the place of the real check for every AndroidGraphics during the test and always
     * reports OpenGL ES 2.0.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
