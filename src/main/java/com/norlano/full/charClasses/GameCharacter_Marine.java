/*
 * Drives a computer-controlled character. Each frame, Update advances its timers and, every 0.15
 * s, retargets to the nearest living member of the shared enemy list. It then shifts its goal X
 * along with the hero. Unless the character is dying, getInput fills pressedKeysCurrent with
 * synthetic presses, which handleInput turns into animations, velocity and jumps before the base
 * class update runs. Movement keeps a horizontal goal inside a random window around the hero, and
 * a new goal is drawn when the character arrives but has drifted too far from the hero. Firing is
 * decided only every 0.5 s and held between checks.
 */
package com.norlano.full.charClasses;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Constants;
import com.norlano.full.levelClasses.Level;

public class GameCharacter_Marine extends GameCharacter {

	//smart enemy
	public float assessTargetDistanceTime = 5.0f;
	/**
	 * This grows only by the current frame's elapsedTime, and only on frames where the 0.15 s
	 * assessment runs, so it counts assessed frame time rather than wall time.
	 */
	public float elapsedTimeSinceLastTargetDistanceAssessment = 0.0f;
	public float maxEnemyDistanceMargin = 250.0f;
	
	/**
	 * Distance from the hero beyond which a character that has reached its goal draws a new one;
	 * it is re-randomized to 250–400 on each frame the character heads toward a far goal.
	 */
	private float maxHeroDistanceMargin = 150.0f;
	/**
	 * Half-width of the random window around the hero's X from which goalX is drawn; for example,
	 * a hero at 1000 gives a goal in 700–1300.
	 */
	private float minHeroDistanceMargin = 300.0f;
	/**
	 * Set while the character is more than 20 units from goalX; it makes the goal follow hero
	 * movement and limits firing to targets ahead.
	 */
	private boolean catchingUp = false;
	private float timeSinceLastAssessment = 0.0f;
	private float maxTimesinceLastAssessment = 0.15f;
	/**
	 * Paces NeedToAttack to one call per 0.5 s; between calls the fire key stays as last decided.
	 */
	private float timeSinceLastCheckForAttack = 0.0f;
	private float maxTimesinceLastCheckForAttack = 0.5f;
	
	/**
	 * Candidates for targetChar, which is an index into this array; -1 means no target.
	 */
	private GameCharacter[] enemyList;
	
	GameCharacter heroCharacter;
	/**
	 * Hero position at the previous maintainGoalX call, stored as a copy so the hero's later
	 * movement does not change it.
	 */
	public Vector2 lastHeroCharacterLoc;
	/**
	 * Horizontal point the character walks toward; maintainGoalX keeps it two collision squares
	 * inside either level edge.
	 */
	private float goalX;
	
	public GameCharacter_Marine () {}
	
	//marine version of constructor
	public GameCharacter_Marine(CharDef _characterDefinition, Vector2 location, Level _currentLevel, GameCharacter _heroCharacter, GameCharacter[] _enemyList) {	
		
		enemyList = _enemyList;
		heroCharacter = _heroCharacter;
		// Copying the hero's current position means the first maintainGoalX call sees zero hero
		// movement.
		lastHeroCharacterLoc = heroCharacter.getLoc().cpy();
		
		//common variables
		charDef = _characterDefinition;
		
		for(int i = 0; i < pressedKeysCurrent.length; i++)
			pressedKeysCurrent[i] = false;
		
		// Stores the caller's vector itself, so the character's movement changes that same
		// Vector2.
		charLoc = location;
		charTraj = new Vector2(0,0);
		
		// The initial goal is a random X within 300 of the hero; only the lower bound is clamped
		// here, and the upper level bound is applied by maintainGoalX on the first Update.
		goalX = MathUtils.random(heroCharacter.getLoc().x - minHeroDistanceMargin, heroCharacter.getLoc().x + minHeroDistanceMargin);
		if(goalX < 0)
			goalX = 0;
		
		currentLevel = _currentLevel;
		weaponID = 0;
		// While dropping is true, getInput sends no left or right presses.
		dropping = true;
	}
	
	public void getStartingGoal() {
		goalX = MathUtils.random(heroCharacter.getLoc().x - minHeroDistanceMargin, heroCharacter.getLoc().x + minHeroDistanceMargin);
		if(goalX < 0)
			goalX = 0;
	}
	
	public void Update(float elapsedTime) {
		
		timeSinceLastFire += elapsedTime;
		timeSinceLastAssessment += elapsedTime;
		timeSinceLastCheckForAttack += elapsedTime;
		
		if(timeSinceLastAssessment > maxTimesinceLastAssessment) {
			timeSinceLastAssessment = 0;
			
			//if we don't have a valid enemy, find us a new one.
			if(targetChar == -1 || enemyList[targetChar].isDying())
				findNewTarget();
			
			//periodically reassess the distance to our target
			elapsedTimeSinceLastTargetDistanceAssessment += elapsedTime;
			if(elapsedTimeSinceLastTargetDistanceAssessment > assessTargetDistanceTime && targetChar != -1)	{
				assessTargetDistance();
				elapsedTimeSinceLastTargetDistanceAssessment = 0.0f;	
			}
		}
		
		//keep the goal following the hero and inside the level bounds
		maintainGoalX();
		
		//usual code
		if(!dying) {
			// getInput must run before handleInput because it rebuilds the pressedKeysCurrent
			// array that handleInput reads; both are skipped while dying, so the keys from the
			// last live frame stay set.
			getInput();		
			handleInput();
		}
		super.Update(elapsedTime);		
	}
	
	private void maintainGoalX() {
		
		// Example: if the hero moved from x 500 to 530 since the last frame, a catching-up goal at
		// 800 becomes 830.
		if(catchingUp) {
			//will shift the goal by the amount the hero has moved - to try and keep up.
			goalX += (heroCharacter.getLoc().x - lastHeroCharacterLoc.x);
		}
	
		//set the last location
		lastHeroCharacterLoc = heroCharacter.getLoc().cpy();
		
		// Clamps the goal to the range from 2 to xSize - 2 collision squares.
		if(goalX < Constants.collisionSquareSize * 2)
			goalX = Constants.collisionSquareSize * 2;
		else {
			if(goalX > (currentLevel.getXSize()-2) * Constants.collisionSquareSize)
				goalX = (currentLevel.getXSize()-2) * Constants.collisionSquareSize;
		}
	}
	
	/**
	 * Picks the index of the nearest living enemy by straight-line distance. Ties keep the lower
	 * index because the comparison is strict, and an empty or all-dying list yields -1.
	 */
	private void findNewTarget() {
		
		int closestID = -1;
		
		for(int i = 0; i < enemyList.length; i++) {
			
			if(enemyList[i].isDying() == false) {
				
				if(closestID == -1)
					closestID = i;
				else {
					if(enemyList[i].getLoc().dst(charLoc) < enemyList[closestID].getLoc().dst(charLoc))
						closestID = i;
				}
			}
		}		
		targetChar = closestID;
	}
	
	private void assessTargetDistance() {
	}
	
	protected void getInput() {
	
		//keep fire held if it was pressed, clear everything else
		if(pressedKeysCurrent[Constants.keyFire]) {

			// Fire survives the reset so that a shot decision holds until the next 0.5 s attack
			// check.
			for(int i = 0; i < pressedKeysCurrent.length; i++) {
				pressedKeysCurrent[i] = false;
			}
			pressedKeysCurrent[Constants.keyFire] = true;	
		}
		else  {
			for(int i = 0; i < pressedKeysCurrent.length; i++) {
				pressedKeysCurrent[i] = false;
			}
		}
		
		// Left is checked first and right only if left returns false; both checks can change
		// catchingUp and goalX as a side effect.
		if(dropping == false) {
			if(NeedToMoveLeft()) {
				pressedKeysCurrent[Constants.keyLeft] = true;
			}
			else if(NeedToMoveRight()) {
				pressedKeysCurrent[Constants.keyRight] = true;
			}
		}
		
		// Jumping is evaluated even while dropping.
		if(NeedToJump()) {
			pressedKeysCurrent[Constants.keyJump] = true;
		}
		
		// FaceEnemy runs before the attack check so that NeedToAttack builds the muzzle offset for
		// the updated facing.
		if(PermissionToFire()) {
			FaceEnemy();
		}
		
		//only check for an attack every so often.
		if(timeSinceLastCheckForAttack > maxTimesinceLastCheckForAttack) {
			timeSinceLastCheckForAttack = 0;
			if(NeedToAttack()) {
				pressedKeysCurrent[Constants.keyFire] = true;
			}
			else {
				pressedKeysCurrent[Constants.keyFire] = false;
			}
		}
	}
	
	/**
	 * Grants firing whenever a target exists and the character is not catching up. While catching
	 * up, it grants it only if the target is on the side faced, e.g. facing left at x 400 with the
	 * target at 300.
	 */
	private boolean PermissionToFire() {
		
		boolean permissionToFire = false;
		
		if(targetChar != -1) {
			
			if(catchingUp == false)
				permissionToFire = true;
			else {
				if(facingLeft) {
					if(charLoc.x > enemyList[targetChar].getLoc().x)
						permissionToFire = true;
				}
				else {
					if(charLoc.x < enemyList[targetChar].getLoc().x)
						permissionToFire = true;
				}
			}
		}
		
		return permissionToFire;
	}
	
	private void FaceEnemy() {
		if(targetChar > -1) {
			if(enemyList[targetChar].getLoc().x < charLoc.x)
				facingLeft = true;
			else
				facingLeft = false;
		}		
	}
	
	/**
	 * Returns true only when goalX is more than 20 units to the right, e.g. x 100 with goal 130.
	 * Within 20 units it clears catchingUp, and if the hero is farther than maxHeroDistanceMargin
	 * it draws and clamps a new goal, which is acted on in a later frame.
	 */
	private boolean NeedToMoveRight() {
		
		if(charLoc.x < goalX) {
			
			//are we catching up?
			if(Math.abs(charLoc.x - goalX) > 20) {
				catchingUp = true;
				maxHeroDistanceMargin = MathUtils.random(250.0f,400.0f);
				return true;
			}
			else
				catchingUp = false;
			
			//are we too far from hero?
			float distanceToHero = Math.abs(charLoc.x - heroCharacter.getLoc().x);
			
			if(distanceToHero > maxHeroDistanceMargin) {
				
				goalX = MathUtils.random(heroCharacter.getLoc().x - minHeroDistanceMargin, heroCharacter.getLoc().x + minHeroDistanceMargin);	
				
				if(goalX < Constants.collisionSquareSize * 2)
					goalX = Constants.collisionSquareSize * 2;
				else {
					if(goalX > (currentLevel.getXSize()-2) * Constants.collisionSquareSize)
						goalX = (currentLevel.getXSize()-2) * Constants.collisionSquareSize;
				}
			}
		}
		return false;
	}
	
	/**
	 * Mirror of NeedToMoveRight for a goal to the left.
	 */
	private boolean NeedToMoveLeft() {
		
		if(charLoc.x > goalX) {
			
			//are we catching up?
			if(Math.abs(charLoc.x - goalX) > 20) {
				catchingUp = true;
				maxHeroDistanceMargin = MathUtils.random(250.0f,400.0f);
				return true;
			}
			else
				catchingUp = false;
			
			//are we too far from hero?
			float distanceToHero = Math.abs(charLoc.x - heroCharacter.getLoc().x);
			
			if(distanceToHero > maxHeroDistanceMargin) {
				
				goalX = MathUtils.random(heroCharacter.getLoc().x - minHeroDistanceMargin, heroCharacter.getLoc().x + minHeroDistanceMargin);	
				
				if(goalX < Constants.collisionSquareSize * 2)
					goalX = Constants.collisionSquareSize * 2;
				else {
					if(goalX > (currentLevel.getXSize()-2) * Constants.collisionSquareSize)
						goalX = (currentLevel.getXSize()-2) * Constants.collisionSquareSize;
				}
			}			
		}
		return false;
	}
	
	/**
	 * Asks the level, through shotFired, about a shot from the muzzle and reports whether the
	 * result is non-zero; with no target it returns false.
	 */
	private boolean NeedToAttack() {
		boolean fired = false;
		
		if(targetChar != -1) {	
			if(facingLeft) {
				// The muzzle sits 70 units from weaponPosition in the facing direction, with y
				// reduced by 20.
				offset.x = -70;
				offset.y = -20;
			}
			else {
				offset.x = 70;
				offset.y = -20;
			}
			muzzleLocation.x = weaponPosition.x + offset.x;
			muzzleLocation.y = weaponPosition.y + offset.y;

			fired = currentLevel.shotFired(muzzleLocation, 0.0f, facingLeft, weaponID, true) != 0;
			
		}
		else {
			
			if(targetChar != -1 && enemyList[targetChar].isDying()) {
				fired = false;
			}				
		}	
		return fired;
	}
	
	/**
	 * Works in collision cells. When the goal is in another column, it reads the top cell of the
	 * next column in that direction and jumps if that index is not greater than ourY; e.g. ourY 10
	 * with topY 10 gives 9 - 10 < 0 and a jump, while topY 11 gives no jump.
	 */
	private boolean NeedToJump() {
		
		int ourX = (int)(charLoc.x / Constants.collisionSquareSize);
		int ourY = (int)(charLoc.y / Constants.collisionSquareSize);
		
		int targetX = (int)(goalX / Constants.collisionSquareSize);
		if(ourX < targetX) {
			int topY = currentLevel.getTopYCell(ourX+1);
			if((topY-1) - ourY < 0)
				return true;
		}
		else {
			if(ourX > targetX) {
				int topY = currentLevel.getTopYCell(ourX-1);
				if((topY-1) - ourY < 0)
					return true;
			}			
		}
		
		return false;
	}
	
	protected void handleInput() {
		
		//are we firing?
		boolean firing = false;
		boolean moving = false;
		
		// The wait between shots scales with the weapon's rate of fire: a rate of 1.0 gives
		// exactly baseFiringRate, and 1.5 gives half of it.
		float maxWaitTime = (Constants.baseFiringRate * ( 2 - Constants.weaponArray[weaponID].getRateOfFire()));
			
		if(pressedKeysCurrent[Constants.keyFire]) {
			
			if(weaponOverheating == false) {
				
				if(timeSinceLastFire > maxWaitTime) {
					
					timeSinceLastFire = 0;
					firing = true;
		
					// Picks the attack animation by weapon class; holding up or down selects the
					// angled variant.
					switch(Constants.weaponArray[weaponID].getWeaponClass()) {
					
					case Constants.weaponClass_Light : {
						
						if(pressedKeysCurrent[Constants.keyUp])
							setAnim("lightattackup", false);
						else {					
							if(pressedKeysCurrent[Constants.keyDown])
								setAnim("lightattackdown", false);
							else
								setAnim("lightattack", false);
						}
						break;
					}
					case Constants.weaponClass_Medium : {
						
						if(pressedKeysCurrent[Constants.keyUp])
							setAnim("mediumattackup", false);
						else {					
							if(pressedKeysCurrent[Constants.keyDown])
								setAnim("mediumattackdown", false);
							else
								setAnim("mediumattack", false);
						}
						break;
					}
					case Constants.weaponClass_Heavy : {
						
						if(pressedKeysCurrent[Constants.keyUp])
							setAnim("heavyattackup", false);
						else {					
							if(pressedKeysCurrent[Constants.keyDown])
								setAnim("heavyattackdown", false);
							else
								setAnim("heavyattack", false);
						}
						break;
					}
					}			
				}
			}
		}
	
		if(pressedKeysCurrent[Constants.keyRight]) {
			moving = true;
			// Horizontal speed and facing change only while grounded, so in the air this code
			// leaves charTraj.x as it was.
			if(charState == CharState.GROUNDED) {
				setAnim("run", false, 0);
				charTraj.x = 200.0f;
				facingLeft = false;
			}
		}
		if(pressedKeysCurrent[Constants.keyLeft]) {
			moving = true;
			if(charState == CharState.GROUNDED) {
				setAnim("run", false, 0);
				charTraj.x = -200.0f;
				facingLeft = true;
			}
		}
		
		//bad - should be able to also hold shoot and lookup/down
		if(pressedKeysCurrent[Constants.keyUp]) {
			// Look animations start only on the frame the key is first pressed, and not when an
			// attack started this frame.
			if(pressedKeysHistory[Constants.keyUp] == false) {
				if(firing == false) {
					setAnim("lookup", false);					
				}
			}
		}
		
		if(pressedKeysCurrent[Constants.keyDown]) {
			if(pressedKeysHistory[Constants.keyDown] == false) {
				if(firing == false) {
					setAnim("lookdown", false);					

				}
			}
		}
		
		if(pressedKeysCurrent[Constants.keyJump]) {
			if(charState == CharState.GROUNDED) {
				setAnim("jump", false);
				// Jump is given a negative value here, and the jump plays only from the ground.
				Jump(-1000.0f);
			}
		}
		
		// Requests idle on grounded frames with no left or right press.
		if(!moving) {
			if(charState == CharState.GROUNDED)
				setAnim("idle", false, 0);
		}
	}

}
