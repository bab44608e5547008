/*
 * Exercises Profile's rules for unlocking levels and weapons and for keeping records, against
 * files in the test home folder. Before each test the profile, record and campaign files are
 * deleted, the headless harness points Gdx.files at that folder, and Profile.Initialize loads the
 * static weapon and record state that the static checks below read. Level progress is kept per
 * Profile instance and written to and read from profile C's file.
 */
package com.norlano.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ProfileRulesTest {
    @Before
    public void files() throws Exception {
        GameHarness.clearHome();
        // The harness is built only for what it sets on Gdx, so that Profile's disk calls resolve
        // against the home folder.
        new GameHarness();
        Profile.Initialize();
    }

    @Test
    public void onlyTheFrontierLevelUnlocksTheNextOneAndProgressStopsAtTheLastLevel() {
        Profile profile = new Profile();
        // Completing level 0 twice unlocks one level, not two, and completing level 3, which lies
        // beyond the unlocked frontier, leaves the count at 1.
        profile.levelCompleted(1, 0);
        profile.levelCompleted(1, 0);
        assertEquals(1, profile.getUnlockedLevelsForCampaign(1));
        profile.levelCompleted(1, 3);
        assertEquals(1, profile.getUnlockedLevelsForCampaign(1));
        // Completing levels 1 to 8 in order moves the frontier up to 8, and completing level 8
        // then leaves it there.
        for (int level = 1; level <= 8; level++)
            profile.levelCompleted(1, level);
        assertEquals(8, profile.getUnlockedLevelsForCampaign(1));
        // Campaign 2 was never played, so its count stays 0.
        assertEquals(0, profile.getUnlockedLevelsForCampaign(2));
    }

    @Test
    public void aNewProfileKeepsTheWeaponTableThatInitializeSet() {
        new Profile();
        // Weapon 2 is absent from the table, while weapon 6 is present but starts locked.
        assertFalse(Profile.isWeaponPresent(2));
        assertTrue(Profile.isWeaponPresent(6));
        assertFalse(Profile.isWeaponUnlocked(6));
    }

    @Test
    public void levelsTwoFiveAndEightUnlockTheCampaignsThreeWeapons() {
        Profile profile = new Profile();
        assertFalse(Profile.isWeaponUnlocked(0, 1));
        // Completing levels 2, 5 and 8 of campaign 0 unlocks its weapons 0, 1 and 2 in turn; the
        // third is checked through its global index.
        profile.levelCompleted(0, 2);
        assertTrue(Profile.isWeaponUnlocked(0, 0));
        profile.levelCompleted(0, 5);
        assertTrue(Profile.isWeaponUnlocked(0, 1));
        profile.levelCompleted(0, 8);
        assertTrue(Profile.isWeaponUnlocked(Profile.convertCampaignWeaponToGlobalWeapon(0, 2)));
        // Splitting each global weapon index from 1 to weaponNum - 1 into a campaign and a
        // per-campaign index, then joining the two, must give back the same global index.
        for (int global = 1; global < Profile.weaponNum; global++)
            assertEquals(global, Profile.convertCampaignWeaponToGlobalWeapon(Profile.getCampaignFromGlobalWeapon(global), Profile.getCampaignWeaponFromGlobalWeapon(global)));
    }

    @Test
    public void progressAndRecordsSurviveTheirFiles() {
        Profile profile = new Profile();
        profile.levelCompleted(3, 0);
        // Progress goes to profile C's file, and a fresh Profile reading that file shows campaign
        // 3 with one unlocked level.
        profile.writeToDisk(Constants.profile_C_FileName);
        Profile read = new Profile();
        read.readFromDisk(Constants.profile_C_FileName);
        assertEquals(1, read.getUnlockedLevelsForCampaign(3));

        Profile.setRecord(2, 42.5f);
        Profile.writeToDisk();
        // Initialize after the write reloads the records from disk, so 42.5 comes back for record
        // 2, and weapon 2 is still absent.
        Profile.Initialize();
        assertEquals(42.5f, Profile.getRecord(2), 0f);
        assertFalse(Profile.isWeaponPresent(2));
    }
}
