/*
 * Tests that OnScreenManager queues a second message behind the first, shows each in turn as
 * Update advances time, then hides the bar.
 */
package com.norlano.full.onScreenClasses;

import static com.norlano.full.GameHarness.read;
import static org.junit.Assert.assertEquals;

import com.norlano.full.GameHarness;

import org.junit.Test;

public class OnScreenRulesTest {
    @Test
    public void aMessageArrivingWhileAnotherShowsWaitsItsTurnThenTheBarHides() {
        new GameHarness();
        OnScreenManager bar = new OnScreenManager();
        bar.displayMessageBar("first", 1);
        bar.displayMessageBar("second", 1);
        // This one array reference is reused for the index lookups below.
        String[] messages = (String[]) read(bar, "messages");
        assertEquals("second", messages[1]);
        // 40 steps of 1/60 total about 0.67, so the first message should still show.
        for (int frame = 0; frame < 40; frame++)
            bar.Update(1 / 60f);
        assertEquals("first", messages[(Integer) read(bar, "messageIndex")]);
        // This brings the total to 100 steps, about 1.67.
        for (int frame = 0; frame < 60; frame++)
            bar.Update(1 / 60f);
        assertEquals("second", messages[(Integer) read(bar, "messageIndex")]);
        // 250 steps in all, about 4.17.
        for (int frame = 0; frame < 150; frame++)
            bar.Update(1 / 60f);
        assertEquals(OnScreenManager.MessageBarState.HIDDEN, read(bar, "messageBarState"));
    }
}
