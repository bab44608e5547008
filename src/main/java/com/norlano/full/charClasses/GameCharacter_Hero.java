/*
 * Turns keyboard and on-screen game pad input into actions for the player's character each frame.
 * Update runs getInput, which rebuilds the pressedKeysCurrent flags, then handleInput, which turns
 * those flags into attack animations, horizontal trajectory, facing, look and jump, before handing
 * off to the base class update. The previous frame's flags are kept in pressedKeysHistory so that
 * up and down react only when first pressed. Firing is rate-limited by timeSinceLastFire against a
 * wait derived from the equipped weapon.
 */
package com.norlano.full.charClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Constants;
import com.norlano.full.gamePadClasses.GamePad;
import com.norlano.full.levelClasses.Level;

public class GameCharacter_Hero extends GameCharacter {


    /**
     * Read on every getInput call, so it must be assigned before Update runs; the no-argument
     * constructor leaves it unset.
     */
    GamePad gamePad;

    public GameCharacter_Hero(CharDef _characterDefinition, GamePad _gamePad, Vector2 location, Level _currentLevel, int _weaponID) {
        // Variable setup
        gamePad = _gamePad;
        charDef = _characterDefinition;
        // All keys are released
        for (int i = 0; i < pressedKeysCurrent.length; i++) {
            pressedKeysCurrent[i] = false;
        }
        charLoc = location;
        charTraj = new Vector2(0, 0);
        // The hero starts airborne, so jumping and the run and idle animations in handleInput stay
        // off until charState becomes GROUNDED.
        charState = GameCharacter.CharState.AIR;
        currentLevel = _currentLevel;
        weaponID = _weaponID;
    }

    public GameCharacter_Hero() {

    }

    @Override
    public void Update(float elapsedTime) {

        // This is where time since last fire hack is done
        timeSinceLastFire += elapsedTime;

        if (!dying) {
            getInput();
            // Input is still sampled while invisible, which keeps pressedKeysHistory current, but
            // nothing is acted on.
            if(visible == true)
                handleInput();
        }

        // Do the updating of GameCharacter
        super.Update(elapsedTime);
    }

    @Override
    protected void getInput() {
        // The previous frame's flags are copied before the clear so handleInput can detect a new
        // up or down press.
        pressedKeysHistory = pressedKeysCurrent.clone();

        // Remove all keypresses
        for (int i = 0; i < pressedKeysCurrent.length; i++) {
            pressedKeysCurrent[i] = false;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.K) || gamePad.getJumpPressed() || Gdx.input.isKeyPressed(Input.Keys.J)) {
            // Jumping
            pressedKeysCurrent[Constants.keyJump] = true;
        }

        // A diagonal pad direction sets two flags at once, for example up-right sets both right
        // and up.
        if (Gdx.input.isKeyPressed(Input.Keys.D) || gamePad.getDownRightPressed() || gamePad.getRightPressed() || gamePad.getUpRightPressed()) {
            // Right
            pressedKeysCurrent[Constants.keyRight] = true;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.A) || gamePad.getDownLeftPressed() || gamePad.getLeftPressed() || gamePad.getUpLeftPressed()) {
            // Left
            pressedKeysCurrent[Constants.keyLeft] = true;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.W) || gamePad.getUpLeftPressed() || gamePad.getUpPressed() || gamePad.getUpRightPressed()) {
            // Up
            pressedKeysCurrent[Constants.keyUp] = true;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.S) || gamePad.getDownLeftPressed() || gamePad.getDownPressed() || gamePad.getDownRightPressed()) {
            // Down
            pressedKeysCurrent[Constants.keyDown] = true;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.L) || gamePad.getAttackPressed()) {
            // Attack
            pressedKeysCurrent[Constants.keyFire] = true;
        }
    }

    @Override
    protected void handleInput() {
        // Just temp brute force
        boolean firing = false;
        boolean moving = false;

        // Sort out the firing rate
        float maxWaitTime = Constants.baseFiringRate * (2 - Constants.weaponArray[weaponID].getRateOfFire());

        // The comparison is strict, so an attack fires only once the elapsed time is past the
        // wait; a held fire key then fires again each time the wait passes.
        if (pressedKeysCurrent[Constants.keyFire] && weaponOverheating == false && timeSinceLastFire > maxWaitTime) {
            timeSinceLastFire = 0.0f;
            firing = true;

            // Pick the attack animation for the weapon class and aim direction
            switch(Constants.weaponArray[weaponID].getWeaponClass())
            {
                case Constants.weaponClass_Light:
                {
                    // Light weapon

                    if (pressedKeysCurrent[Constants.keyUp]) {
                        setAnim("lightattackup", false);
                    } else if (pressedKeysCurrent[Constants.keyDown]) {
                        setAnim("lightattackdown", false);
                    } else {
                        setAnim("lightattack", false);
                    }
                    break;
                }
                case Constants.weaponClass_Medium:
                {
                    // Medium weapon
                    if (pressedKeysCurrent[Constants.keyUp]) {
                        setAnim("mediumattackup", false);
                    } else if (pressedKeysCurrent[Constants.keyDown]) {
                        setAnim("mediumattackdown", false);
                    } else {
                        setAnim("mediumattack", false);
                    }
                    break;
                }
                case Constants.weaponClass_Heavy:
                {
                    // Heavy weapon
                    if (pressedKeysCurrent[Constants.keyUp]) {
                        setAnim("heavyattackup", false);
                    } else if (pressedKeysCurrent[Constants.keyDown]) {
                        setAnim("heavyattackdown", false);
                    } else {
                        setAnim("heavyattack", false);
                    }
                    break;
                }
            }
        }
        if (pressedKeysCurrent[Constants.keyRight]) {
            moving = true;
            if (charState == GameCharacter.CharState.GROUNDED)
                setAnim("run", false, 0);
            charTraj.x = speed;
            facingLeft = false;

        }
        // This is checked after right, so when both are held, left's trajectory and facing win.
        if (pressedKeysCurrent[Constants.keyLeft]) {
            moving = true;
            if (charState == GameCharacter.CharState.GROUNDED)
                setAnim("run", false, 0);
            charTraj.x = -speed;
            facingLeft = true;
        }
        // Look animations start only on the frame up is first pressed, and not on a frame that
        // fired.
        if (pressedKeysCurrent[Constants.keyUp] && pressedKeysHistory[Constants.keyUp] == false && firing == false) {
            setAnim("lookup", false);
        }
        if (pressedKeysCurrent[Constants.keyDown] && pressedKeysHistory[Constants.keyDown] == false && firing == false) {
            setAnim("lookdown", false);
        }
        // Jumping needs GROUNDED, so holding the key in the air does nothing until the character
        // lands.
        if (pressedKeysCurrent[Constants.keyJump] && charState == GameCharacter.CharState.GROUNDED) {
            setAnim("jump", false);
            Jump(-1000);
        }

        if (moving == false && charState == GameCharacter.CharState.GROUNDED) {
            setAnim("idle", false, 0);
        }
    }

    @Override
    public boolean isKeyUp() {
        // This reports the up flag from the latest getInput, so it lags live input by at most one
        // frame.
        return pressedKeysCurrent[Constants.keyUp];
    }

}
