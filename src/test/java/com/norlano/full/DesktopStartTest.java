/*
 * Starts the game with the desktop starter from a home folder whose only game file names campaign
 * 3 as last played. It then renders until the fades settle and checks that the engine shows the
 * main menu over the menu level, with the overlay fully transparent and campaign 3 read back.
 */
package com.norlano.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlano.full.menuClasses.Menu;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class DesktopStartTest {
    @Before
    public void cleanHome() throws Exception {
        GameHarness.clearHome();
    }

    @Test
    public void desktopStartFadesIntoTheMainMenuOverTheLastPlayedCampaign() throws Exception {
        // The "3" written here is the value readCampaignLastPlayed must return at the end;
        // clearHome in @Before removed any earlier copy of the file.
        Files.writeString(new File(GameHarness.HOME, "campaignSave.odc").toPath(), "3");
        GameHarness harness = new GameHarness();

        GameEngine engine = harness.start(new DesktopStarter());

        assertEquals(GameEngine.GameState.MENU, engine.gameState);
        assertEquals(0f, engine.overlayColor.a, 0f);
        assertEquals(Menu.MenuState.MAIN_MENU, harness.menu().state);
        assertTrue(harness.level().isMenuLevel());
        assertEquals(3, engine.readCampaignLastPlayed());
    }
}
