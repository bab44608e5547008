package com.norlano.full.charClasses;

import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.levelClasses.Level;

/**
 * Enemy driven by a simple AI that presses the same virtual keys a player would. It picks the
 * nearest live character in goodGuyList as its target, walks toward it, jumps over blocks in the
 * way and chooses a primary or secondary attack by grid distance.
 */
public class GameCharacter_Enemy extends GameCharacter
{

        // If regularly iterating through all the enemies, this is how much time should pass before we reassess our current target
        public float assessTargetDistanceTime = 5.0f;

        // Time since last target distance assessment
        public float elapsedTimeSinceLastTargetDistanceAssessment = 0.0f;

        // If we do re-assess our current target, we only look for a new one if our current target is more than this distance away
        public float maxDistanceMargin = 150.0f;

        // There's no point assessing the aggro stuff every frame, so this keeps track of when the time has come to do so
        private float timeSinceLastCheckForAttack = 0.0f;
        private float maxTimesinceLastCheckForAttack = 0.15f;

        // Need to keep a reference to goodGuyList
        private GameCharacter[] goodGuyList;

        public GameCharacter_Enemy()
        {

        }

        /**
         * goodGuyList is held by reference, not copied, so later changes to that array are seen
         * here. Entries may be null, and findNewTarget skips them.
         */
        public GameCharacter_Enemy(CharDef _characterDefinition, Vector2 location, Level _currentLevel, GameCharacter[] _goodGuyList)
        {
            // Just for assaulting the good guys
            goodGuyList = _goodGuyList;
            // Variable setup
            charDef = _characterDefinition;

            // All keys are released
            for (int i = 0; i < pressedKeysCurrent.length; i++)
            {
                pressedKeysCurrent[i] = false;
            }
            charLoc = location;
            charTraj = new Vector2(0, 0);
            currentLevel = _currentLevel;
        }

        @Override
        public void Update(float elapsedTime)
        {
            // A dying enemy makes no decisions, but the base update still runs for it below.
            if (!dying)
            {
                // How long since we last checked to see if we needed to attack
                timeSinceLastCheckForAttack += elapsedTime;

                // Currently have no target, or our current target is dying
                if (targetChar == -1 || goodGuyList[targetChar].isDying())
                {
                    // This may leave targetChar at -1 when no live good guy exists. Every later
                    // step tests for that before indexing.
                    findNewTarget();
                }

                // Time is always ticking
                // If it's time to re-asses our target, then do so
                elapsedTimeSinceLastTargetDistanceAssessment += elapsedTime;
                // This check runs every frame regardless of the target. After
                // assessTargetDistanceTime seconds (5 by default), a target more than
                // maxDistanceMargin away is swapped for the nearest one.
                if (elapsedTimeSinceLastTargetDistanceAssessment > assessTargetDistanceTime)
                {
                    assessTargetDistance();
                    elapsedTimeSinceLastTargetDistanceAssessment = 0.0f;
                }

                // Now let's see what the AI says
                getInput();

                // Based on the AIs input, let's actually do something
                handleInput();

            }


            super.Update(elapsedTime);
        }

        /**
         * Linear scan for the closest non-null, non-dying entry, measured by straight-line
         * distance. On a tie the lower index wins, because only a strictly smaller distance
         * replaces it. If there is none, the result is -1.
         */
        private void findNewTarget()
        {
            int closestID = -1;
            for (int i = 0; i < goodGuyList.length; i++)
            {
                if (goodGuyList[i] != null && goodGuyList[i].isDying() == false)
                {
                    if (closestID == -1)
                    {
                        closestID = i;
                    } else if (goodGuyList[i].getLoc().dst(charLoc) < goodGuyList[closestID].getLoc().dst(charLoc))
                    {
                        closestID = i;
                    }
                }
            }

            targetChar = closestID;
        }

        /**
         * This only swaps targets when the current one has moved too far away. A nearer character
         * does not trigger a swap while the target is within maxDistanceMargin.
         */
        private void assessTargetDistance()
        {
            if (targetChar != -1)
            {
                float distanceToTarget = goodGuyList[targetChar].getLoc().dst(charLoc);
                if (distanceToTarget > maxDistanceMargin)
                {
                    findNewTarget();
                }
            }
        }

        @Override
        protected void getInput()
        {
            // The previous frame's keys are kept so handleInput can detect a press that starts
            // this frame.
            pressedKeysHistory = pressedKeysCurrent.clone();
            // Remove all keypresses
            for (int i = 0; i < pressedKeysCurrent.length; i++)
            {
                pressedKeysCurrent[i] = false;
            }

            // Test movement
            if (NeedToMoveLeft())
            {
                pressedKeysCurrent[Constants.keyLeft] = true;
            } else if (NeedToMoveRight())
            {
                pressedKeysCurrent[Constants.keyRight] = true;
            }

            if (NeedToJump())
            {
                pressedKeysCurrent[Constants.keyJump] = true;
            }

            // Time to make an attack decision
            if(timeSinceLastCheckForAttack > maxTimesinceLastCheckForAttack)
            {
                timeSinceLastCheckForAttack = 0.0f;
                int attackValue = NeedToAttack();
                if(attackValue == 1)
                {
                    pressedKeysCurrent[Constants.keyFire] = true;
                } else if (attackValue == 2)
                {
                    pressedKeysCurrent[Constants.keySecondary] = true;
                }
            }
        }

        /**
         * Returns true when the target is more than 50 units to the left. Otherwise it only turns
         * the enemy to face left if the target is left at all. Both this and NeedToMoveRight write
         * facingLeft.
         */
        private boolean NeedToMoveLeft()
        {
            if (targetChar != -1)
            {
                // Set the correct direction
                if (goodGuyList[targetChar].getLoc().x - charLoc.x < -50)
                {
                    return true;
                } else if (goodGuyList[targetChar].getLoc().x < charLoc.x)
                {
                    facingLeft = true;
                }
            }
            return false;
        }

        private boolean NeedToMoveRight()
        {
            if (targetChar != -1)
            {
                // Set the correct direction
                if (goodGuyList[targetChar].getLoc().x - charLoc.x > 50)
                {
                    return true;
                } else if (goodGuyList[targetChar].getLoc().x > charLoc.x)
                {
                    facingLeft = false;
                }
            }
            return false;
        }

        /**
         * Compares whole collision cells. Returns 1 (primary) when the horizontal gap is exactly 2
         * cells, 2 (secondary) when it is 0 or 1, and 0 when the gap is 3 or more. Both attacks
         * also need a vertical gap under 3 cells. For example, ourX 10 and targetX 12 give
         * primary, while ourX 10 and targetX 11 give secondary.
         */
        private int NeedToAttack()
        {
            int returnValue = 0;
            if (targetChar != -1)
            {
                int ourX = (int)(charLoc.x / Constants.collisionSquareSize);
                int ourY = (int)(charLoc.y / Constants.collisionSquareSize);

                int targetX = (int)(goodGuyList[targetChar].getLoc().x / Constants.collisionSquareSize);
                int targetY = (int)(goodGuyList[targetChar].getLoc().y / Constants.collisionSquareSize);

                // This branch covers a gap of exactly 2. If the gap is 2 but the vertical gap is 3
                // or more, the else-if below is not tried, so the result stays 0.
                if (Math.abs(ourX - targetX) < 3  && Math.abs(ourX - targetX) > 1)
                {
                    if (Math.abs(ourY - targetY) < 3)
                    {
                        returnValue = 1;
                    }
                } else if (Math.abs(ourX - targetX) < 2 &&  Math.abs(ourY - targetY) < 3)
                {
                    returnValue = 2;
                }
            }
            return returnValue;
        }

        /**
         * Checks the column next to us in the target's direction. It jumps only if that column's
         * top cell minus one is above our row (smaller y) and the target is standing on ground. A
         * target in mid-air never causes a jump.
         */
        private boolean NeedToJump()
        {
            // If we aren't moving, then there's nowhere to go
            if (speed <= 0)
                return false;

            // Do we have a current target, if not) then nowhere to go
            if(targetChar != -1)
            {
                    // We do have a current target, see what we need to do to get there
                    int ourX = (int)(charLoc.x / Constants.collisionSquareSize);
                    int ourY = (int)(charLoc.y / Constants.collisionSquareSize);

                    int targetX = (int)(goodGuyList[targetChar].getLoc().x / Constants.collisionSquareSize);
                    int targetY = (int)(goodGuyList[targetChar].getLoc().y / Constants.collisionSquareSize);

                    if (ourX < targetX)
                    {
                        // Our target is to the right
                        int topY = currentLevel.getTopYCell(ourX + 1);
                        // I don't care if they are ON the block, I got 'em!
                        if ((topY - 1) - ourY < 0)
                        {
                            if (goodGuyList[targetChar].isGrounded())
                            {
                                return true;
                            }
                        }
                    } else if (ourX > targetX)
                    {
                        // Our target is to the left
                        int topY = currentLevel.getTopYCell(ourX - 1);
                        // I don't care if they are ON the block, I got 'em!
                        if ((topY - 1) - ourY < 0)
                        {
                            if (goodGuyList[targetChar].isGrounded())
                            {
                                return true;
                            }
                        }
                    }
                }
            return false;
        }

        @Override
        protected void handleInput()
        {

            // Just temp brute force
            boolean firing = false;
            boolean moving = false;
            // Firing sets only the animation here. No fire-rate timer is applied, apart from the
            // 0.15 second decision interval in getInput.
            if (pressedKeysCurrent[Constants.keyFire] && weaponOverheating == false)
            {
                firing = true;
                setAnim("attack1", false);
            } else if (pressedKeysCurrent[Constants.keySecondary] && weaponOverheating == false)
            {
                firing = true;
                setAnim("attack2", false);
            }
            if (pressedKeysCurrent[Constants.keyRight])
            {
                moving = true;
                if (charState == GameCharacter.CharState.GROUNDED)
                {
                    setAnim("run", false, 1);
                }
                charTraj.x = speed;
                facingLeft = false;

            }
            if (pressedKeysCurrent[Constants.keyLeft])
            {
                moving = true;
                if (charState == GameCharacter.CharState.GROUNDED)
                {
                    setAnim("run", false, 1);
                }
                charTraj.x = -speed;
                facingLeft = true;
            }
            if (pressedKeysCurrent[Constants.keyUp] && pressedKeysHistory[Constants.keyUp] == false && firing == false)
            {
                setAnim("lookup", false);
            }
            if (pressedKeysCurrent[Constants.keyDown] && pressedKeysHistory[Constants.keyDown] == false && firing == false)
            {
                setAnim("lookdown", false);
            }
            // The jump key is ignored unless the enemy is grounded, so holding it cannot chain
            // jumps in the air.
            if (pressedKeysCurrent[Constants.keyJump] && charState == GameCharacter.CharState.GROUNDED)
            {
                setAnim("jump", false);
                Jump(-1000);
            }

            if (!moving && charState == GameCharacter.CharState.GROUNDED)
            {
                // Hack to make training dummy stay still
                if(charDef != Assets.trainingEnemy) {
                    setAnim("idle", false, 1);
                } else
                {
                    setAnim("idle", false, 0);
                }
            }
        }
}
