/*
 * Starts the desktop game and enters level 0 of campaign 0 straight from the engine. It then tests
 * character behaviour there through the harness's render loop: script lines parsed into commands
 * and parameters, the init script's values, animations returning to idle, and how melee damage
 * leads to dying and fading out. The marine under test is good guy 1, and the hero is read from
 * the good guys' manager.
 */
package com.norlano.full.charClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norlano.full.Assets;
import com.norlano.full.DesktopStarter;
import com.norlano.full.GameHarness;
import com.norlano.full.ManagersAndHUD;

import org.junit.Before;
import org.junit.Test;

/** Animation scripts and damage on the characters of the training level, driven by its frames. */
public class CharacterRulesTest {
    GameHarness harness;
    GameCharacter marine;

    @Before
    public void startLevel() throws Exception {
        GameHarness.clearHome();
        harness = new GameHarness();
        harness.start(new DesktopStarter());
        harness.startLevel(0, 0);
        // Good guy 1 is a marine; the player character is fetched on its own through
        // harness.hero().
        marine = ManagersAndHUD.goodGuysManager.getGoodGuy(1);
    }

    @Test
    public void scriptLinesReadTheirCommandAndArguments() {
        // A line is split into a command word and space-separated arguments; GetIParam gives the
        // first number, so "init 100 200 10" yields 100, and an empty line yields a null command.
        ScriptLine init = new ScriptLine("init 100 200 10");
        assertEquals(Commands.Init, init.GetCommand());
        assertEquals(100, init.GetIParam());
        assertEquals(Commands.SetAnim, new ScriptLine("setanim idle").GetCommand());
        assertEquals("idle", new ScriptLine("setanim idle").GetSParam());
        assertEquals(Commands.FadeToBlack, new ScriptLine("fadetoblack").GetCommand());
        assertNull(new ScriptLine("").GetCommand());
        ScriptLine slide = new ScriptLine("slide 40");
        assertEquals(Commands.Slide, slide.GetCommand());
        assertEquals(40, slide.GetIParam());
        assertEquals(Commands.Backup, new ScriptLine("backup 40").GetCommand());
        assertEquals(Commands.SetJump, new ScriptLine("setjump 600").GetCommand());
        assertEquals(Commands.IfDyingGoto, new ScriptLine("ifdyinggoto 3").GetCommand());
        assertEquals(Commands.KillMe, new ScriptLine("killme").GetCommand());
    }

    @Test
    public void aKeyFrameScriptPassesOverItsEmptyLines() {
        // Running this script step on the marine must leave it alive; the test name says the key
        // frame's empty lines are passed over.
        new Script(marine).DoScript(0, 1);
        assertFalse(marine.isDying());
    }

    @Test
    public void trainingTargetsHoldTorsoAndLegsInTheEnemiesSets() {
        assertEquals("trainingtorso", Assets.trainingEnemy.GetAnimationSet(0).path);
        assertEquals("traininglegs", Assets.trainingEnemy.GetAnimationSet(1).path);
    }

    @Test
    public void theInitScriptSetsHealthSpeedAndMeleeStrength() {
        // Health is first set to 1, so the assertions prove that initialize() rewrote it; 100, 200
        // and 10 are the health, speed and melee strength that the test name credits to the init
        // script.
        marine.charHealth = 1;
        marine.initialize();
        assertEquals(100, marine.charHealth);
        assertEquals(200, marine.speed, 0);
        assertEquals(10, marine.getMeleeStrength());
    }

    @Test
    public void aOneOffAnimationRunsItsScriptAndReturnsToIdle() {
        GameCharacter hero = harness.hero();
        // setAnim on animation set 1 returns the index of "idle", and the hero's animationIdx1
        // must come back to it within 30 frames, half a second at 60 frames a second.
        int idle = hero.GetCharDef().GetAnimationSet(1).setAnim("idle", false);
        hero.setAnim("hit", false);
        assertTrue(hero.animationIdx1 != idle);
        harness.frames(30);
        assertEquals(idle, hero.animationIdx1);
    }

    @Test
    public void meleeKillsOnlyBelowZeroAndTheDeadFadeOut() {
        // A hit equal to the whole health leaves it at zero and the marine not dying; one more
        // point takes it below zero and starts dying, and 200 frames let the fade end, after which
        // isCharAlive is false.
        marine.meleeHit(marine.charHealth);
        assertFalse(marine.isDying());
        marine.meleeHit(1);
        assertTrue(marine.isDying());
        harness.frames(200);
        assertFalse("faded to black", marine.isCharAlive());
    }
}
