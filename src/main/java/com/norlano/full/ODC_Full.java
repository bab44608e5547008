/*
 * Application listener that starts the game in three render steps. The first frame draws only the
 * logo, the second draws it again and then loads assets, managers, the profile and the GameEngine
 * in that order, and every later frame runs the engine's Update and Draw. Loading happens inside
 * render, so the logo is shown before the long load blocks the frame.
 */
package com.norlano.full;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norlano.full.billingInterface.BillingInterface;

import java.io.FileNotFoundException;

public class ODC_Full implements ApplicationListener {
    SpriteBatch spriteBatch;
    GameEngine gameEngine;
    /**
     * Advanced only by render: PRELOADING, then LOADING, then POSTLOADING, which stays for the
     * rest of the run.
     */
    ODCState state = ODCState.PRELOADING;
    private BillingInterface billingInteface;

    //***CONSTRUCTOR***//
    public ODC_Full(BillingInterface _billingInterface) {
        billingInteface = _billingInterface;
    }

    //***GAME LOOP METHODS***//
    @Override
    public void create() {
        // The same batch is later handed to the GameEngine, so logo frames and game frames share
        // it.
        spriteBatch = new SpriteBatch();
        //Load the logo
        Assets.loadLogoOnly();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render() {
        //Clear the display
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Clears to opaque black every frame before any state draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        switch (state) {
            case PRELOADING:
                //Draw the loading screen once
                spriteBatch.begin();
                spriteBatch.draw(Assets.howToPlayTexture, Gdx.graphics.getWidth() / 2 - Constants.logo.width / 2, Gdx.graphics.getHeight() / 2 - Constants.logo.height / 2,
                        Constants.logo.width / 2.0f, Constants.logo.height / 2.0f,
                        Constants.logo.width, Constants.logo.height, 1.0f, 1.0f, 0,
                        (int) Constants.logo.x, (int) Constants.logo.y,
                        (int) Constants.logo.width, (int) Constants.logo.height, false, false);
                spriteBatch.end();
                // Leaving after one frame lets the logo reach the screen before loading starts.
                state = ODCState.LOADING;
                break;
            case LOADING:
                //Load the game
                spriteBatch.begin();
                // The logo is redrawn because this frame's buffer was just cleared.
                spriteBatch.draw(Assets.howToPlayTexture, Gdx.graphics.getWidth() / 2 - Constants.logo.width / 2, Gdx.graphics.getHeight() / 2 - Constants.logo.height / 2,
                        Constants.logo.width / 2.0f, Constants.logo.height / 2.0f,
                        Constants.logo.width, Constants.logo.height, 1.0f, 1.0f, 0,
                        (int) Constants.logo.x, (int) Constants.logo.y,
                        (int) Constants.logo.width, (int) Constants.logo.height, false, false);
                spriteBatch.end();
                try {
                    // A missing asset file is only printed, and loading carries on with the
                    // managers and engine.
                    Assets.load();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Managers and the profile are set up before the engine, whose Load reads level
                // files and builds the menu.
                ManagersAndHUD.load();
                Profile.Initialize();
                gameEngine = new GameEngine(spriteBatch, billingInteface);
                gameEngine.Load();
                // From here on every frame runs the game loop.
                state = ODCState.POSTLOADING;
                break;
            case POSTLOADING:
                //Do the game loop
                gameEngine.Update(Gdx.graphics.getDeltaTime());
                gameEngine.Draw(spriteBatch);
                break;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    //***ENUM***//
    public enum ODCState {
        PRELOADING, LOADING, POSTLOADING
    }
}
