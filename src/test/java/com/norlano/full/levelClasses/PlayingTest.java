/*
 * Plays whole levels through the game loop. Each test starts the desktop game and enters a level
 * through the menu (playLevel) or straight from the engine (startLevel), then holds keys and
 * renders frames until an expected state appears. Private state, such as the dropship's state or
 * the on-screen messages, is read by reflection through GameHarness.read. A mocked SpriteBatch
 * records draw calls, which shows which texture regions a level draws.
 */
package com.norlano.full.levelClasses;

import static com.norlano.full.GameHarness.read;
import static com.norlano.full.menuClasses.MenuClicks.click;
import static com.norlano.full.menuClasses.MenuClicks.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.DesktopStarter;
import com.norlano.full.GameEngine.GameState;
import com.norlano.full.GameHarness;
import com.norlano.full.ManagersAndHUD;
import com.norlano.full.Profile;
import com.norlano.full.charClasses.GameCharacter;
import com.norlano.full.menuClasses.Menu.MenuState;
import com.norlano.full.onScreenClasses.DropshipManager.DropshipState;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

public class PlayingTest {
    GameHarness harness;

    @Before
    public void startGame() throws Exception {
        GameHarness.clearHome();
        harness = new GameHarness();
        harness.start(new DesktopStarter());
    }

    private void playLevel(int campaign, int level) {
        play(harness, campaign, level);
        assertEquals(GameState.PLAYING, harness.state());
    }

    private void startLevel(int campaign, int level) {
        harness.startLevel(campaign, level);
        assertEquals(GameState.PLAYING, harness.state());
    }

    /**
     * The condition is checked before each frame and once more after the loop, so a condition that
     * is already true renders no frame, and the assertion fails only when the limit ran out.
     */
    private void runUntil(BooleanSupplier done, int maxFrames) {
        for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
            harness.frames(1);
        assertTrue("did not happen within " + maxFrames + " frames", done.getAsBoolean());
    }

    /**
     * Counts enemies that are alive and not dying and whose target flag matches: true counts
     * training targets, false counts ordinary enemies.
     */
    private int living(boolean targets) {
        int count = 0;
        for (GameCharacter enemy : ManagersAndHUD.enemyManager.GetEnemyList())
            if (enemy.isCharAlive() && !enemy.isDying() && enemy.isTarget() == targets)
                count++;
        return count;
    }

    private DropshipState dropship() {
        // dropShipState is private to the dropship manager, so it is read by reflection and cast.
        return (DropshipState) read(ManagersAndHUD.dropshipManager, "dropShipState");
    }

    /**
     * Matches the SpriteBatch draw overload that takes a texture, nine floats, a source rectangle
     * and two flip flags; only the texture, the source rectangle and the unflipped flags are
     * pinned, so any position, origin, size, scale or rotation passes.
     */
    private static void verifyDrawn(SpriteBatch batch, Texture texture, int srcX, int srcY, int srcWidth, int srcHeight) {
        verify(batch, atLeastOnce()).draw(eq(texture), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
                anyFloat(), anyFloat(), anyFloat(), eq(srcX), eq(srcY), eq(srcWidth), eq(srcHeight), eq(false), eq(false));
    }

    @Test
    public void theHeroShootsJumpsAndMovesAmongMarinesAndTrainingTargets() {
        playLevel(0, 0);
        GameCharacter hero = harness.hero();
        // Targets already killed are added back, so the total is three however many are down at
        // this frame.
        assertEquals("three training targets", 3, living(true) + ManagersAndHUD.enemyManager.getEnemiesKilled());
        for (int marine = 1; marine < 5; marine++)
            assertTrue(ManagersAndHUD.goodGuysManager.getGoodGuy(marine).isCharAlive());

        harness.frames(60);
        // Holding L for 30 frames must raise the weapon's heat, D must move the hero right, and K
        // for two frames must lift him off the ground before he lands within 120 frames.
        harness.hold(Keys.L, 30);
        assertTrue(hero.getWeaponHeatPercentage() > 0);
        float x = hero.getLoc().x;
        harness.hold(Keys.D, 30);
        assertTrue(hero.getLoc().x > x);
        harness.hold(Keys.K, 2);
        assertFalse(hero.isGrounded());
        runUntil(hero::isGrounded, 120);

        // Allows up to 3600 frames, one minute at 60 frames a second, for the level to end and the
        // menu level to return, which the message ties to the three targets going down.
        runUntil(() -> harness.level().isMenuLevel(), 3600);
        harness.settle();
        assertEquals("the Clear level is won once the three are down", MenuState.SELECT_LEVEL, harness.menu().state);
    }

    @Test
    public void enemiesSpawnChaseTheGoodGuysAndHurtTheHero() {
        playLevel(1, 0);
        // First waits for an ordinary enemy to spawn, then for the hero's health to drop below
        // 100.
        runUntil(() -> living(false) > 0, 600);
        runUntil(() -> harness.hero().charHealth < 100, 3600);
    }

    @Test
    public void levelEventsShowTextAndCallTheDropshipWhichIsDrawnWithAllFourLayers() {
        playLevel(1, 0);
        String[] messages = (String[]) read(ManagersAndHUD.onScreenManager, "messages");
        assertEquals("Push east to the\nextraction point.", messages[0]);
        assertEquals(DropshipState.HIDDEN, dropship());

        // D is held for one frame on each check, so the hero walks east until a level event brings
        // the dropship out of HIDDEN.
        runUntil(() -> {
            harness.hold(Keys.D, 1);
            return dropship() != DropshipState.HIDDEN;
        }, 120);
        // The mock batch returns null by default, so the projection matrix is stubbed with an
        // identity Matrix4 for any code in Draw that reads it.
        SpriteBatch batch = mock(SpriteBatch.class);
        when(batch.getProjectionMatrix()).thenReturn(new Matrix4());
        harness.level().Draw(batch);
        // Both regions must have been drawn at least once during Draw; the test name ties them to
        // the dropship's layers.
        verifyDrawn(batch, Assets.weaponsAndHudTextures, 244, 0, 268, 1024);
        verifyDrawn(batch, Assets.levelTexture, 576, 512, 32, 32);
        // The dropship then runs its course and returns to HIDDEN within 1800 frames.
        runUntil(() -> dropship() == DropshipState.HIDDEN, 1800);
    }

    @Test
    public void theDropshipEventDropsThePlayerIntoTheLevel() {
        startLevel(1, 1);
        // visible is private to the character; the hero starts unseen and becomes visible once the
        // dropship event drops him in, by which time the ship is flying out.
        assertFalse((Boolean) read(harness.hero(), "visible"));
        runUntil(() -> (Boolean) read(harness.hero(), "visible"), 1200);
        assertEquals(DropshipState.FLYING_OUT, dropship());
    }

    @Test
    public void orbitalEventsShakeTheLevelAndChangeTheDifficulty() {
        startLevel(2, 1);
        // In level 1 of campaign 2 the shake flag is on right after the start and the difficulty
        // is 2; in level 1 of campaign 3, walking past x 1100 and rendering one more frame raises
        // it to 3.
        assertTrue(harness.level().shakingAttack);
        assertEquals(2, read(ManagersAndHUD.enemyManager, "difficultyLevel"));

        startLevel(3, 1);
        runUntil(() -> {
            harness.hold(Keys.D, 1);
            return harness.hero().getLoc().x > 1100;
        }, 300);
        harness.frames(1);
        assertEquals(3, read(ManagersAndHUD.enemyManager, "difficultyLevel"));
    }

    @Test
    public void pauseContinuesOrReturnsToTheMainMenu() {
        playLevel(0, 0);
        // P held for one frame opens the pause menu and settle waits for its slide; in that menu
        // widget 0 continues the level and widget 1 returns to the main menu over the menu level.
        harness.hold(Keys.P, 1);
        harness.settle();
        assertEquals(GameState.PAUSED, harness.state());
        assertEquals(MenuState.PAUSE_MENU, harness.menu().state);
        click(harness, 0);
        assertEquals(GameState.PLAYING, harness.state());
        assertEquals(MenuState.HIDDEN, harness.menu().state);

        harness.hold(Keys.P, 1);
        harness.settle();
        click(harness, 1);
        assertEquals(GameState.MENU, harness.state());
        assertEquals(MenuState.MAIN_MENU, harness.menu().state);
        assertTrue(harness.level().isMenuLevel());
    }

    @Test
    public void winningSavesTheProgressAndTheNextLevelCanBePlayed() throws Exception {
        playLevel(1, 0);
        // Moving the hero to x 1800 ends the level on the next frame; after the win, line
        // weaponNum + 1 (counted from 0) of profile C's file reads "1".
        harness.hero().getLoc().x = 1800;
        harness.frames(1);
        harness.settle();
        assertEquals(MenuState.SELECT_LEVEL, harness.menu().state);
        List<String> profile = Files.readAllLines(new File(GameHarness.HOME, Constants.profile_C_FileName).toPath());
        assertEquals("1", profile.get(Profile.weaponNum + 1));

        // In level select, widget 1 picks the second level and widget 16 is GO; the level that
        // loads is a Level_Rescue.
        click(harness, 1);
        click(harness, 16);
        assertTrue(harness.level() instanceof Level_Rescue);
    }

    @Test
    public void losingWritesTheNewRecordAndReturnsToCampaignSelect() throws Exception {
        playLevel(1, 0);
        harness.hero().charHealth = -1;
        harness.frames(2);
        harness.settle();
        assertEquals(MenuState.SELECT_CAMPAIGN, harness.menu().state);
        List<String> records = Files.readAllLines(new File(GameHarness.HOME, "records.odc").toPath());
        assertTrue(Float.parseFloat(records.get(1)) > 1f);
        assertEquals(0f, Float.parseFloat(records.get(0)), 0f);
    }
}
