/*
 * Holds the shared game managers and HUD parts as static fields, so any class can reach them
 * without passing references. load builds them all and must run before anything uses these fields.
 */
package com.norlano.full;

import com.norlano.full.bulletLineClasses.BulletLineManager;
import com.norlano.full.gamePadClasses.GamePad;
import com.norlano.full.gamePadClasses.PlayerMeters;
import com.norlano.full.levelClasses.EnemyManager;
import com.norlano.full.levelClasses.GoodGuysManager;
import com.norlano.full.onScreenClasses.DropshipManager;
import com.norlano.full.onScreenClasses.OnScreenManager;
import com.norlano.full.particleClasses.ParticleManager;

public class ManagersAndHUD {
    public static BulletLineManager bulletLineManager;
    //***APPLIES TO BOTH GOOD AND BAD GUYS***//
    public static ParticleManager particleManager;
    public static GoodGuysManager goodGuysManager;
    public static PlayerMeters playerMeters;
    public static OnScreenManager onScreenManager;
    public static EnemyManager enemyManager;
    public static GamePad gamePad;
    public static DropshipManager dropshipManager;

    public static void load () {
        particleManager = new ParticleManager();
        onScreenManager = new OnScreenManager();
        bulletLineManager = new BulletLineManager();
        gamePad = new GamePad();
        goodGuysManager = new GoodGuysManager();
        // The enemy manager needs the good-guys manager, and the good guys then get the enemy
        // list, so the two are created in this order before being linked.
        enemyManager = new EnemyManager(goodGuysManager);
        goodGuysManager.setEnemyCharacters(enemyManager.GetEnemyList());
        // Built after the good-guys manager because it is handed that manager.
        dropshipManager = new DropshipManager(goodGuysManager);
        playerMeters = new PlayerMeters();
    }
}
