/*
 * Runs the game after start-up as a state machine over GameState, moving between menu, play and
 * pause by fading a full-screen overlay. Public calls such as prepareToPlay, levelFailed or
 * pauseGame only set the current fade state and a goal state. Update then moves the overlay alpha
 * each frame, and when a full fade peaks, prepareForGoalState replaces the Level with one read
 * from an internal file whose first integer picks the Level subclass. Draw shows either the menu
 * logo art or the level, then the overlay, then the menu. The last campaign played is kept in an
 * external file, read in Load and rewritten whenever a playable level loads.
 */
package com.norlano.full;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norlano.full.billingInterface.BillingInterface;
import com.norlano.full.levelClasses.Level;
import com.norlano.full.levelClasses.Level_Assault;
import com.norlano.full.levelClasses.Level_Clear;
import com.norlano.full.levelClasses.Level_Defend;
import com.norlano.full.levelClasses.Level_Escort;
import com.norlano.full.levelClasses.Level_Extract;
import com.norlano.full.levelClasses.Level_Rescue;
import com.norlano.full.menuClasses.Menu;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class GameEngine {
    //***VARIABLES***//
    public static float Zoom = 0.85f;
    /**
     * Starts as OVERLAY_OUT with an opaque black overlay, so the first frames fade in from black
     * to the menu level.
     */
    GameState gameState = GameState.OVERLAY_OUT;
    /**
     * State entered once the current fade finishes; prepareForGoalState also reads it to decide
     * what to load.
     */
    GameState goalGameState = GameState.MENU;
    int campaignSelected = 0;
    int localLevelSelected = 1;
    int weaponSelected = 0;
    /**
     * Rotation in degrees passed to the planet draw, growing by 5 per second of play without
     * wrapping.
     */
    float planetRotation = 0;
    Level level;
    Menu menu;
    /**
     * Opaque black at start; its alpha is the fade progress that every transition state moves and
     * clamps.
     */
    Color overlayColor = new Color(Color.BLACK);
    /**
     * Alpha change per second: a full fade from 0 to 1 takes one second, and a pause fade to 0.5
     * takes half a second.
     */
    float alphaPerSedond = 1f;
    float pauseAlpha = 0.5f;
    SpriteBatch spriteBatch;
    BillingInterface billingInterface;

    /**
     * Added before the frame-drop check, so it also counts the time of skipped frames.
     */
    float totalElapsedTime = 0;
    //***CONSTRUCTOR***//
    public GameEngine(SpriteBatch _spriteBatch, BillingInterface _billingInterface) {
        spriteBatch = _spriteBatch;
        billingInterface = _billingInterface;
    }

    //***GAME LOOP METHODS***//
    public void Load() {
        // Created before the level because every branch of Update and Draw calls the menu.
        menu = new Menu(this);
        //Load the menu level
        loadMenuLevel(readCampaignLastPlayed());
    }

    public void Update(float elapsedTime) {
        totalElapsedTime += elapsedTime;

        //If there was a large drop in framerate, make no changes in this frame so things happen in realtime
        if (elapsedTime > Constants.dropTime) return;

        //Rotate the planet
        planetRotation += 5f * elapsedTime;

        //Do all the updating
        switch (gameState) {
            // Only the menu runs while paused, so the level stays frozen under the half-dark
            // overlay.
            case PAUSED:
                menu.Update(elapsedTime);
                break;
            case PAUSE_IN:
                // Darkens only up to pauseAlpha; prepareForGoalState has no PAUSED case, so the
                // running level is kept as it is.
                overlayColor.a += alphaPerSedond * elapsedTime;
                if (overlayColor.a > pauseAlpha) {
                    overlayColor.a = pauseAlpha;
                    prepareForGoalState();
                    gameState = goalGameState;
                }
                menu.Update(elapsedTime);
                break;
            case PAUSE_OUT:
                // No prepareForGoalState here, so unpausing resumes the same level once the alpha
                // is back at 0.
                overlayColor.a -= alphaPerSedond * elapsedTime;
                if (overlayColor.a < 0f) {
                    overlayColor.a = 0;
                    gameState = goalGameState;
                }
                menu.Update(elapsedTime);
                break;
            case MENU:
                menu.Update(elapsedTime);
                // The menu level keeps running behind the menu as an animated background.
                level.Update(elapsedTime);
                break;
            case PLAYING:
                menu.Update(elapsedTime);
                level.Update(elapsedTime);
                break;
            case OVERLAY_IN:
                // At full black the goal level is swapped in unseen, then the state turns to
                // OVERLAY_OUT rather than straight to the goal, so the new level is revealed by
                // the fade and the goal state starts only at alpha 0.
                overlayColor.a += alphaPerSedond * elapsedTime;
                if (overlayColor.a > 1f) {
                    overlayColor.a = 1f;
                    prepareForGoalState();
                    gameState = GameState.OVERLAY_OUT;
                }
                menu.Update(elapsedTime);
                level.Update(elapsedTime);
                break;
            case OVERLAY_OUT:
                overlayColor.a -= alphaPerSedond * elapsedTime;
                if (overlayColor.a < 0f) {
                    overlayColor.a = 0;
                    gameState = goalGameState;
                }
                menu.Update(elapsedTime);
                level.Update(elapsedTime);
                break;
        }
    }

    /**
     * Only MENU and PLAYING load anything; any other goal leaves the current level in place.
     */
    public void prepareForGoalState() {
        switch (goalGameState) {
            case MENU:
                loadMenuLevel(campaignSelected);
                break;
            case PLAYING:
                loadLevel(campaignSelected, localLevelSelected, weaponSelected);
                break;
        }
    }

    private void loadMenuLevel(int campaign) {
        // Path is folder + campaign number + menu file name, so campaign 2 gives folder path, then
        // "2", then the menu level name.
        String levelPath = Constants.campaign_Folder_Path.concat(Integer.toString(campaign).concat(Constants.campaign_Menu_Level_FileName));

        FileHandle file = Gdx.files.internal(levelPath);
        // If the file is absent, the level field keeps whatever it held before.
        if (file.exists()) {
            InputStream inStream = file.read();
            InputStreamReader inputreader = new InputStreamReader(inStream);
            BufferedReader buffreader = new BufferedReader(inputreader);

            // The first integer in the file is the level type; the rest of the reader is handed to
            // the chosen level.
            int levelType = Utilities.ReadInt(buffreader);
            //Construct the right kind of level
            if (levelType == Constants.ASSAULT) {
                // Menu levels are built with weapon 0, since no weapon was chosen.
                level = new Level_Assault(campaign, this, 0);
            } else if (levelType == Constants.RESCUE) {
                level = new Level_Rescue(campaign, this, 0);
            } else if (levelType == Constants.DEFEND) {
                level = new Level_Defend(campaign, this, 0);
            } else if (levelType == Constants.EXTRACT) {
                level = new Level_Extract(campaign, this, 0);
            } else if (levelType == Constants.CLEAR) {
                level = new Level_Clear(campaign, this, 0);
            } else if (levelType == Constants.ESCORT) {
                level = new Level_Escort(campaign, this, 0);
            }

            //Load in the level data
            level.Read(buffreader);
            // Marking it as a menu level makes Draw show the logo art instead of calling
            // level.Draw.
            level.setAsMenuLevel();
            // ID 0 is used for the menu level; playable levels take their local level number.
            level.setID(0);

            try {
                buffreader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Path is folder + campaign + prefix + level number + suffix; campaign 1, level 3 gives folder
     * path, "1", prefix, "3", suffix. The last-played campaign is written afterwards whether or
     * not the file existed.
     */
    private void loadLevel(int campaign, int localLevel, int weapon) {
        String levelFileName = Constants.level_File_Prefix.concat(Integer.toString(localLevel).concat(Constants.level_File_Suffix));
        String levelPath = Constants.campaign_Folder_Path.concat(Integer.toString(campaign).concat(levelFileName));

        FileHandle file = Gdx.files.internal(levelPath);
        if (file.exists()) {
            InputStream inStream = file.read();
            InputStreamReader inputreader = new InputStreamReader(inStream);
            BufferedReader buffreader = new BufferedReader(inputreader);

            int levelType = Utilities.ReadInt(buffreader);
            //Construct the right kind of level
            if (levelType == Constants.ASSAULT) {
                level = new Level_Assault(campaign, this, weapon);
            } else if (levelType == Constants.RESCUE) {
                level = new Level_Rescue(campaign, this, weapon);
            } else if (levelType == Constants.DEFEND) {
                level = new Level_Defend(campaign, this, weapon);
            } else if (levelType == Constants.EXTRACT) {
                level = new Level_Extract(campaign, this, weapon);
            } else if (levelType == Constants.CLEAR) {
                level = new Level_Clear(campaign, this, weapon);
            } else if (levelType == Constants.ESCORT) {
                level = new Level_Escort(campaign, this, weapon);
            }

            //Load in the level data
            level.Read(buffreader);
            level.setID(localLevel);
            // The record is looked up by campaignSelected, which matches the campaign argument
            // when called from prepareForGoalState.
            level.setRecord(Profile.getRecord(campaignSelected));

            try {
                buffreader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //Write the campaign to the file
        writeCampaignLastPlayed();
    }

    //***GAME METHODS****//
    public void prepareToPlay(int campaign, int localLevel, int weapon) {
        // Stores the choice for prepareForGoalState, which loads the level only when the overlay
        // reaches full black.
        campaignSelected = campaign;
        localLevelSelected = localLevel;
        weaponSelected = weapon;
        // The fade starts from the current overlay alpha, so leaving a partly faded state still
        // goes smoothly to full black.
        gameState = GameState.OVERLAY_IN;
        goalGameState = GameState.PLAYING;
    }

    /**
     * Tells the menu first, so it is already on level select when the menu level of
     * campaignSelected loads at the peak of the fade.
     */
    public void levelComplete() {
        gameState = GameState.OVERLAY_IN;
        menu.levelCompleted();
        menu.goToLevelSelect();
        goalGameState = GameState.MENU;
    }

    public void levelFailed(float timeElapsed) {
        gameState = GameState.OVERLAY_IN;
        menu.goToCampaignSelect();
        goalGameState = GameState.MENU;
        //If this is a new time record, write it to the profile
        if (timeElapsed > Profile.getRecord(campaignSelected)) {
            Profile.setRecord(campaignSelected, timeElapsed);
            Profile.writeToDisk();
        }
    }

    public void pauseGame() {
        // Fades only to pauseAlpha, and the pause menu is shown while the level stays loaded.
        gameState = GameState.PAUSE_IN;
        goalGameState = GameState.PAUSED;
        menu.goToPauseMenu();
    }

    public void unPauseGame() {
        // Fades from the current alpha back to 0 and then resumes PLAYING without reloading.
        gameState = GameState.PAUSE_OUT;
        goalGameState = GameState.PLAYING;
    }

    public void goToMenu() {
        // Full fade; at the peak the menu level of campaignSelected replaces the current level.
        gameState = GameState.OVERLAY_IN;
        goalGameState = GameState.MENU;
    }

    //***MISC METHODS***//
    public int readCampaignLastPlayed() {
        // Stays 0 if the save file does not exist in external storage, so campaign 0 is the
        // default.
        int returnCampaign = 0;

        //Open the file and read the value
        String fileName = Constants.campaignSaveFileName;

        FileHandle file = Gdx.files.external(fileName);
        if (file.exists()) {
            InputStream inStream = file.read();
            InputStreamReader inputreader = new InputStreamReader(inStream);
            BufferedReader buffreader = new BufferedReader(inputreader);

            returnCampaign = Utilities.ReadInt(buffreader);

            try {
                buffreader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return returnCampaign;
    }

    private void writeCampaignLastPlayed() {
        String fileName = Constants.campaignSaveFileName;
        FileHandle handle = Gdx.files.external(fileName);
        try {
            // Passing false overwrites the file, so it only ever holds the latest campaign number
            // as text.
            OutputStream out = handle.write(false);
            OutputStreamWriter outWriter = new OutputStreamWriter(out);
            BufferedWriter outBuffer = new BufferedWriter(outWriter);

            //Write the selected campaign to the file
            outBuffer.write(Integer.toString(campaignSelected));

            // Closing the buffered writer flushes the text to the file; any exception above is
            // swallowed, so a failed write is silent.
            outBuffer.close();
            out.close();
        } catch (Exception e) {

        }
    }

    //***DRAWING METHODS***//
    public void Draw(SpriteBatch spriteBatch) {
        // One batch for the frame, drawn back to front: scene, overlay, then menu.
        spriteBatch.begin();
        if (level.isMenuLevel()) {
            // Four logo regions are centred on screen with fixed pixel offsets, taken from two
            // sheet textures by their source rectangles.
            spriteBatch.draw(Assets.howToPlayTexture, Gdx.graphics.getWidth() / 2 - Constants.logo_Dropship.width / 2 + 5, Gdx.graphics.getHeight() / 2 - Constants.logo_Dropship.height / 2 + 110 ,
                    Constants.logo_Dropship.width / 2.0f, Constants.logo_Dropship.height / 2.0f, Constants.logo_Dropship.width, Constants.logo_Dropship.height, 1.0f, 1.0f, 0,
                    (int) Constants.logo_Dropship.x, (int) Constants.logo_Dropship.y,
                    (int) Constants.logo_Dropship.width, (int) Constants.logo_Dropship.height, false, false);

            // The origin at half width and height makes the planet spin about its own centre by
            // planetRotation.
            spriteBatch.draw(Assets.menuBackTexture, Gdx.graphics.getWidth() / 2 - Constants.logo_Planet.width / 2, Gdx.graphics.getHeight() / 2 - Constants.logo_Planet.height / 2 - 102 ,
                    Constants.logo_Planet.width / 2.0f, Constants.logo_Planet.height / 2.0f, Constants.logo_Planet.width, Constants.logo_Planet.height, 1.0f, 1.0f, planetRotation,
                    (int) Constants.logo_Planet.x, (int) Constants.logo_Planet.y,
                    (int) Constants.logo_Planet.width, (int) Constants.logo_Planet.height, false, false);

            // Drawn after the planet with no rotation, so the shadow stays fixed over the spinning
            // planet.
            spriteBatch.draw(Assets.menuBackTexture, Gdx.graphics.getWidth() / 2 - Constants.logo_Shadow.width / 2, Gdx.graphics.getHeight() / 2 - Constants.logo_Shadow.height / 2 - 102 ,
                    Constants.logo_Shadow.width / 2.0f, Constants.logo_Shadow.height / 2.0f, Constants.logo_Shadow.width, Constants.logo_Shadow.height, 1.0f, 1.0f, 0,
                    (int) Constants.logo_Shadow.x, (int) Constants.logo_Shadow.y,
                    (int) Constants.logo_Shadow.width, (int) Constants.logo_Shadow.height, false, false);

            spriteBatch.draw(Assets.howToPlayTexture, Gdx.graphics.getWidth() / 2 - Constants.logo_Survivors.width / 2 + 8, Gdx.graphics.getHeight() / 2 - Constants.logo_Survivors.height / 2 + 3 ,
                    Constants.logo_Survivors.width / 2.0f, Constants.logo_Survivors.height / 2.0f, Constants.logo_Survivors.width, Constants.logo_Survivors.height, 1.0f, 1.0f, 0,
                    (int) Constants.logo_Survivors.x, (int) Constants.logo_Survivors.y,
                    (int) Constants.logo_Survivors.width, (int) Constants.logo_Survivors.height, false, false);
        } else {
            level.Draw(spriteBatch);
        }
        // The overlay is drawn after the scene but before the menu, so fades darken the scene
        // while the menu stays visible.
        drawOverlay();
        menu.Draw(spriteBatch);
        spriteBatch.end();
    }

    private void drawOverlay() {
        //Draw the absolute region overlay
        spriteBatch.setColor(overlayColor);
        // Stretches a 2 by 2 texel region of nullTex over the whole screen, tinted and faded by
        // overlayColor.
        spriteBatch.draw(Assets.nullTex, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, 0, 2, 2, false, false);
        // Resets the tint so the menu drawn next is not darkened.
        spriteBatch.setColor(Color.WHITE);
    }

    //***BUILT FROM LEVEL CLASSES***//
    public void displayMessage(String message, float time) {
        // Lets level code put a timed message on the menu title bar.
        menu.displayTitleBarMessage(message, time);
    }

    public boolean isItemPurchased(String itemID) {
        return billingInterface.isItemPurchased(itemID);
    }

    public void purchaseCampaign(int widgetSelected) {
        // The item id is the campaign purchase prefix followed by the widget number; widget 3
        // gives the prefix then "3".
        String itemID = Constants.campaignPurchaseString.concat(Integer.toString(widgetSelected));
        // Passing this lets the billing side report success through itemPurchasedCallback.
        billingInterface.initiatePurchase(itemID, this);
    }

    public void itemPurchasedCallback(String itemID) {
        //User just purchased an item
        if (itemID.startsWith(Constants.campaignPurchaseString)) {
            menu.campaignPurchased(itemID);
        }
    }

    public enum GameState {
        PAUSE_IN, PAUSE_OUT, PAUSED, MENU, PLAYING, LOADING, OVERLAY_IN, OVERLAY_OUT
    }
}
