/*
 * Flies a dropship in from just left of the view to a point set from the player's location and
 * hovers there. While hovering it releases the player character and marines through the good-guys
 * manager one at a time, then flies out. callDropShip sets the start point and goal and enters
 * FLYING_IN. Each Update then applies rotation, friction, movement, state transitions and finally
 * simulated thrust, which sets the velocity used on the next frame. States run FLYING_IN,
 * START_UNLOADING, UNLOADING, FLYING_OUT, and Draw returns the ship to HIDDEN once its drawn
 * position passes both the screen width and height.
 */
package com.norlano.full.onScreenClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;
import com.norlano.full.levelClasses.GoodGuysManager;

public class DropshipManager {
    //the dropship manager moves and draws the dropship and unloads marines from it

    //draw scale, set from the zoom amount
    float xScale = 1;
    float yScale = 1;

    public enum DropshipState {
        START_UNLOADING, UNLOADING, FLYING_IN, FLYING_OUT, HIDDEN
    };

    private DropshipState dropShipState = DropshipState.HIDDEN;

    private boolean dropPlayerChar = false;

    /**
     * degreesPerSecond is the working rate, switched between the flying rate and
     * hoverDegreesPerSecond by updateRotation; maxRotation clamps the tilt in both flying states.
     */
    private float flyingDegreesPerSecond = 30.0f, degreesPerSecond = flyingDegreesPerSecond, maxRotation = 20;
    //used for bobbing from side to side
    private float hoverDegreesPerSecond = 5;

    private Vector2 hoverGoalPosition = new Vector2();

    private float hoverSpeed = 5.0f;

    private Vector2 dropshipLocation = new Vector2(0, 0);
    private Vector2 goalDropshipLocation = new Vector2(200, 200);
    private Vector2 dropShipTrajectory = new Vector2(0,0);

    /**
     * Velocity lost per second: at 1000 a speed of 150 stops within about 0.15 s, while the 50 set
     * on arrival lets the same speed coast for 3 s.
     */
    private float xFriction = 1000, yFriction = 1000;

    private float distanceMargin = 10;

    private Vector2 drawPosition = new Vector2(), spawnPosition = new Vector2();

    private float scale = 1.0f, rotation = 0;

    private boolean rightThrust = false, downThrust = false, upThrust = false;

    /**
     * A release happens once elapsed time exceeds maxUnloadElapsedTime; soldiersToUnload counts
     * marines only, not the player.
     */
    private float elapsedUnloadTime = 0, maxUnloadElapsedTime = 1;
    private int soldiersToUnload = 0;
    //the marine drop off is relative to the dropship location
    Vector2 marineUnloadOffset = new Vector2(-200, 90);

    private boolean xMet = false, yMet = false;

    private float hoverGoalRotation;

    private int goodGuysToDrop = 0;

    Rectangle sRect = Constants.dropship_Image;

    GoodGuysManager goodGuysManager;

    public DropshipManager(GoodGuysManager _goodGuysManager)
    {
        goodGuysManager = _goodGuysManager;

    }

    public void Update(float elapsedTime) {
        if(dropShipState != DropshipState.HIDDEN) {
            UpdateDropship(elapsedTime);
        }
    }

    /**
     * Friction shrinks each velocity component toward zero and clamps there so it never flips
     * sign; example: x speed 150, friction 1000, elapsed 0.016 gives 134, and the ship then moves
     * 134 × 0.016 ≈ 2.1 units.
     */
    private void UpdateDropship(float elapsedTime) {
        updateRotation(elapsedTime);



        if(dropShipTrajectory.x > 0) {
            dropShipTrajectory.x -= xFriction * elapsedTime;
            if(dropShipTrajectory.x < 0) {
                dropShipTrajectory.x = 0;
            }
        }
        else if(dropShipTrajectory.x < 0) {
            dropShipTrajectory.x += xFriction * elapsedTime;
            if(dropShipTrajectory.x > 0) {
                dropShipTrajectory.x = 0;
            }
        }

        if(dropShipTrajectory.y > 0) {
            dropShipTrajectory.y -= yFriction * elapsedTime;
            if (dropShipTrajectory.y < 0) {
                dropShipTrajectory.y = 0;
            }
        }
        else if(dropShipTrajectory.y < 0) {
            dropShipTrajectory.y += yFriction * elapsedTime;
            if(dropShipTrajectory.y > 0) {
                dropShipTrajectory.y = 0;
            }
        }

        dropshipLocation.x += dropShipTrajectory.x * elapsedTime;
        dropshipLocation.y += dropShipTrajectory.y * elapsedTime;

        // Transitions and thrust run after the move, so velocity set by handleInput only takes
        // effect on the next frame, after friction has acted on it.
        checkForTransition(elapsedTime);

        getInput();

        handleInput();
    }

    private void updateRotation(float elapsedTime) {
        switch (dropShipState) {
            case FLYING_OUT:
                degreesPerSecond = flyingDegreesPerSecond;
                rotation -= degreesPerSecond * elapsedTime;
                if(rotation < -maxRotation) {
                    rotation = -maxRotation;
                }
                break;
            case FLYING_IN:
                degreesPerSecond = flyingDegreesPerSecond;
                rotation += degreesPerSecond * elapsedTime;
                if(rotation > maxRotation) {
                    rotation = maxRotation;
                }
                break;
            case UNLOADING:
                //rotate towards a goal rotation; pick a new random goal between -10 and 10 when reached

                degreesPerSecond = hoverDegreesPerSecond;

                // The two checks are not exclusive: once the first block reaches the goal and
                // picks a new one, the second can move the rotation toward that new goal in the
                // same frame.
                if(rotation > hoverGoalRotation) {
                    rotation -= degreesPerSecond * elapsedTime;
                    if(rotation <= hoverGoalRotation) {
                        // Reaching the goal picks a new one in [-10, 10] degrees, so the ship
                        // keeps rocking at 5 degrees per second for as long as it unloads.
                        hoverGoalRotation = MathUtils.random(-10f, 10f);
                        degreesPerSecond = hoverDegreesPerSecond;
                    }
                }
                if(rotation < hoverGoalRotation) {
                    rotation += degreesPerSecond * elapsedTime;
                    if(rotation >= hoverGoalRotation) {
                        hoverGoalRotation = MathUtils.random(-10f, 10f);
                        degreesPerSecond = hoverDegreesPerSecond;
                    }
                }
                break;
        }

    }

    private void getInput() {
        //poll for controls
        rightThrust = false;
        downThrust = false;
        upThrust = false;

        // Flying out always thrusts up and right; in the other active states thrust is applied
        // only on an axis still short of the goal, and in UNLOADING nothing is set, so the ship
        // drifts to a stop under friction.
        if(dropShipState == DropshipState.FLYING_OUT) {
            upThrust = true;
            rightThrust = true;
        }
        else if(dropShipState != DropshipState.UNLOADING) {
            if (dropshipLocation.x < goalDropshipLocation.x) {
                rightThrust = true;
            }

            if (dropshipLocation.y < goalDropshipLocation.y) {
                downThrust = true;
            }
        }
    }


    private void checkForTransition(float elapsedTime) {
        switch (dropShipState) {
            case START_UNLOADING:
                hoverGoalRotation = 0;
                hoverGoalPosition = dropshipLocation.cpy();
                hoverGoalPosition.y += MathUtils.random(-3f, 3f);
                dropShipState = DropshipState.UNLOADING;
                break;
            case FLYING_IN:

                // Arrival on each axis is latched, and the low friction set here lets leftover
                // speed carry the ship past the goal before it settles.
                if(dropshipLocation.x >= goalDropshipLocation.x) {
                    xMet = true;
                    xFriction = 50;
                }
                if(dropshipLocation.y >= goalDropshipLocation.y) {
                    yMet = true;
                    yFriction = 50;
                }

                // Both axes must be latched; START_UNLOADING then lasts a single update, setting
                // the hover goal rotation to 0 before UNLOADING begins.
                if(xMet && yMet) {
                    dropShipState = DropshipState.START_UNLOADING;
                }

                break;
            case FLYING_OUT:
                xFriction = 1000;
                yFriction = 1000;
                break;
            case UNLOADING:
                elapsedUnloadTime += elapsedTime;
                if(elapsedUnloadTime > maxUnloadElapsedTime) {
                    //time to dump a soldier
                    elapsedUnloadTime = 0;
                    // The player character, when requested, leaves first and does not count toward
                    // soldiersToUnload. Example: two soldiers plus the player releases the player
                    // after just over 1 s, marines about 1 s and 2 s later, then switches to
                    // FLYING_OUT.
                    if(dropPlayerChar) {
                        Vector2 spawnLocation = new Vector2();

                        // Drops appear at a fixed offset from the ship's location: 200 units less
                        // in x and 90 more in y.
                        spawnLocation.x = dropshipLocation.x + marineUnloadOffset.x;
                        spawnLocation.y = dropshipLocation.y + marineUnloadOffset.y;

                        goodGuysManager.getPlayerCharacter().UnHide();
                        goodGuysManager.getPlayerCharacter().SetLoc(spawnLocation);

                        goodGuysManager.getPlayerCharacter().hopLeft();

                        dropPlayerChar = false;
                        elapsedUnloadTime = 0;
                    }
                    else {
                        Vector2 spawnLocation = new Vector2();

                        spawnLocation.x = dropshipLocation.x + marineUnloadOffset.x;
                        spawnLocation.y = dropshipLocation.y + marineUnloadOffset.y;


                        goodGuysManager.addMarine(spawnLocation);
                        soldiersToUnload--;
                    }
                    // With soldiersToDrop of 0 and the player dropped, this leaves after the
                    // player; without the player it leaves after one marine.
                    if(soldiersToUnload <= 0) {
                        dropShipState = DropshipState.FLYING_OUT;
                    }
                }
                break;
        }

    }

    /**
     * Thrust sets the speed outright rather than adding to it; down takes priority over up, and up
     * uses -200 so the departing ship climbs faster than it approaches.
     */
    private void handleInput() {

        if(rightThrust) {
            dropShipTrajectory.x = 150;
        }
        if(downThrust) {
            dropShipTrajectory.y = 150;
        }
        else if(upThrust) {
            dropShipTrajectory.y = -200;
        }
    }

    public void Draw(SpriteBatch mSpriteBatch, Vector2 scroll) {
        if(dropShipState != DropshipState.HIDDEN) {
            // The sprite is centered on dropshipLocation, scaled by zoom and shifted by scroll,
            // with y mirrored against a fixed 600.
            drawPosition.x = (dropshipLocation.x - sRect.width / 2) * GameEngine.Zoom - scroll.x;
            drawPosition.y = 600 - (dropshipLocation.y + sRect.height / 2) * GameEngine.Zoom - scroll.y;

            // Hiding needs both coordinates past the screen size at once; passing the edge on only
            // one axis keeps the ship updating.
            if (drawPosition.x > Gdx.graphics.getWidth() && drawPosition.y > Gdx.graphics.getHeight()) {
                dropShipState = DropshipState.HIDDEN;
            }
            //scale image by zoom amount
            xScale = scale * GameEngine.Zoom;
            yScale = scale * GameEngine.Zoom;


            //drawn rotated by 90 degrees plus the current tilt
            mSpriteBatch.draw(Assets.weaponsAndHudTextures,
                    drawPosition.x, drawPosition.y,
                    sRect.width / 2 * xScale, sRect.height / 2 * yScale, //Origin
                    sRect.width * xScale, sRect.height * yScale,
                    1, 1, //Scale
                    90 + rotation, //Rotation
                    (int) sRect.x, (int) sRect.y,
                    (int) sRect.width, (int) sRect.height,
                    false, false);
        }

        // Recomputes spawnPosition from the latest scroll every frame, whether or not the ship is
        // hidden.
        CalculateStartPosition(scroll);
    }

    public void callDropShip(Vector2 scroll, int soldiersToDrop, boolean _dropPlayerChar) {
        //start the dropship off screen and fly it in towards a point above the player

        soldiersToUnload = soldiersToDrop;
        dropPlayerChar = _dropPlayerChar;
        CalculateStartPosition(scroll);

        // Both branches aim at the player's x and 400 units less in y; they differ only in hiding
        // the player, who is shown again when dropped.
        if(dropPlayerChar) {
            goodGuysManager.getPlayerCharacter().Hide();
            goalDropshipLocation.x = goodGuysManager.getPlayerCharacter().getLoc().x;
            goalDropshipLocation.y = goodGuysManager.getPlayerCharacter().getLoc().y - 400;
        }
        else {
            goalDropshipLocation.x = goodGuysManager.getPlayerCharacter().getLoc().x;
            goalDropshipLocation.y = goodGuysManager.getPlayerCharacter().getLoc().y - 400;
        }

        // Copies the spawn point, so moving the ship leaves spawnPosition unchanged.
        dropshipLocation = spawnPosition.cpy();

        rotation = 0;

        dropShipState = DropshipState.FLYING_IN;

        // Clearing the arrival flags matters: left set, the first FLYING_IN check would move
        // straight to unloading. Friction keeps its previous value, which FLYING_OUT restores to
        // 1000.
        xMet = false;
        yMet = false;
    }

    /**
     * Example: traced through Draw, this point lands at drawn x = -width × zoom and drawn y = 600
     * for any scroll, one sprite width left of the view.
     */
    private void CalculateStartPosition(Vector2 scroll) {
        spawnPosition.x = scroll.x / GameEngine.Zoom - sRect.width / 2;
        spawnPosition.y = -(scroll.y / GameEngine.Zoom + sRect.height / 2);
    }
}
