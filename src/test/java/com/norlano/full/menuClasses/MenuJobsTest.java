/*
 * Walks the menu's screens by touching widgets at their drawn centres through MenuClicks, then
 * checks the menu's state, title text, widget visibility and source rectangles. A widget index
 * means different things in different states, so each click depends on the state the previous one
 * reached. Every test starts from a cleared home folder, and start() runs the game with the
 * billing interface it is given: with the desktop starter a purchase completes, while with a
 * Mockito mock it never does.
 */
package com.norlano.full.menuClasses;

import static com.norlano.full.menuClasses.MenuClicks.click;
import static com.norlano.full.menuClasses.MenuClicks.clickOverlay;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.norlano.full.Constants;
import com.norlano.full.DesktopStarter;
import com.norlano.full.GameHarness;
import com.norlano.full.billingInterface.BillingInterface;
import com.norlano.full.menuClasses.Menu.MenuState;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class MenuJobsTest {
    GameHarness harness;
    Menu menu;

    @Before
    public void cleanHome() throws Exception {
        GameHarness.clearHome();
        harness = new GameHarness();
    }

    private void start(BillingInterface billing) {
        harness.start(billing);
        menu = harness.menu();
    }

    /**
     * Main-menu widget 0 is New Game and widget 2 on the profile screen is profile C, so this
     * reaches campaign select, or the overwrite prompt when profile C already exists.
     */
    private void toCampaignSelect() {
        click(harness, 0);
        click(harness, 2);
    }

    @Test
    public void howToPlayTurnsItsFivePagesAndGoesBack() {
        start(new DesktopStarter());
        click(harness, 1);
        assertEquals(MenuState.HOW_TO_PLAY_SITUATION, menu.state);
        MenuState[] pages = {MenuState.HOW_TO_PLAY_CONTROLS, MenuState.HOW_TO_PLAY_HUD, MenuState.HOW_TO_PLAY_WEAPONS, MenuState.HOW_TO_PLAY_ENEMIES};
        String[] titles = {Constants.title_Bar_Text_HTP_Controls, Constants.title_Bar_Text_HTP_HUD, Constants.title_Bar_Text_HTP_Weapons, Constants.title_Bar_Text_HTP_Enemies};
        for (int page = 0; page < pages.length; page++) {
            // On the first page the forward arrow is widget 1, and on later pages it is widget 2,
            // while widget 1 steps back, as the click after the loop shows.
            click(harness, page == 0 ? 1 : 2);
            assertEquals(pages[page], menu.state);
            assertEquals(titles[page], menu.titleBarText);
        }
        assertFalse("the last page has no right arrow", menu.widgets[2].isVisible());
        click(harness, 1);
        assertEquals(MenuState.HOW_TO_PLAY_WEAPONS, menu.state);
        click(harness, 4);
        assertEquals(MenuState.MAIN_MENU, menu.state);
    }

    @Test
    public void comingSoonAndCreditsShowAndGoBack() {
        start(new DesktopStarter());
        click(harness, 2);
        assertEquals(MenuState.COMING_SOON, menu.state);
        // assertSame requires the very rectangle object held in Constants, not an equal copy.
        assertSame(Constants.coming_Soon_Info, menu.widgets[1].srcRect);
        click(harness, 0);
        click(harness, 3);
        assertEquals(MenuState.CREDITS, menu.state);
        assertSame(Constants.credits_Info, menu.widgets[1].srcRect);
        click(harness, 0);
        assertEquals(MenuState.MAIN_MENU, menu.state);
    }

    @Test
    public void newGameCreatesProfileCOrAsksBeforeOverwritingIt() throws Exception {
        start(new DesktopStarter());
        click(harness, 0);
        assertEquals(MenuState.SELECT_PROFILE_NEW_GAME, menu.state);
        // Widget 3 on the profile screen goes back to the main menu.
        click(harness, 3);
        assertEquals(MenuState.MAIN_MENU, menu.state);

        toCampaignSelect();
        assertEquals(MenuState.SELECT_CAMPAIGN, menu.state);
        File profile = new File(GameHarness.HOME, Constants.profile_C_FileName);
        // A newly created profile C file has 28 + 9 lines.
        assertEquals(28 + 9, Files.readAllLines(profile.toPath()).size());

        // Widget 8 leaves campaign select for the main menu; on the second pass profile C exists,
        // so the prompt appears, widget 1 declines back to profile select, and widgets 2 then 0
        // choose C again and confirm the overwrite.
        click(harness, 8);
        toCampaignSelect();
        assertEquals(MenuState.CONFIRM_OVERWRITE, menu.state);
        click(harness, 1);
        assertEquals(MenuState.SELECT_PROFILE_NEW_GAME, menu.state);
        click(harness, 2);
        click(harness, 0);
        assertEquals(MenuState.SELECT_CAMPAIGN, menu.state);
    }

    @Test
    public void campaignSelectReadsTheManifestsAndShowsRecordsUnderAvailableCampaigns() {
        start(new DesktopStarter());
        toCampaignSelect();
        // campaigns holds 1 for an available campaign and 0 for a locked one; a new profile has
        // the first two available, and only those show their record widgets 4 to 7.
        assertArrayEquals(new int[] {1, 1, 0, 0}, menu.campaigns);
        assertEquals(Constants.campaign_Icon_Locked.y, menu.widgets[2].srcRect.y, 0);
        for (int campaign = 0; campaign < 4; campaign++)
            assertEquals(campaign < 2, menu.widgets[4 + campaign].isVisible());
        click(harness, 8);
        assertEquals(MenuState.MAIN_MENU, menu.state);
    }

    @Test
    public void buyingALockedCampaignUnlocksItAndOpensLevelSelect() {
        start(new DesktopStarter());
        toCampaignSelect();
        // Widget 3 is the fourth campaign, which is locked; confirming with widget 0 buys it
        // through the desktop starter, and level select opens with campaigns[3] set to 1 and level
        // 0 shown unlocked.
        click(harness, 3);
        assertEquals(MenuState.CONFIRM_PURCHASE, menu.state);
        click(harness, 0);
        assertEquals(MenuState.SELECT_LEVEL, menu.state);
        assertEquals(1, menu.campaigns[3]);
        assertSame(Constants.level_Icon_Unlocked_Array[0], menu.widgets[0].srcRect);
    }

    @Test
    public void aPurchaseThatNeverCompletesLeavesTheCampaignLockedAndNoPreviewsIt() {
        // With the mock, confirming with widget 0 leaves the prompt open and campaign 2 locked;
        // widget 1 then opens level select as a preview in which level 0 shows locked and touching
        // it changes nothing.
        start(mock(BillingInterface.class));
        toCampaignSelect();
        click(harness, 2);
        click(harness, 0);
        assertEquals(MenuState.CONFIRM_PURCHASE, menu.state);
        assertEquals(0, menu.campaigns[2]);
        click(harness, 1);
        assertEquals(MenuState.SELECT_LEVEL, menu.state);
        assertSame(Constants.level_Icon_Locked_Array[0], menu.widgets[0].srcRect);
        click(harness, 0);
        assertEquals(MenuState.SELECT_LEVEL, menu.state);
    }

    @Test
    public void levelSelectOpensOnlyUnlockedLevelsAndTheWeaponInfo() {
        start(new DesktopStarter());
        toCampaignSelect();
        // Campaign 1 has only level 0 unlocked, so touching level 1 stays put; widget 3 opens the
        // info overlay for weaponArray[4], overlay widget 16 closes it, and level 0 leads to
        // weapon select.
        click(harness, 1);
        assertEquals(MenuState.SELECT_LEVEL, menu.state);
        assertSame(Constants.level_Icon_Locked_Array[1], menu.widgets[1].srcRect);
        click(harness, 1);
        assertEquals(MenuState.SELECT_LEVEL, menu.state);
        click(harness, 3);
        assertTrue(menu.weaponOverlayActive);
        assertEquals(Constants.weaponArray[4].getName(), menu.weaponName);
        clickOverlay(harness, 16);
        assertFalse(menu.weaponOverlayActive);
        click(harness, 0);
        assertEquals(MenuState.SELECT_WEAPON, menu.state);
    }

    @Test
    public void weaponSelectCyclesWeaponsShowsTheirStatsAndStartsOnlyWithAnUnlockedOne() {
        start(new DesktopStarter());
        toCampaignSelect();
        // Widget 2 steps the selection from weapon 0 to 1, whose damage bar (widget 5) is 100
        // times its damage wide; two more steps skip absent weapons and land on 6, which is
        // locked, so GO is hidden until three steps back with widget 0 return to weapon 0.
        click(harness, 1);
        click(harness, 0);
        click(harness, 2);
        assertEquals(1, menu.selectedWeapon);
        assertEquals(100 * Constants.weaponArray[1].getDamage(), menu.widgets[5].srcRect.width, 0.01f);
        click(harness, 17);
        assertEquals("M45-C", menu.weaponName);
        clickOverlay(harness, 16);
        click(harness, 2);
        click(harness, 2);
        assertEquals("absent weapons are skipped", 6, menu.selectedWeapon);
        assertFalse("GO is hidden for a locked weapon", menu.widgets[16].isVisible());
        click(harness, 0);
        click(harness, 0);
        click(harness, 0);
        assertEquals(0, menu.selectedWeapon);
        click(harness, 16);
        assertEquals(MenuState.HIDDEN, menu.state);
        assertFalse(harness.level().isMenuLevel());
    }

    @Test
    public void theTitleBarShowsTheMessageItIsGiven() {
        start(new DesktopStarter());
        // displayMessage sets the menu's title text straight away, so it can be read without
        // rendering a frame.
        harness.engine().displayMessage("Dropship inbound", 2);
        assertEquals("Dropship inbound", menu.titleBarText);
    }
}
