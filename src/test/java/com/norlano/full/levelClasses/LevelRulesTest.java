/*
 * Starts level 0 of campaign 1 and removes every enemy, so that each test places enemy 0 alone.
 * Map coordinates are pixels with 32-pixel cells and y growing downward: row 12 begins at y 384,
 * so a character standing at 383 has its feet just above the ground. shotFired returns 1 for the
 * hit enemy, 0 when nothing is hit or a block is in the way, and -99 when the enemy is within
 * melee distance.
 */
package com.norlano.full.levelClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Constants;
import com.norlano.full.DesktopStarter;
import com.norlano.full.GameHarness;
import com.norlano.full.ManagersAndHUD;
import com.norlano.full.charClasses.GameCharacter;

import org.junit.Before;
import org.junit.Test;

/** Rules of the collision map and of shots, on campaign 1's first level (60x16 cells, ground from row 12). */
public class LevelRulesTest {
    Level level;
    GameCharacter enemy;

    @Before
    public void startLevel() throws Exception {
        GameHarness.clearHome();
        GameHarness harness = new GameHarness();
        harness.start(new DesktopStarter());
        harness.startLevel(1, 0);
        level = harness.level();
        // setExists(false) on every enemy empties the level, so no spawned enemy can catch a shot.
        for (GameCharacter e : ManagersAndHUD.enemyManager.GetEnemyList())
            e.setExists(false);
        enemy = ManagersAndHUD.enemyManager.getEnemy(0);
    }

    private void enemyStandsAt(float x) {
        enemy.setExists(true);
        // 383 is one pixel above row 12's top edge at 12 * 32 = 384.
        enemy.setLocation(new Vector2(x, 383));
        enemy.setAnim("idle", false);
        enemy.charHealth = 100;
    }

    @Test
    public void theMapIsSolidBelowTheGroundOnBlocksAndOutsideItsEdges() {
        assertFalse(level.checkYCol(new Vector2(500, 300)));
        assertTrue(level.checkYCol(new Vector2(500, 384)));
        assertTrue("above the map", level.checkYCol(new Vector2(500, -40)));
        assertTrue("below the map", level.checkYCol(new Vector2(500, 16 * 32 + 1)));
        // x = 20 * 32 + 5 lies in column 20, whose top solid cell is row 10, so y 330 (row 10, as
        // 330 / 32 = 10.3) is solid.
        assertTrue(level.checkXCol(new Vector2(20 * 32 + 5, 330)));
        assertTrue("left of the map", level.checkXCol(new Vector2(-1, 300)));
        assertTrue("right of the map", level.checkXCol(new Vector2(60 * 32, 300)));
        // Column 5 has no block, so its top is the ground at row 12; column 60 is past the last of
        // the 60 columns and gives 15, the map's last row.
        assertEquals(12, level.getTopYCell(5));
        assertEquals(10, level.getTopYCell(20));
        assertEquals(15, level.getTopYCell(60));
    }

    @Test
    public void aShotHitsTheEnemyInItsLineForTheWeaponsDamage() {
        enemyStandsAt(950);
        // The muzzle is 200 pixels left of the enemy and 44 pixels above its feet, with a slope of
        // 0.0001 that is almost level; the fifth argument true makes it a test shot, which counts
        // the hit but does no damage.
        Vector2 muzzle = new Vector2(750, 383 - 44);
        assertEquals(1, level.shotFired(muzzle, 0.0001f, false, 0, true));
        assertEquals("a test shot does no harm", 100, enemy.charHealth);
        assertEquals(1, level.shotFired(muzzle, 0.0001f, false, 0, false));
        // The damage is weapon 0's damage times max_Damage, cut to an int and taken from 100.
        assertEquals(100 - (int) (Constants.weaponArray[0].getDamage() * Constants.max_Damage), enemy.charHealth);
        assertEquals("facing away", 0, level.shotFired(muzzle, 0.0001f, true, 0, false));
    }

    @Test
    public void anEnemyWithinMeleeDistanceTakesNoShotAndTheBlocksStopBullets() {
        enemyStandsAt(780);
        // The enemy is 30 pixels from the muzzle, inside melee distance, so the shot returns -99
        // and deals nothing.
        assertEquals(-99, level.shotFired(new Vector2(750, 339), 0.0001f, false, 0, false));
        enemyStandsAt(1600);
        // Columns 44 and 45 span pixels 1408 to 1471, between the muzzle at 1300 and the enemy at
        // 1600.
        assertEquals("the block at columns 44-45 is in the way", 0, level.shotFired(new Vector2(1300, 339), 0.0001f, false, 0, false));
        assertEquals(100, enemy.charHealth);
    }
}
