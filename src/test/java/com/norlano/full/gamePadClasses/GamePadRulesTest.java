/*
 * Drives a GamePad on its own, without starting the game: the harness only installs the mocked
 * Input. Each touch stubs pointer 0 at a point given with y up, converts it to libGDX's y-down
 * with 400 - y, and calls Update for one frame at 60 frames a second. The tests then read which
 * directions and buttons the pad reports for points in its tiles and button areas.
 */
package com.norlano.full.gamePadClasses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.norlano.full.GameHarness;

import org.junit.Before;
import org.junit.Test;

/** The on-screen pad on an 800x400 screen: direction tiles bottom left, fire and jump bottom right, pause bottom centre. */
public class GamePadRulesTest {
    GameHarness harness;
    GamePad pad;

    @Before
    public void pad() {
        harness = new GameHarness();
        pad = new GamePad();
    }

    /**
     * Mockito stubs stay until replaced, so a later touch changes x and y while isTouched(0) stays
     * true until it is set to false.
     */
    private void touch(int x, int y) {
        when(harness.input.isTouched(0)).thenReturn(true);
        when(harness.input.getX(0)).thenReturn(x);
        when(harness.input.getY(0)).thenReturn(400 - y);
        pad.Update(1 / 60f);
    }

    @Test
    public void directionTilesSetTheirKeysAndDiagonalsSetBoth() {
        // (140, 70) lies right of the neutral centre at (100, 70); (60, 110) lies up and left of
        // it, so both of those keys are set and right is cleared.
        touch(140, 70);
        assertTrue(pad.getRightPressed());
        assertFalse(pad.getUpPressed());
        touch(60, 110);
        assertTrue(pad.getUpPressed());
        assertTrue(pad.getLeftPressed());
        assertFalse(pad.getRightPressed());
        touch(100, 70);
        assertFalse("the centre is neutral", pad.getLeftPressed() || pad.getRightPressed() || pad.getUpPressed() || pad.getDownPressed());
    }

    @Test
    public void buttonsFireJumpAndPauseOnceAndNothingIsHeldAfterRelease() {
        touch(670, 25);
        assertTrue(pad.getAttackPressed());
        touch(755, 25);
        assertTrue(pad.getJumpPressed());
        // Moving the finger from fire to jump clears attack, so only the button under the finger
        // is reported.
        assertFalse(pad.getAttackPressed());
        touch(400, 20);
        // The first read reports the pause and the second returns false, so reading the press
        // consumes it.
        assertTrue(pad.isPausePressed());
        assertFalse("a pause is reported once", pad.isPausePressed());
        when(harness.input.isTouched(0)).thenReturn(false);
        pad.Update(1 / 60f);
        assertFalse(pad.getJumpPressed() || pad.getAttackPressed() || pad.isPausePressed());
    }
}
