/*
 * A platform-game character that moves under gravity and friction against a tile-collision level,
 * tracks health and weapon heat, and fires bullets and melee attacks through that level. It draws
 * through two animation sets in its CharDef. Read loads the definition, and initialize then binds
 * it to this character. Each frame, Update advances physics, heat, fading and key-frame timers and
 * hands them to charDef.Update. Draw then passes the animation indices and trigger flags to
 * charDef.Draw and clears the flags, so triggers act once per new animation or key frame. setAnim
 * and setKeyFrameIdx reset this state and re-arm the triggers.
 */
package com.norlano.full.charClasses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.levelClasses.Level;

import java.io.IOException;

public class GameCharacter {

	public static final boolean KeyUp = false, KeyDown = KeyUp;
	
	public static enum CharState {
		AIR, GROUNDED
	}

	/**
	 * Set true whenever animation set 0 or 1 changes animation or key frame, and cleared after the
	 * next visible Draw.
	 */
	private boolean canPerformTriggers0 = true;
	private boolean canPerformTriggers1 = true;
	
	private float elapsedSmokeTime = 0f;
	/**
	 * Seconds until the next smoke burst while overheating; re-rolled between 0.05 and 0.1 after
	 * each burst.
	 */
	private float maxTimeBetweenSmoke = 0.1f;
	
	/**
	 * Index 0 or 1 selects one of the two animation sets; each set has its own animation, key
	 * frame and elapsed time.
	 */
	int animationIdx0 = 0;
	int animationIdx1 = 0;
	int meleeStrength = Constants.meleeDamage;
	int keyFrameIdx0 = 0;
	int keyFrameIdx1 = 0;
	
	public int ID;
	String animationString = "";
	
	float totalKeyFrameTime0 = 0;
	float totalKeyFrameTime1 = 0;
	public float speed = 150;
	
	protected CharDef charDef;	// character definition
	protected Vector2 charLoc;
	protected Vector2 charTraj;
	protected Vector2 pCharLoc;
	protected Level currentLevel;
	protected Color drawColor = new Color(Color.WHITE);
	protected boolean fadeToBlack = false;
	protected boolean dying = false;
	protected float timeSinceLastFire = 0.0f;
	public Vector2 weaponPosition = new Vector2();
	protected Vector2 offset = new Vector2();
	public int charHealth = 100;
	protected boolean visible = true;
	/**
	 * Kept within 0 to 100 by DissipateHeat; FireBullet can push it above 100 until the next
	 * Update clamps it.
	 */
	protected float weaponHeat = 0;
	protected boolean weaponOverheating = false;
	protected boolean charIsAlive = true;
	protected int targetChar = -1;
	protected boolean[] pressedKeysHistory = new boolean[Constants.numberOfKeys];
	protected boolean[] pressedKeysCurrent = new boolean[Constants.numberOfKeys];
	protected boolean dropping;
	/**
	 * Starts in the air, so a new character falls until the first landing.
	 */
	CharState charState = CharState.AIR;
	protected int weaponID = 0;
	protected float scale = 1;
	
	protected boolean firing = false;
	protected boolean facingLeft = false;
	protected Vector2 muzzleLocation = new Vector2();
	protected boolean isSuperBug = false;
	protected int teamID = 0;
	
	public GameCharacter() {
		
	}
	
	public GameCharacter(CharDef characterDefinition, Vector2 location,
			Level level) {
		
	}

	/**
	 * An IOException is only printed, and initialize still runs on whatever charDef holds.
	 */
	public void Read() {
		
		try {
			charDef.Read();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		initialize();
	}

	/**
	 * charDef must already be set, through the constructor path, setCharDef or Read, or this call
	 * throws.
	 */
	public void initialize() {		
		charDef.initialize(this);
		weaponHeat = 0;
		dying = false;
	}

	public void bulletHit(int weaponID) {
		setAnim("hit", false);
		// The compound assignment truncates the float damage into the int health, which may go
		// negative here; Update clamps it and calls KillMe on the next frame.
		charHealth -= Constants.weaponArray[weaponID].getDamage() * Constants.max_Damage;
	}
	
	public void meleeHit(int strength) {
		setAnim("hit", false);
		charHealth -= strength;
		// Health that lands exactly on 0 does not call KillMe; only negative health is clamped and
		// kills.
		if (charHealth < 0) {
			charHealth = 0;
			KillMe();
		}
	}
	
	public boolean isGrounded() {
		return (charState == CharState.GROUNDED);
	}

	/**
	 * Order matters: heat smoke, death and fade checks first, then bounds and heat, then friction
	 * and the ground probe, then horizontal and vertical movement, and finally the animation
	 * timers.
	 */
	public void Update(float elapsedTime) {			

		if (weaponOverheating) {
			elapsedSmokeTime += elapsedTime;
			if (elapsedSmokeTime > maxTimeBetweenSmoke) {
				Vector2 position = weaponPosition.cpy();
				// Three puffs per burst: the first sits 40 px toward the facing side and 16 px up
				// from the weapon, and each later one drifts a random -10 to 10 px sideways.
				if (facingLeft) {
					position.add(-40f, -16f);
				} else {
					position.add(40f, -16f);
				}
				currentLevel.addSmoke(position, new Vector2(MathUtils.random(-5, 5), MathUtils.random(-10, -5)));
				position.add(MathUtils.random(-10, 10), 0);
				currentLevel.addSmoke(position, new Vector2(MathUtils.random(-5, 5), MathUtils.random(-10, -5)));
				position.add(MathUtils.random(-10, 10), 0);
				currentLevel.addSmoke(position, new Vector2(MathUtils.random(-5, 5), MathUtils.random(-10, -5)));				
				elapsedSmokeTime = 0;
				maxTimeBetweenSmoke = MathUtils.random(0.05f, 0.1f);
			}
		}
		if (charHealth < 0) {
			charHealth = 0;
			KillMe();
		}

		// alpha is tested before it is lowered, so charIsAlive turns false on the frame after
		// alpha reaches zero.
		if (fadeToBlack) {
			if (drawColor.a == 0) {
				charIsAlive = false;
			}
			if (drawColor.a > 0) {
				drawColor.a = drawColor.a - Constants.fadeToBlackValuePerSecond * elapsedTime;
				drawColor.r = drawColor.r - Constants.fadeToBlackValuePerSecond * elapsedTime;
				drawColor.g = drawColor.g - Constants.fadeToBlackValuePerSecond * elapsedTime;
				drawColor.b = drawColor.b - Constants.fadeToBlackValuePerSecond * elapsedTime;
			}
			if (drawColor.a < 0) {
				drawColor.a = 0;
			}
		}
				
		pCharLoc = charLoc;
		BringWithinLevelBounds();
		DissipateHeat(elapsedTime);
				
		// Friction pulls the horizontal speed toward zero without crossing it: with speed 10 and
		// friction times elapsedTime 30, the result would be -20 and is clamped to 0.
		if (charState == CharState.GROUNDED) {
			// traj.x is lowered by the friction value in Constants
			if (charTraj.x > 0) {
				charTraj.x -= Constants.friction * elapsedTime;
				if (charTraj.x < 0) {
					charTraj.x = 0;
				}
			} else if (charTraj.x < 0) {
				charTraj.x += Constants.friction * elapsedTime;
				if (charTraj.x > 0) {
					charTraj.x = 0;
				}
			}
			
			charLoc.y += 1;	// check to make sure ground is still there by looking one pixel beneath	
			if (!currentLevel.checkYCol(charLoc)) {
				FallOff();					
			} 
			charLoc.y -= 1;	// undo the one pixel check
		} 

		// Horizontal movement and its collision resolve before vertical movement, so a wall hit
		// does not stop a fall.
		charLoc.x += charTraj.x * elapsedTime;
		CheckXCol();
		if (charState == CharState.AIR) {
			// Y grows downward here: gravity adds to charTraj.y, positive speed plays "fall", and
			// jumps use negative values.
			charTraj.y += Constants.gravity * elapsedTime;
			charLoc.y += charTraj.y * elapsedTime;
			if ((charTraj.y > 0) && !dying) {
				setAnim("fall", false);
			}
			if (currentLevel.checkYCol(charLoc)) {
				// On a hit, the character snaps to one pixel above the top of its tile row; with a
				// tile size of 32 and y 100, the row is 3 and y becomes 95.
				int y = (int) (charLoc.y / Constants.collisionSquareSize);
				// The int cast truncates toward zero, so this branch runs only at y of minus one
				// tile or less; it pins y at -1 without landing.
				if (y < 0) {
					y = 0;
					charLoc.y = y * Constants.collisionSquareSize - 1;
				} else {
					charLoc.y = y * Constants.collisionSquareSize - 1;				
					Land();
				}											
			}
		}
		totalKeyFrameTime0 += elapsedTime;
		totalKeyFrameTime1 += elapsedTime;
		// The index and time arguments are passed by value, so charDef.Update cannot change these
		// fields through them.
		charDef.Update(this, totalKeyFrameTime0, animationIdx0, keyFrameIdx0, 0);
		charDef.Update(this, totalKeyFrameTime1, animationIdx1, keyFrameIdx1, 1);
	}

	private void DissipateHeat(float elapsedTime) {
		// Cooling scales with the weapon's heat stat; overheating starts only when heat passes 100
		// and ends only when heat falls below 0, so it holds through every level in between.
		weaponHeat -= Constants.heatDissipatedPerSecond * elapsedTime * Constants.weaponArray[weaponID].getHeat() * 2;
		if (weaponHeat < 0) {
			weaponHeat = 0;
			weaponOverheating = false;
		} else if (weaponHeat > 100) {
			weaponHeat = 100;
			weaponOverheating = true;
		}
	}

	public boolean isWeaponOverheating() {
		return weaponOverheating;
	}
	
	public float getWeaponHeatPercentage() {
		return (weaponHeat / 100.0f);
	}
	
	public float getHealthPercentage() {
		return charHealth / 100.0f;
	}
	
	/**
	 * x is kept between one tile plus a pixel and the start of the last tile column, which keeps
	 * the border columns out of reach.
	 */
	private void BringWithinLevelBounds() {
		if (charLoc.x < Constants.collisionSquareSize + 1) {
			charLoc.x = Constants.collisionSquareSize + 1;
		} else if (charLoc.x > (currentLevel.getXSize() - 1) * Constants.collisionSquareSize){
			charLoc.x = (currentLevel.getXSize() - 1) * Constants.collisionSquareSize;
		}
		if (charLoc.y < 0) {
			charLoc.y = 0;
		} else if (charLoc.y > (currentLevel.getYSize()) * Constants.collisionSquareSize) {
			// Past the bottom edge, y is moved to one pixel above the last tile row.
			charLoc.y = (currentLevel.getYSize() - 1) * Constants.collisionSquareSize - 1;
		}
	}

	/**
	 * With a tile size of 32 and x 70 (column 2), a hit while moving right puts x at 63, one pixel
	 * left of the column; a hit while moving left puts x at 97, one pixel past its right edge.
	 */
	private void CheckXCol() {
		if (charTraj.x > 0) {
			if (currentLevel.checkXCol(charLoc)) {
				int x = (int) (charLoc.x / Constants.collisionSquareSize);
				charLoc.x = x * Constants.collisionSquareSize - 1;
			}
		} else if (charTraj.x < 0) {
			if (currentLevel.checkXCol(charLoc)) {
				int x = (int) (charLoc.x / Constants.collisionSquareSize);
				charLoc.x = x * Constants.collisionSquareSize + Constants.collisionSquareSize + 1;
			}
		}

	}

	/**
	 * Landing clears dropping and zeroes vertical speed, so the next fall starts at rest.
	 */
	private void Land() {
		charTraj.y = 0;
		charState = CharState.GROUNDED;
		dropping = false;
		if (!dying) {
			setAnim("land", false);
		}
	}

	/**
	 * Called when the ground probe in Update finds nothing one pixel below.
	 */
	private void FallOff() {
		charTraj.y = 0;
		charState = CharState.AIR;
	}

	public void Jump(float yTrajectory) {
		charTraj.y = yTrajectory;
		charState = CharState.AIR;
	}
	
	protected void getInput() {
		
	}

	/**
	 * The horizontal speed is a fixed 200 either way, and the left check runs second, so left wins
	 * when both keys are held.
	 */
	protected void handleInput() {
		if (pressedKeysCurrent[Constants.keyRight]) {
			charTraj.x = 200;
			facingLeft = false;
		}
		if (pressedKeysCurrent[Constants.keyLeft]) {
			charTraj.x = -200;
			facingLeft = true;
		}
	}

	/**
	 * Returns null when the set is missing or the ID is neither 0 nor 1.
	 */
	public Rectangle getCollisionBoxFromAnimSet(int animSetID) {
		if (charDef.animationSets[animSetID] != null) {
			if (animSetID == 0) {
				return charDef.animationSets[animSetID].getCollisionBox(animationIdx0, keyFrameIdx0, facingLeft, charLoc);
			} else if (animSetID == 1) {
				return charDef.animationSets[animSetID].getCollisionBox(animationIdx1, keyFrameIdx1, facingLeft, charLoc);
			}
		}
		
		return null;
	}
	
	public int getAnimationSetLength() {
		return charDef.animationSets.length;
	}
	
	public void setAnim(String newAnimationString, boolean goBlank, int animSetID) {
		int returnValue = charDef.setAnim(newAnimationString, goBlank, animSetID); 
		// A result of -1 means the set has no animation by that name; if the index is unchanged,
		// nothing resets, so calling this every frame does not restart the animation.
		if (returnValue > -1) {
			if (animSetID == 0 && animationIdx0 != returnValue) {
				animationIdx0 = returnValue;
				keyFrameIdx0 = 0;
				totalKeyFrameTime0 = 0;
				canPerformTriggers0 = true;
			} else if (animSetID == 1 && animationIdx1 != returnValue) {
				animationIdx1 = returnValue;
				keyFrameIdx1 = 0;
				totalKeyFrameTime1 = 0;
				canPerformTriggers1 = true;
			}
		}
	}
	
	/**
	 * This overload ignores goBlank and applies the name to both sets, each resetting only if it
	 * finds the animation and the index changes.
	 */
	public void setAnim(String newAnimationString, boolean goBlank) {
		int returnValue = charDef.setAnim(newAnimationString, 0); 
		if (returnValue > -1 && animationIdx0 != returnValue) {
			animationIdx0 = returnValue;
			keyFrameIdx0 = 0;
			totalKeyFrameTime0 = 0;
			canPerformTriggers0 = true;
		}
		returnValue = charDef.setAnim(newAnimationString, 1); 
		if (returnValue > -1 && animationIdx1 != returnValue) {
			animationIdx1 = returnValue;
			keyFrameIdx1 = 0;
			totalKeyFrameTime1 = 0;						
			canPerformTriggers1 = true;
		}
	}

	public Vector2 getLoc() {
		return charLoc;
	}

	public Vector2 getLocationDif() {
		return charLoc;
	}

	public void Draw(SpriteBatch spriteBatch, Vector2 scroll) {
		// Triggers are cleared only when drawn, so a hidden character keeps them pending until it
		// is shown again.
		if (visible == true) {
			charDef.Draw(this, spriteBatch, drawColor, charLoc, weaponID, scroll, facingLeft, animationIdx0, keyFrameIdx0, animationIdx1, keyFrameIdx1, canPerformTriggers0, canPerformTriggers1, scale);
			canPerformTriggers0 = false;
			canPerformTriggers1 = false;
		}
	}

	public boolean isKeyUp() {
		return pressedKeysCurrent[Constants.keyUp];
	}

	public boolean isKeyDown() {
		return pressedKeysCurrent[Constants.keyDown];
	}
	
	public CharDef GetCharDef() {
		return charDef;
	}

	public void SetAnim(String animName) {
	}

	public void SetFrame(int frame) {
	}

	public void Slide(float amount) {	
	}

	public void SetJump(float jumpVelocity) {
	}

	public boolean isCharAlive() {
		return charIsAlive;
	}

	public void KillMe() {		
		dying = true;
		// Picks one of "die1", "die2" or "die3" at random.
		setAnim("die".concat(Integer.toString(MathUtils.random(1, 3))), false);
	}

	/**
	 * True restores full white opacity and cancels dying and fading; false only marks the
	 * character as no longer alive.
	 */
	public void setExists(boolean value) {
		if (value) {
			dying = false;
			fadeToBlack = false;
			drawColor.a = 1;
			drawColor.r = 1;
			drawColor.g = 1;
			drawColor.b = 1;
		} 
		charIsAlive = value; 		
	}

	/**
	 * Stores the caller's vector itself, so later changes to it move the character; SetLoc stores
	 * a copy instead.
	 */
	public void setLocation(Vector2 location) {
		charLoc = location;
	}

	public void hopLeft() {
		charTraj.x = -200;
		charTraj.y = -100;
	}

	public void Hide() {
		visible = false;
	}

	public void UnHide() {
		visible = true;
	}

	public void SetLoc(Vector2 spawnLocation) {
		charLoc = spawnLocation.cpy();
	}

	public void setSpeed(float newSpeed) {
		speed = newSpeed;
	}
	
	public void meleeAttack(Vector2 location, int strength, int teamID) {
		currentLevel.meleeAttack(location, strength, teamID);
	}
	
	public void FireBullet(Vector2 weaponPosition) {
		
		weaponHeat += Constants.weaponHeatPerShot;
		// The spread shrinks with accuracy: with a maximum slope of 0.2 and accuracy 0.75, the
		// limit is 0.05; perfect accuracy gives 0, which is replaced by a tiny value so the random
		// range is not empty.
		float limit = Constants.maxBulletSlope - (Constants.weaponArray[weaponID].getAccuracy() * Constants.maxBulletSlope);
		if (limit == 0) { limit = .0000001f; }
		float slope = MathUtils.random(-limit, limit);
		// A zero slope is replaced because the vertical branches divide by it.
		if (slope == 0) { slope = .0001f; }
		if (facingLeft) {
			offset.x = -70;
			offset.y = -20;
		} else {
			offset.x = 70;
			offset.y = -20;
		}

		//	The offset vector is rotated for aiming up or down, so it serves both
		//	where the bullet comes from and where the muzzle flash appears.

		if (pressedKeysCurrent[Constants.keyUp]) {
			// Aiming up swaps and shifts the offset: facing right, (70, -20) becomes (25, -57),
			// and facing left mirrors this to (-25, -57).
			float hold = offset.x;
			offset.x = -offset.y + 5;
			offset.y = -hold + 13;
			if (facingLeft) {
				offset.x *= -1;
				offset.y =  13 + hold;
			}
			currentLevel.addMuzzleFlash(ID, weaponPosition, offset, facingLeft, true, false);
			muzzleLocation.x = weaponPosition.x + offset.x;
			muzzleLocation.y = weaponPosition.y + offset.y;
			// The inverse slope is passed for a near-vertical shot, for example 50 for a slope of
			// 0.02, and the sign picks the direction flag.
			if (slope > 0) {
				currentLevel.shotFired(muzzleLocation, 1 / slope, !facingLeft, weaponID, false);
			} else {
				currentLevel.shotFired(muzzleLocation, -1 / slope, facingLeft, weaponID, false);
			}					
			
		} else if (pressedKeysCurrent[Constants.keyDown]) {
			float hold = offset.x;
			// Aiming down turns (70, -20) into (37, 20) when facing right, and into (-37, 20) when
			// facing left.
			offset.x = -offset.y + 17;
			offset.y = hold - 50;
			if (facingLeft) {
				offset.x *= -1;
				offset.y = -hold - 50;
			}
			currentLevel.addMuzzleFlash(ID, weaponPosition, offset, facingLeft, false, true);
			muzzleLocation.x = weaponPosition.x + offset.x;
			muzzleLocation.y = weaponPosition.y + offset.y;
			if (slope > 0) {
				currentLevel.shotFired(muzzleLocation, -1 / slope, facingLeft, weaponID, false);
			} else {
				currentLevel.shotFired(muzzleLocation, 1 / slope, !facingLeft, weaponID, false);
			}
						
		} else {
			muzzleLocation.x = weaponPosition.x + offset.x;
			muzzleLocation.y = weaponPosition.y + offset.y;
			// When shotFired returns -99, no muzzle flash is added and the melee animation plays
			// instead.
			if (currentLevel.shotFired(muzzleLocation, slope, facingLeft, weaponID, false) != -99) {
				currentLevel.addMuzzleFlash(ID, weaponPosition, offset, facingLeft, false, false);
			} else {
				setAnim("melee", false);
			}
		}

	}

	public void setLevel(Level level) {
		currentLevel = level;
	}

	public void setWeaponID(int newWeaponID) {
		weaponID = newWeaponID;
	}

	public void getStartingGoal() {
		
	}

	public boolean isDying() {
		return dying;
	}

	public void setFadeToBlack(boolean value) {
		fadeToBlack = value;
	}

	/**
	 * Triggers are re-armed only when the key frame actually changes, so setting the same index
	 * again does not repeat them.
	 */
	public void setKeyFrameIdx(int animID, int keyFrameIndex) {
		if (animID == 0) {
			if (keyFrameIdx0 != keyFrameIndex) {
				keyFrameIdx0 = keyFrameIndex;
				canPerformTriggers0 = true;
			}
		} else if (animID == 1) {
			if (keyFrameIdx1 != keyFrameIndex) {
				keyFrameIdx1 = keyFrameIndex;
				canPerformTriggers1 = true;
			}
		}
	}

	/**
	 * IDs other than 0 and 1 return 0.
	 */
	public int getKeyFrameIdx(int animID) {
		if (animID == 0) {
			return keyFrameIdx0;
		} else if (animID == 1) {
			return keyFrameIdx1;
		}
		return 0;
	}
	
	public void setTotalKeyFrameTime(int animID, float time) {
		if (animID == 0) {
			totalKeyFrameTime0 = time; 
		} else if (animID == 1) {
			totalKeyFrameTime1 = time;
		}
	}

	public void setCharDef(CharDef newCharDef) {
		charDef = newCharDef;
	}

	public boolean isTarget() {
		// True when this character's definition equals the shared trainingEnemy definition in
		// Assets.
		return charDef.equals(Assets.trainingEnemy);
	}

	public void setMeleeStrength(int strength) {
		meleeStrength = strength;
	}

	public int getMeleeStrength() {
		return meleeStrength;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setSuperBug(boolean superBug) {
		isSuperBug = superBug;
	}
		
	public boolean isSuperBug() {
		return isSuperBug;
	}

	public void setTeamID(int id) {
		teamID = id;
	}
	
	public int getTeamID() {
		return teamID;
	}
	

}
