/*
 * Loads one level, runs it each frame, works out shots and melee hits against characters and a
 * grid of solid cells, and draws everything in layers. ReadSegmentDefinitions takes the shared
 * managers from ManagersAndHUD, binds them to this level and parses the campaign's segment file
 * into segDef. Read then takes the level stream and fills the segments, the collision grid col and
 * the event slots, and spawns the player. Update moves the timers, managers and events forward and
 * recomputes scroll. Draw uses scroll for parallax. Shots use two scans that write the shared hit
 * locations and side flags, which shotFired reads right after each call.
 */
package com.norlano.full.levelClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;
import com.norlano.full.ManagersAndHUD;
import com.norlano.full.Utilities;
import com.norlano.full.bulletLineClasses.BulletLineManager;
import com.norlano.full.charClasses.GameCharacter;
import com.norlano.full.eventClasses.Event;
import com.norlano.full.eventClasses.Event_AirAttack;
import com.norlano.full.eventClasses.Event_Dropship;
import com.norlano.full.eventClasses.Event_OnScreenText;
import com.norlano.full.eventClasses.Event_OrbitalBombardment;
import com.norlano.full.eventClasses.Event_Reinforce;
import com.norlano.full.eventClasses.Event_Rush;
import com.norlano.full.gamePadClasses.GamePad;
import com.norlano.full.gamePadClasses.PlayerMeters;
import com.norlano.full.onScreenClasses.DropshipManager;
import com.norlano.full.onScreenClasses.OnScreenManager;
import com.norlano.full.particleClasses.ParticleManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Holds both the static level data (segments, grid, events) and the per-frame camera, shake and
 * hit state, so one instance serves a single loaded level.
 */
public class Level {

	/************************************************************************
	 * Level class - this class is the interface between the rest of the    *
	 * game and the segment and collision map logic of a level.             *
	 * It reads the segment definitions and the level data,                 *
	 * updates the level and everything in it,                              *
	 * and draws the level and everything in it.                            *
	 ***********************************************************************/

	protected GameEngine gameEngine;
	/**
	 * The managers are shared singletons taken from ManagersAndHUD in ReadSegmentDefinitions, not
	 * owned by the level.
	 */
	protected BulletLineManager bulletLineManager;
	protected EnemyManager enemyManager;
	protected GoodGuysManager goodGuysManager;
	private DropshipManager dropshipManager;
	OnScreenManager onScreenManager;
	GamePad gamePad;
	PlayerMeters playerMeters;
	/**
	 * Which face of a solid cell the last world scan hit; at most one is true, and all are false
	 * when nothing was hit.
	 */
	boolean leftWorldHit = false, rightWorldHit = false, topWorldHit = false, bottomWorldHit = false;
	/**
	 * Which face of an enemy box the last enemy scan hit; cleared at the start of each scan and
	 * again whenever a nearer hit replaces the current one.
	 */
	boolean leftEnemyHit = false, rightEnemyHit = false, topEnemyHit = false, bottomEnemyHit = false;
	ParticleManager particleManager;
	/**
	 * Grid size in cells, read in Read; col is indexed [x][y].
	 */
	protected int xSize, ySize;
	/**
	 * shakingAttack turns on recurring shakes; shaking marks a shake that is running now.
	 */
	boolean shakingAttack = false, shaking = false;
	/**
	 * Shake timers in seconds: shakingTimeElapsed runs within a shake, and timeSinceLastShake
	 * counts the gap between shakes up to timeForShake.
	 */
	float shakingMaxTime = 0, shakingTimeElapsed = 0, timeSinceLastShake = 0, timeForShake = 0;
	/**
	 * A cell value of 1 is solid; every other value is passable.
	 */
	int[][] col;
	/**
	 * Set by getWorldHitLocationFromBullet; null when the bullet line meets no solid cell.
	 */
	protected Vector2 worldHitLocation;
	/**
	 * Set by getEnemyHitLocationFromBullet; null when no enemy box is crossed.
	 */
	protected Vector2 enemyHitLocation;
	/**
	 * Picks this level's slice of the shared background texture in Draw.
	 */
	protected int ID = 0;
	private int screenWidth;
	private int screenHeight;
	private int xPixelWidth;
	private int yPixelHeight;
	/**
	 * Per-segment draw values, overwritten for each segment in Draw.
	 */
	private float xScale = 1, yScale = 1, rotation = 0;
	protected boolean menuLevel = false;
	protected int campaign = 0;
	protected int playerWeaponID = 0;
	protected int difficultyLevel = 0;
	protected Vector2 goalPosition = new Vector2();
	protected int soldiersNeededAlive = 0;
	/**
	 * Counted down by Update, so it holds the time remaining and can go negative.
	 */
	protected float timeLimit = 0;
	protected float timeElapsed = 0;
	/**
	 * Best time seen so far; getRecord can raise it.
	 */
	protected float currentRecord = 0;
	protected int enemiesNeedKilled = 0;
	protected int startingSoldiers = 0;

	/**
	 * Fixed event slots; Read reads exactly one entry per slot.
	 */
	Event[] eventList = new Event[27];

	protected int LAYER_NUM = 4;	// number of segment layers
	protected int SEGMENT_NUM = 256;// number of segments per layer
	private Vector2 segmentDrawPosition = new Vector2(); // used because I dont
															// create
															// new vector2s
															// during a draw

	Segment[][] Seg;
	/**
	 * Indexed by the definition index that each Segment stores.
	 */
	SegmentDefinition[] segDef;

	/**
	 * Reusable objects, so shots and draws avoid allocating new ones.
	 */
	Rectangle sRect = new Rectangle();
	Vector2 collisionTester = new Vector2();
	Rectangle collisionBox;
	Rectangle collisionRect = new Rectangle();

	boolean mWasPressed = false;
	
	/**
	 * Camera offset in screen pixels, rebuilt each Update and passed to every manager's Draw.
	 */
	private Vector2 scroll = new Vector2(0, 0);
	/**
	 * Horizontal distance in world pixels; any live enemy closer than this makes the enemy scan
	 * return -99.
	 */
	private float maxMeleeDistance = 50;

	public Level() {
	}

	/**
	 * Keeps the given managers, but ReadSegmentDefinitions reassigns all five from ManagersAndHUD.
	 */
	public Level(GamePad _gamePad, GoodGuysManager _goodGuysManager, EnemyManager _enemyManager, DropshipManager _dropShipManager, PlayerMeters _playerMeters) {
		gamePad = _gamePad;
		goodGuysManager = _goodGuysManager;
		enemyManager = _enemyManager;
		dropshipManager = _dropShipManager;
		playerMeters = _playerMeters;
	}

	public void setAsMenuLevel(){
		menuLevel = true;
	}
	
	public boolean isMenuLevel(){
		return menuLevel;
	}
	
	public int getXSize(){
		return xSize;
	}
	
	public int getYSize(){
		return ySize;
	}
	
	/**
	 * Binds the managers before parsing. Each setLevel call comes before that manager's
	 * initialize, and the player meters get the player only after goodGuysManager is initialized.
	 * The file has a header line and then records until a line starting with "#end". Other "#"
	 * lines are skipped. A record is a name line, a line "x1 y1 x2 y2" and a flags integer. For
	 * example, "10 20 74 52" gives x=10, y=20, width=64, height=32. If the file does not exist,
	 * nothing is read and no error is raised.
	 */
	public void ReadSegmentDefinitions() {
		bulletLineManager = ManagersAndHUD.bulletLineManager;

		particleManager = ManagersAndHUD.particleManager;
		particleManager.setLevel(this);

		onScreenManager = ManagersAndHUD.onScreenManager;
		
		gamePad = ManagersAndHUD.gamePad;

		goodGuysManager = ManagersAndHUD.goodGuysManager;
		goodGuysManager.setLevel(this);
		enemyManager = ManagersAndHUD.enemyManager;
		enemyManager.setLevel(this);
		goodGuysManager.intialize(gamePad, playerWeaponID);
		enemyManager.intialize(true, campaign);
		
		dropshipManager = ManagersAndHUD.dropshipManager;
		playerMeters = ManagersAndHUD.playerMeters;
		playerMeters.setLevel(this);
		playerMeters.setCharacter(goodGuysManager.getPlayerCharacter());

		// Screen size is cached here for the scroll centring, the bounds clamp and the length of a
		// missed shot's line.
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		InputStream inStream;
		InputStreamReader inputreader;
		BufferedReader buffreader;
		String line;
		// Starts at -1 so the first record is stored at index 0.
		int curDef = -1;
		Rectangle srcRect;
		// Never changes, so every definition refers to texture 0.
		int currentTex = 0;
		
		// The path is built from the campaign folder, the campaign number and the segment file
		// name.
		String fileName = Constants.campaign_Folder_Path.concat(Integer.toString(campaign).concat(Constants.level_Segment_FileName));

		FileHandle file = Gdx.files.internal(fileName);
		if (file.exists()) {
			inStream = file.read();
			inputreader = new InputStreamReader(inStream);
			buffreader = new BufferedReader(inputreader);

			line = Utilities.ReadString(buffreader); // skips the first line

			while (true) {
				// A new rectangle for each record, so each definition keeps its own source
				// rectangle.
				srcRect = new Rectangle();

				line = Utilities.ReadString(buffreader);

				if (line.startsWith("#")) {

					// #end tells loop when file is terminated
					if (line.startsWith("#end")) {
						try {
							buffreader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;
					}

				}

				else {
					curDef++;

					String name = line;
					line = Utilities.ReadString(buffreader);
					String[] split = line.split(" ");
					// A coordinate line with fewer than four tokens leaves the source rectangle at
					// zero size.
					if (split.length > 3) {
						srcRect.x = Integer.parseInt(split[0]);
						srcRect.y = Integer.parseInt(split[1]);
						srcRect.width = Integer.parseInt(split[2]) - srcRect.x;
						srcRect.height = Integer.parseInt(split[3])
								- srcRect.y;
					}

					int flags = Utilities.ReadInt(buffreader);

					segDef[curDef] = new SegmentDefinition(name, currentTex, srcRect,
							flags);

				}
			}
		}
	}

	/**
	 * Reads the stream in a fixed order: nine header integers, then LAYER_NUM times SEGMENT_NUM
	 * segment entries, then the grid, then one entry per event slot, and finally places the
	 * player. The managers must already be set, because the difficulty, the event tracking and the
	 * spawn all go through them.
	 */
	public void Read(BufferedReader buffreader) {

		difficultyLevel = Utilities.ReadInt(buffreader);
		enemyManager.setDifficultyLevel(difficultyLevel);
		soldiersNeededAlive = Utilities.ReadInt(buffreader);
		// The file stores the limit as a whole number of seconds.
		timeLimit = Utilities.ReadInt(buffreader);
		enemiesNeedKilled = Utilities.ReadInt(buffreader);
		goalPosition.x = Utilities.ReadInt(buffreader);
		goalPosition.y = Utilities.ReadInt(buffreader);
		startingSoldiers = Utilities.ReadInt(buffreader);
		xSize = Utilities.ReadInt(buffreader);
		ySize = Utilities.ReadInt(buffreader);

		col = new int[xSize][ySize];

		// Pixel size of the level without zoom; BringScrollWithinBounds uses it.
		xPixelWidth = xSize * Constants.collisionSquareSize;
		yPixelHeight = ySize * Constants.collisionSquareSize;

		for (int l = 0; l < LAYER_NUM; l++) {
			for (int i = 0; i < SEGMENT_NUM; i++) {
				int defIdx = Utilities.ReadInt(buffreader);
				// -1 marks an empty slot and is followed by no data; any other value is followed
				// by five floats: x, y, rotation, x scale, y scale.
				if (defIdx == -1) {
					Seg[l][i] = null;
				} else {
					Seg[l][i] = new Segment();
					Seg[l][i].SetDefIdx(defIdx);
					// Java evaluates arguments from left to right, so the first float read becomes
					// x.
					Seg[l][i].SetLoc(new Vector2(Utilities.ReadFloat(buffreader),
							Utilities.ReadFloat(buffreader)));
					Seg[l][i].SetRot(Utilities.ReadFloat(buffreader));
					Seg[l][i].SetScale(new Vector2(Utilities.ReadFloat(buffreader),
							Utilities.ReadFloat(buffreader)));
					
				}
			}
		}
		// Column-major order: every row of column 0 is read first, then column 1, and so on.
		for (int x = 0; x < xSize; x++) {
			for (int y = 0; y < ySize; y++) {
				col[x][y] = Utilities.ReadInt(buffreader);
			}
		}
		for (int i = 0; i < eventList.length; i++) {
			// A -1 marker leaves the slot empty. Any other marker value is discarded, and the
			// event type comes next.
			if (Utilities.ReadInt(buffreader) == -1) {
				eventList[i] = null;
			} else {
				int eventType = Utilities.ReadInt(buffreader);
					if (eventType == Constants.REINFORCE){
						eventList[i] = new Event_Reinforce();
					} else if (eventType == Constants.RUSH){
						eventList[i] = new Event_Rush();
					} 
						if (eventType == Constants.AIRATTACK){
							eventList[i] = new Event_AirAttack();
						} else if (eventType == Constants.DROPSHIP){
							eventList[i] = new Event_Dropship();
						} else if (eventType == Constants.ONSCREENTEXT){
							eventList[i] = new Event_OnScreenText();
						} else if (eventType == Constants.ORBITALBOMBARDMENT){
							eventList[i] = new Event_OrbitalBombardment();
						}
						// Every event type reads the same fixed set of fields in the same order,
						// whatever its type.
						eventList[i].eventPosition = new Vector2(Utilities.ReadFloat(buffreader), Utilities.ReadFloat(buffreader));
						eventList[i].OBPosition1 = new Vector2(Utilities.ReadFloat(buffreader), Utilities.ReadFloat(buffreader));
						eventList[i].OBPosition2 = new Vector2(Utilities.ReadFloat(buffreader), Utilities.ReadFloat(buffreader));
						eventList[i].OBPosition3 = new Vector2(Utilities.ReadFloat(buffreader), Utilities.ReadFloat(buffreader));
						eventList[i].eventString1 = Utilities.ReadString(buffreader);
						eventList[i].eventString2 = Utilities.ReadString(buffreader);
						// eventString1 becomes both lines joined by a newline; eventString2 still
						// holds the second line on its own.
						eventList[i].eventString1 = eventList[i].eventString1  + "\n" + eventList[i].eventString2;
						eventList[i].soldiersAdded = Utilities.ReadInt(buffreader);
						eventList[i].enemiesAttacking  = Utilities.ReadInt(buffreader);
						eventList[i].intensityLevel = Utilities.ReadInt(buffreader);
						eventList[i].duration = Utilities.ReadInt(buffreader);
						// Each event follows the player and keeps a reference back to this level.
						eventList[i].trackingCharacter = goodGuysManager.getPlayerCharacter();
						eventList[i].currentLevel = this;
					}
				}
		// Spawns in the middle column, using integer division. With xSize 40 and 32-pixel cells,
		// xSize/2 is 20, so x is 640 and the column is 20.
		Vector2 playerLoc = new Vector2(xSize/2 * Constants.collisionSquareSize, 0);
		int x = (int) (playerLoc.x / Constants.collisionSquareSize);
		int max = getYSize();
		// Fallback when the column has no solid cell: one pixel above the bottom row.
		playerLoc.y = (max -1) * Constants.collisionSquareSize -1;
		// Finds the first solid cell from row 0 and places the player one pixel above its top
		// edge. With 32-pixel cells and ground at row 12, y is 383, which shows that y grows
		// downward.
		for (int y = 0; y < max; y++){
			if (col[x][y] == 1){
				playerLoc.y = y * Constants.collisionSquareSize -1;
				break;
			}
		}
		goodGuysManager.getPlayerCharacter().setLocation(playerLoc);
		goodGuysManager.getPlayerCharacter().Jump(-400f);
		// cpy gives each marine its own vector, so none of them shares the spawn vector with the
		// player.
		goodGuysManager.addMarine(playerLoc.cpy());
		goodGuysManager.addMarine(playerLoc.cpy());
		goodGuysManager.addMarine(playerLoc.cpy());
		goodGuysManager.addMarine(playerLoc.cpy());

	}

	public float getTimeRemaining(){
		return timeLimit;
	}
	
	public float getTimeElapsed(){
		return timeElapsed;
	}
	
	public int getMarinesAlive(){
		return goodGuysManager.getGoodGuysAlive();
	}
	
	/**
	 * Raises the stored record to timeElapsed when that is larger, keeps it, and returns it. A
	 * record of 30 with 42 seconds elapsed becomes 42.
	 */
	public float getRecord(){
		if( timeElapsed > currentRecord)
			currentRecord = timeElapsed;
		
		return currentRecord;
	}
	
	/**
	 * The timers move forward before the pause check, so the frame that pauses still counts. A
	 * dying player reports failure but the frame goes on. A menu level skips the pad, good guys
	 * and enemies but still runs particles, on-screen items, dropships, meters, bullets and
	 * events. Scroll is computed after the characters move, and the shake is added after the
	 * clamp, so it can push the view a few pixels past the bounds.
	 */
	public void Update(float elapsedTime) {
		
	timeLimit -= elapsedTime; // counts the time limit down
		
	timeElapsed += elapsedTime;

		if (Gdx.input.isKeyPressed(Keys.C)) {
		}
		if (goodGuysManager.getPlayerCharacter().isDying()) {
			gameEngine.levelFailed(timeElapsed);
		}
		if (Gdx.input.isKeyPressed(Keys.P) || gamePad.isPausePressed()) {
			gameEngine.pauseGame();
			return;
		}
		if (Gdx.input.isKeyPressed(Keys.M)) {
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
		}
		if (Gdx.input.isKeyPressed(Keys.LEFT)) {
		}
		if (Gdx.input.isKeyPressed(Keys.UP)) {
		}
		if (Gdx.input.isKeyPressed(Keys.DOWN)) {
		}
		if (Gdx.input.isKeyPressed(Keys.E)){
		}
		if (Gdx.input.isKeyPressed(Keys.T)){
		}
		if (!menuLevel) {
			gamePad.Update(elapsedTime);
			goodGuysManager.Update(elapsedTime);
			enemyManager.Update(elapsedTime, scroll);
		}
		particleManager.Update(elapsedTime);
		onScreenManager.Update(elapsedTime);
		dropshipManager.Update(elapsedTime);
		playerMeters.Update(elapsedTime);

		bulletLineManager.Update(elapsedTime);
		
		for (int i = 0; i < eventList.length; i++){
			if (eventList[i] != null){
				eventList[i].update(elapsedTime);
			}
		}

		// Centres the player horizontally. A player at x=500 with Zoom 1 and an 800-pixel screen
		// gives scroll.x = 100.
		scroll.x = (goodGuysManager.getPlayerCharacter().getLoc().x * GameEngine.Zoom) - ((screenWidth / 2.0f));
		// Vertical scroll from a 600-pixel reference height. Player y=300, screen height 600 and
		// Zoom 1 give 600 - 600 = 0.
		scroll.y = 600f - (goodGuysManager.getPlayerCharacter().getLoc().y + (screenHeight / 2.0f)) * GameEngine.Zoom;

		BringScrollWithinBounds();
		
		// The gap timer only runs between shakes, so each wait is measured from the end of the
		// last shake.
		if (!shaking && shakingAttack){
			timeSinceLastShake += elapsedTime;
		if (timeSinceLastShake > timeForShake){
			shaking = true;
			shakingTimeElapsed = 0;
			shakingMaxTime = 2;
			// MathUtils.random(int, int) includes both ends, so the next gap is a whole 2 to 6
			// seconds.
			timeForShake = MathUtils.random(2, 6);
			timeSinceLastShake = 0;
			}
		}
		
		if (shaking){
			shakingTimeElapsed += elapsedTime;
			if (shakingTimeElapsed > shakingMaxTime){
				shaking = false;
			}
			
			// The remaining shake time, capped at 1, scales a jitter of up to 4 pixels. It stays
			// full for the first second and then fades. With 1.5 of 2 seconds gone the multiplier
			// is 0.5 and the jitter is ±2.
			float multiplier = shakingMaxTime - shakingTimeElapsed;
			if (multiplier > 1){
				multiplier = 1;
			}
			
			int limit = (int)(4 * multiplier);
			scroll.x += MathUtils.random(-limit,limit);
			scroll.y += MathUtils.random(-limit,limit);
		}
	}

	/**
	 * Keeps scroll.x between 0 and the zoomed level width minus the screen width. Every branch
	 * applies the same vertical limit, so scroll.y never falls below 600 - yPixelHeight*Zoom. With
	 * a 960-pixel level at Zoom 1 that limit is -360. No upper limit on scroll.y is applied.
	 */
	private void BringScrollWithinBounds() {
		if (scroll.x <= 0) {
			scroll.x = 0;
			if ((-scroll.y) + 600f > yPixelHeight
					* GameEngine.Zoom) {
				scroll.y = -yPixelHeight * GameEngine.Zoom
						+ 600f;
			}
		} else if (scroll.x + screenWidth > xPixelWidth * GameEngine.Zoom) {
			scroll.x = xPixelWidth * GameEngine.Zoom - screenWidth;
			if ((-scroll.y) + 600f > yPixelHeight
					* GameEngine.Zoom) {
				scroll.y = -yPixelHeight * GameEngine.Zoom
						+ 600f;
			}
		} else if ((-scroll.y) + 600f > yPixelHeight
				* GameEngine.Zoom) {
			scroll.y = -yPixelHeight * GameEngine.Zoom
					+ 600f;
		}
	}

	
	/**
	 * Rows above or below the grid count as blocked, so a falling character stops at the grid's
	 * bottom edge. Inside the grid, only a cell value of 1 blocks.
	 */
	public boolean checkYCol(Vector2 testPosition) {
		int x = (int) (testPosition.x / Constants.collisionSquareSize);
		int y = (int) (testPosition.y / Constants.collisionSquareSize);
		boolean blocked;
		
		if (y < ySize && y >= 0) {
			int collision = col[x][y];
			// right now its a binary either/or system for collision map
			blocked = (collision == 1);
		}else {
			blocked = true;
		}

		return blocked;
	}
	
	/**
	 * Tests the raw x for >= 0, not the cell index. An x of -5 truncates to cell 0 but still
	 * counts as blocked. Anything outside the grid on either axis is blocked.
	 */
	public boolean checkXCol(Vector2 testPosition) {
		int x = (int) (testPosition.x / Constants.collisionSquareSize);
		int y = (int) (testPosition.y / Constants.collisionSquareSize);
		boolean blocked;
		if (x < xSize && testPosition.x >= 0) {
			if (y < ySize && y >= 0) {
				int collision = col[x][y];
				blocked = (collision == 1);
			} else {
				blocked = true;
			}

		} else {
			blocked = true;
		}
		return blocked;
	}

	public int  shotFired(Vector2 muzzlePosition, float slope, boolean facingLeft, int weaponID, boolean testShot) {
		// Finds the closest enemy hit and world hit along the bullet line and
		// draws the bullet line with impact particles up to whichever is closer.
		// Returns -99 if an enemy is within melee distance, 1 if an enemy was
		// hit, otherwise 0. Test shots only compute the result.

		int hitEnemyID = getEnemyHitLocationFromBullet(muzzlePosition, slope,
				facingLeft);
		// The enemy scan runs first, so a -99 result skips the world scan, the line and the
		// particles.
		if (hitEnemyID == -99) { // too close to return a shot at!
			return -99;
		}
		// Writes worldHitLocation and the world side flags that the branches below read.
		getWorldHitLocationFromBullet(muzzlePosition, slope, facingLeft);
		if (hitEnemyID > -1) { // an enemy was hit
			if (worldHitLocation != null){
				// a world object may be hit as well
				if (worldHitLocation.dst(muzzlePosition) < enemyHitLocation
						.dst(muzzlePosition)) {
					// world object hit is closer, so draw up to there
					if (!testShot){
					bulletLineManager.addBulletLine((int) muzzlePosition.x,
							(int) muzzlePosition.y, (int) worldHitLocation.x,
							(int) worldHitLocation.y);
						// Shrapnel and smoke fly away from the face that was struck. A left-face
						// hit sends them toward negative x, back toward the shooter. Each world
						// hit adds four shrapnel, one smoke and one impact.
						if (leftWorldHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(worldHitLocation), new Vector2(-40, MathUtils.random(-70,70)));
							}
							particleManager.addSmoke(new Vector2(worldHitLocation), new Vector2(-30, MathUtils.random(-10,10)));
							particleManager.addImpact(new Vector2(worldHitLocation), new Vector2(0, 0));
						} else if (rightWorldHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(worldHitLocation), new Vector2(+40, MathUtils.random(-70,70)));
							}
							particleManager.addSmoke(new Vector2(worldHitLocation), new Vector2(+30, MathUtils.random(-10,10)));
							particleManager.addImpact(new Vector2(worldHitLocation), new Vector2(0, 0));
						} else if (topWorldHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(worldHitLocation), new Vector2(MathUtils.random(-70,70), -40));
							}
							particleManager.addSmoke(new Vector2(worldHitLocation), new Vector2(MathUtils.random(-10,10), -30));
							particleManager.addImpact(new Vector2(worldHitLocation), new Vector2(0, 0));
						} else { // must be bottom hit.
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(worldHitLocation), new Vector2(MathUtils.random(-70,70), +40));
							}
							particleManager.addSmoke(new Vector2(worldHitLocation), new Vector2(MathUtils.random(-10,10), +30));
							particleManager.addImpact(new Vector2(worldHitLocation), new Vector2(0, 0));
						}
					}
					// The world blocked the shot before the enemy, so no damage is dealt and 0 is
					// returned.
					return 0;
				} else { // enemy object hit is closer, so draw up to there
					if (!testShot){
						bulletLineManager.addBulletLine((int) muzzlePosition.x,
								(int) muzzlePosition.y, (int) enemyHitLocation.x,
								(int) enemyHitLocation.y);

							// Enemy hits add shrapnel and an impact but no smoke.
							if (leftEnemyHit) {
								for (int i = 0; i < 4; i++){
									particleManager.addShrapnel(new Vector2(enemyHitLocation), new Vector2(-40, MathUtils.random(-70,70)));
								}
								particleManager.addImpact(new Vector2(enemyHitLocation), new Vector2(0, 0));
							} else if (rightEnemyHit) {
								for (int i = 0; i < 4; i++){
									particleManager.addShrapnel(new Vector2(enemyHitLocation), new Vector2(+40, MathUtils.random(-70,70)));
								}
								particleManager.addImpact(new Vector2(enemyHitLocation), new Vector2(0, 0));
							} else if (topEnemyHit) {
								for (int i = 0; i < 4; i++){
									particleManager.addShrapnel(new Vector2(enemyHitLocation), new Vector2(MathUtils.random(-70,70), -40));
								}
								particleManager.addImpact(new Vector2(enemyHitLocation), new Vector2(0, 0));
							} else { // must be bottom hit.
								for (int i = 0; i < 4; i++){
									particleManager.addShrapnel(new Vector2(enemyHitLocation), new Vector2(MathUtils.random(-70,70), +40));
								}
								particleManager.addImpact(new Vector2(enemyHitLocation), new Vector2(0, 0));
							}
							// Damage is applied only for real shots, after the particles; test
							// shots return the same code with no side effects.
							enemyManager.enemyHit(hitEnemyID, weaponID);

					}
					return 1;
				}
			} else { // no world object hit, so just check where enemy was hit and call it good!
				if (!testShot){
					bulletLineManager.addBulletLine((int) muzzlePosition.x,
							(int) muzzlePosition.y, (int) enemyHitLocation.x,
							(int) enemyHitLocation.y);

						if (leftEnemyHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(enemyHitLocation), new Vector2(-40, MathUtils.random(-70,70)));
							}
							particleManager.addImpact(new Vector2(enemyHitLocation), new Vector2(0, 0));
						} else if (rightEnemyHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(enemyHitLocation), new Vector2(+40, MathUtils.random(-70,70)));
							}
							particleManager.addImpact(new Vector2(enemyHitLocation), new Vector2(0, 0));
						} else if (topEnemyHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(enemyHitLocation), new Vector2(MathUtils.random(-70,70), -40));
							}
							particleManager.addImpact(new Vector2(enemyHitLocation), new Vector2(0, 0));
						} else { // must be bottom hit.
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(enemyHitLocation), new Vector2(MathUtils.random(-70,70), +40));
							}
							particleManager.addImpact(new Vector2(enemyHitLocation), new Vector2(0, 0));
						}
						
					enemyManager.enemyHit(hitEnemyID, weaponID);
				}
				return 1;
			}
		} else { // no enemy was hit. Check if the world was hit and draw up
					// to there, or the edge of the screen
			if (worldHitLocation != null) {
				if (!testShot){
					bulletLineManager.addBulletLine((int) muzzlePosition.x,
							(int) muzzlePosition.y, (int) worldHitLocation.x,
							(int) worldHitLocation.y);
						if (leftWorldHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(worldHitLocation), new Vector2(-40, MathUtils.random(-70,70)));
							}
							particleManager.addSmoke(new Vector2(worldHitLocation), new Vector2(-30, MathUtils.random(-10,10)));
							particleManager.addImpact(new Vector2(worldHitLocation), new Vector2(0, 0));
						} else if (rightWorldHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(worldHitLocation), new Vector2(+40, MathUtils.random(-70,70)));
							}
							particleManager.addSmoke(new Vector2(worldHitLocation), new Vector2(+30, MathUtils.random(-10,10)));
							particleManager.addImpact(new Vector2(worldHitLocation), new Vector2(0, 0));
						} else if (topWorldHit) {
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(worldHitLocation), new Vector2(MathUtils.random(-70,70), -40));
							}
							particleManager.addSmoke(new Vector2(worldHitLocation), new Vector2(MathUtils.random(-10,10), -30));
							particleManager.addImpact(new Vector2(worldHitLocation), new Vector2(0, 0));
						} else { // must be bottom hit.
							for (int i = 0; i < 4; i++){
								particleManager.addShrapnel(new Vector2(worldHitLocation), new Vector2(MathUtils.random(-70,70), +40));
							}
							particleManager.addSmoke(new Vector2(worldHitLocation), new Vector2(MathUtils.random(-10,10), +30));
							particleManager.addImpact(new Vector2(worldHitLocation), new Vector2(0, 0));
						}
						
					}
				return 0;
			} else { // no world object or enemy hit, so draw to edge of screen
				// A miss draws a line one screen width long. In both directions y falls by slope
				// per pixel travelled, matching the scans. Muzzle (100,300), slope 0.5, facing
				// right and an 800-pixel screen end the line at (900,-100).
				if (facingLeft) {
					float bulletLineY = (-screenWidth) * slope
							+ muzzlePosition.y;
					if (!testShot){
						bulletLineManager.addBulletLine((int) muzzlePosition.x,
								(int) muzzlePosition.y, (int) muzzlePosition.x
										- screenWidth, (int) bulletLineY);
						}
				} else { // must be right
					float bulletLineY = (screenWidth) * (-slope)
							+ muzzlePosition.y;
					if (!testShot){
						bulletLineManager.addBulletLine((int) muzzlePosition.x,
								(int) muzzlePosition.y, (int) muzzlePosition.x
										+ screenWidth, (int) bulletLineY);
				}}
			}
			return 0;
		}
	}

	
	/**
	 * Tries each live enemy's collision box for every animation set and keeps the hit nearest the
	 * muzzle. It returns that enemy's index, or -1 if none. Slope is the drop in y per pixel
	 * travelled, so a positive slope moves toward smaller y; that is why only one vertical face
	 * and one horizontal face need testing in each of the four branches. The first live enemy
	 * within maxMeleeDistance horizontally returns -99 at once, whatever its side or any nearer
	 * hit already found.
	 */
	private int getEnemyHitLocationFromBullet(Vector2 muzzlePosition,
			float slope, boolean facingLeft) {
		leftEnemyHit = false;
		rightEnemyHit = false;
		topEnemyHit = false;
		bottomEnemyHit = false;
		
		Vector2 closestHitEnemyLocation = null;
		int closestHitEnemyID = -1;
		Vector2 newHitLocation;
		float bulletY;
		float bulletX;
		GameCharacter enemy;
		if (facingLeft == false) {
			if (slope > 0) { // check the left and bottom box sides
				for (int i = 0; i < enemyManager.Length(); i++) {
					enemy = enemyManager.getEnemy(i);
					// Null slots and dying enemies are skipped, so they neither block shots nor
					// trigger the -99 result.
					if (enemy == null) continue;
					if (enemy.isDying()) continue;
					// too close melee hack!
					if (Math.abs(enemy.getLoc().x - muzzlePosition.x) < maxMeleeDistance){
						return -99;
					}
					
					// checks the collision box of each animation set
					int length = enemy.getAnimationSetLength();
					for (int l = 0; l < length; l++){
						if (enemy.getCollisionBoxFromAnimSet(l) == null) continue;
						collisionBox = enemy.getCollisionBoxFromAnimSet(l);
						// Skips boxes that lie wholly behind the muzzle or wholly below it for a
						// bullet moving right and toward smaller y.
						if (collisionBox.x + collisionBox.width > muzzlePosition.x
								&& collisionBox.y < muzzlePosition.y) {
							// y where the line crosses the box's left edge. Muzzle (100,200),
							// slope 0.5 and box x=140 give 40*-0.5+200 = 180; it is a hit if 180
							// lies strictly inside the box's height.
							bulletY = ((collisionBox.x - muzzlePosition.x) * -slope)
									+ muzzlePosition.y;
							if (bulletY > collisionBox.y
									&& bulletY < collisionBox.y + collisionBox.height) { // hit on left side
								// of rectangle
								newHitLocation = new Vector2(collisionBox.x, bulletY);
								if (closestHitEnemyLocation == null || 
										newHitLocation.dst(muzzlePosition) < closestHitEnemyLocation.dst(muzzlePosition)) {
									closestHitEnemyLocation = newHitLocation;
									closestHitEnemyID = i;
									// All four flags are cleared before one is set, so only the
									// face of the current nearest hit stays true.
									leftEnemyHit = false;
									rightEnemyHit = false;
									topEnemyHit = false;
									bottomEnemyHit = false;
									leftEnemyHit = true;
								}
							} else { // use y to determine x on rectangle
								// Otherwise, x where the line crosses the bottom edge. With a
								// bottom at 170, (170-200)/-0.5+100 = 160. With slope 0 this
								// divides by zero, giving an infinite or NaN x that fails the
								// range test, so only the side test can hit.
								bulletX = (((collisionBox.y + collisionBox.height) - muzzlePosition.y) / -slope)
										+ muzzlePosition.x;
								if (bulletX > collisionBox.x
										&& bulletX < collisionBox.x + collisionBox.width) { // hit on
																					// bottom side of
																					// rectangle
									newHitLocation = new Vector2(bulletX, collisionBox.y + collisionBox.height);
									if (closestHitEnemyLocation == null || 
											newHitLocation.dst(muzzlePosition) < closestHitEnemyLocation.dst(muzzlePosition)) {
										closestHitEnemyLocation = newHitLocation;
										closestHitEnemyID = i;
										leftEnemyHit = false;
										rightEnemyHit = false;
										topEnemyHit = false;
										bottomEnemyHit = false;
										bottomEnemyHit = true;
									}
								}
							}
						}
					}
				}
			} else { // check the left and top box sides
				for (int i = 0; i < enemyManager.Length(); i++) {
					enemy = enemyManager.getEnemy(i);
					if (enemy == null) continue;
					if (enemy.isDying()) continue;
					// too close melee hack!
					if (Math.abs(enemy.getLoc().x - muzzlePosition.x) < maxMeleeDistance){
						return -99;
					}
					
					// checks the collision box of each animation set
					int length = enemy.getAnimationSetLength();
					for (int l = 0; l < length; l++){
						if (enemy.getCollisionBoxFromAnimSet(l) == null)continue;
						collisionBox = enemy.getCollisionBoxFromAnimSet(l);
						// For a flat or downward line the box must reach below the muzzle's y.
						if (collisionBox.x + collisionBox.width > muzzlePosition.x
								&& collisionBox.y + collisionBox.height > muzzlePosition.y) {
							bulletY = ((collisionBox.x - muzzlePosition.x) * -slope)
									+ muzzlePosition.y;
							if (bulletY > collisionBox.y
									&& bulletY < collisionBox.y + collisionBox.height) { // hit on left side
																	// of rectangle
								newHitLocation = new Vector2(collisionBox.x, bulletY);
								if (closestHitEnemyLocation == null || newHitLocation.dst(muzzlePosition) < closestHitEnemyLocation.dst(muzzlePosition)) {
									closestHitEnemyLocation = newHitLocation;
									closestHitEnemyID = i;
									leftEnemyHit = false;
									rightEnemyHit = false;
									topEnemyHit = false;
									bottomEnemyHit = false;
									leftEnemyHit = true;
								}
							} else { // use y to determine x on rectangle
								// x where the line crosses the box's top edge, approached from
								// smaller y.
								bulletX = ((collisionBox.y - muzzlePosition.y) / -slope)
										+ muzzlePosition.x;
								if (bulletX > collisionBox.x
										&& bulletX < collisionBox.x + collisionBox.width) { // hit on top side of
																	// rectangle
									newHitLocation = new Vector2(bulletX, collisionBox.y);
									if (closestHitEnemyLocation == null || newHitLocation.dst(muzzlePosition) < closestHitEnemyLocation.dst(muzzlePosition)) {
										closestHitEnemyLocation = newHitLocation;
										closestHitEnemyID = i;
										leftEnemyHit = false;
										rightEnemyHit = false;
										topEnemyHit = false;
										bottomEnemyHit = false;
										topEnemyHit = true;
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Facing left, the right face is the near side, and the line follows y = (x -
			// mx)*slope + my.
			if (slope > 0) { // check the right and bottom box sides
				for (int i = 0; i < enemyManager.Length(); i++) {
					enemy = enemyManager.getEnemy(i);
					if (enemy == null) continue;
					if (enemy.isDying()) continue;
					// too close melee hack!
					if (Math.abs(enemy.getLoc().x - muzzlePosition.x) < maxMeleeDistance){
						return -99;
					}
					
					// checks the collision box of each animation set
					int length = enemy.getAnimationSetLength();
					for (int l = 0; l < length; l++){
						if (enemy.getCollisionBoxFromAnimSet(l) == null) continue;
						collisionBox = enemy.getCollisionBoxFromAnimSet(l);
						// Keeps boxes that start left of the muzzle and begin above it.
						if (collisionBox.x < muzzlePosition.x
								&& collisionBox.y < muzzlePosition.y) {
							bulletY = ((collisionBox.x + collisionBox.width - muzzlePosition.x) * slope
									+ muzzlePosition.y);
							if (bulletY > collisionBox.y
									&& bulletY < collisionBox.y + collisionBox.height) { // hit on
																	// right
																	// side of
																	// rectangle
								newHitLocation = new Vector2(collisionBox.x + collisionBox.width, bulletY);
								if (closestHitEnemyLocation == null || newHitLocation.dst(muzzlePosition) < closestHitEnemyLocation.dst(muzzlePosition)) {
									closestHitEnemyLocation = newHitLocation;
									closestHitEnemyID = i;
									leftEnemyHit = false;
									rightEnemyHit = false;
									topEnemyHit = false;
									bottomEnemyHit = false;
									rightEnemyHit = true;
								}
							} else { // use y to determine x on rectangle
								// x on the bottom edge for a leftward bullet moving toward smaller
								// y.
								bulletX = ((collisionBox.y + collisionBox.height - muzzlePosition.y) / slope)
										+ muzzlePosition.x;
								if (bulletX > collisionBox.x
										&& bulletX < collisionBox.x + collisionBox.width) { // hit on
																					// bottom
																					// side
																					// of
																					// rectangle
									newHitLocation = new Vector2(bulletX, collisionBox.y + collisionBox.height);
									if (closestHitEnemyLocation == null || newHitLocation.dst(muzzlePosition) < closestHitEnemyLocation.dst(muzzlePosition)) {
										closestHitEnemyLocation = newHitLocation;
										closestHitEnemyID = i;
										leftEnemyHit = false;
										rightEnemyHit = false;
										topEnemyHit = false;
										bottomEnemyHit = false;
										bottomEnemyHit = true;
									}
								}
							}
						}
					}
				}
			} else { // check the right and top box sides
				for (int i = 0; i < enemyManager.Length(); i++) {
					enemy = enemyManager.getEnemy(i);
					if (enemy == null) continue;
					if (enemy.isDying()) continue;
					// too close melee hack!
					if (Math.abs(enemy.getLoc().x - muzzlePosition.x) < maxMeleeDistance){
						return -99;
					}
					
					// checks the collision box of each animation set
					int length = enemy.getAnimationSetLength();
					for (int l = 0; l < length; l++){
						if (enemy.getCollisionBoxFromAnimSet(l) == null) continue;
						collisionBox = enemy.getCollisionBoxFromAnimSet(l);
						if (collisionBox.x < muzzlePosition.x
								&& collisionBox.y + collisionBox.height > muzzlePosition.y) {
							bulletY = ((collisionBox.x + collisionBox.width - muzzlePosition.x) * slope
									+ muzzlePosition.y);
							if (bulletY > collisionBox.y
									&& bulletY < collisionBox.y + collisionBox.height) { // hit on
																	// right
																	// side of
																	// rectangle
								newHitLocation = new Vector2(collisionBox.x + collisionBox.width, bulletY);
								if (closestHitEnemyLocation == null || newHitLocation.dst(muzzlePosition) < closestHitEnemyLocation.dst(muzzlePosition)) {
									closestHitEnemyLocation = newHitLocation;
									closestHitEnemyID = i;
									leftEnemyHit = false;
									rightEnemyHit = false;
									topEnemyHit = false;
									bottomEnemyHit = false;
									rightEnemyHit = true;
								}
							} else { // use y to determine x on rectangle
								// x on the top edge for a leftward flat or downward line.
								bulletX = ((collisionBox.y - muzzlePosition.y) / slope)
										+ muzzlePosition.x;
								if (bulletX > collisionBox.x
										&& bulletX < collisionBox.x + collisionBox.width) { // hit on
																					// top side of
																					// rectangle
									newHitLocation = new Vector2(bulletX, collisionBox.y);
									if (closestHitEnemyLocation == null || newHitLocation.dst(muzzlePosition) < closestHitEnemyLocation.dst(muzzlePosition)) {
										closestHitEnemyLocation = newHitLocation;
										closestHitEnemyID = i;
										leftEnemyHit = false;
										rightEnemyHit = false;
										topEnemyHit = false;
										bottomEnemyHit = false;
										topEnemyHit = true;
									}
								}
							}
						}
					}
				}
			}
		}
		// Stored for shotFired even when null, so an old hit is never reused.
		enemyHitLocation = closestHitEnemyLocation;
		return closestHitEnemyID;
	}

	/**
	 * Walks grid cells from the muzzle's cell, column by column in the facing direction. Within
	 * each column it moves row by row toward smaller y when slope is positive and toward larger y
	 * otherwise. It stops at the first solid cell whose near vertical face, or else near
	 * horizontal face, the line crosses strictly inside. Because columns are walked in order, the
	 * first hit comes from the nearest column that has one.
	 */
	public void getWorldHitLocationFromBullet(Vector2 muzzlePosition,
			float slope, boolean facingLeft) {
		leftWorldHit = false;
		rightWorldHit = false;
		topWorldHit = false;
		bottomWorldHit = false;
		float bulletY;
		float bulletX;

		int x = (int) (muzzlePosition.x / Constants.collisionSquareSize);
		int y = (int) (muzzlePosition.y / Constants.collisionSquareSize);
		// One reused rectangle, resized to a single cell, serves every test.
		collisionRect.width  = Constants.collisionSquareSize;
		collisionRect.height = Constants.collisionSquareSize;
		worldHitLocation = null; // resets world hit location so values cant be
									// reused on subsequent tests
		if (facingLeft == false) { // heads to the right, need to check the
									// left box side and the top or bottom side
			if (slope > 0) { // check the left and bottom box sides
				for (int i = x; i < xSize; i++) { // x pos of hit target mark
					for (int j = y; j >= 0; j--) { // y pos of hit target mark
						if (col[i][j] == 1) {
							collisionRect.x = i * Constants.collisionSquareSize;
							collisionRect.y = j * Constants.collisionSquareSize;
							// Muzzle (100,200), slope 0.5 and cell (4,5) with 32-pixel cells give
							// a rectangle at (128,160). bulletY is 28*-0.5+200 = 186, which lies
							// between 160 and 192, so the hit is on the left face at (128,186).
							bulletY = ((collisionRect.x - muzzlePosition.x) * -slope)
									+ muzzlePosition.y;
							if (bulletY > collisionRect.y
									&& bulletY < collisionRect.y
											+ Constants.collisionSquareSize) { // hit on left
																	// collision
																	// rectangle
								worldHitLocation = new Vector2(collisionRect.x, bulletY);
								leftWorldHit = true;
								return; // pathing is hitting an object, so we
										// can return...
							} else { // use y to determine x on rectangle
								// When the left face is missed, tests the bottom face, which a
								// bullet moving toward smaller y meets from below.
								bulletX = ((collisionRect.y + collisionRect.height - muzzlePosition.y) / -slope)
										+ muzzlePosition.x;
								if (bulletX > collisionRect.x
										&& bulletX < collisionRect.x
												+ collisionRect.width) { // hit on
																			// bottom
																			// side
																			// of
																			// rectangle
									worldHitLocation = new Vector2(bulletX, collisionRect.y + collisionRect.height);
									bottomWorldHit = true;
									return;
								}
							}
						}
					}
				}
			} else { // check the left and top box sides
				for (int i = x; i < xSize; i++) { // x pos of hit target mark
					for (int j = y; j < ySize; j++) { // y pos of hit target mark
						if (col[i][j] == 1) {
							collisionRect.x = i * Constants.collisionSquareSize;
							collisionRect.y = j * Constants.collisionSquareSize;
							bulletY = ((collisionRect.x - muzzlePosition.x) * -slope)
									+ muzzlePosition.y;
							if (bulletY > collisionRect.y
									&& bulletY < collisionRect.y
											+ Constants.collisionSquareSize) { // hit on left
																	// collision
																	// rectangle
								worldHitLocation = new Vector2(collisionRect.x, bulletY);
								leftWorldHit = true;
								return; // pathing is hitting an object, so we
										// can return...
							} else { // use y to determine x on rectangle
								// Tests the top face for a flat or downward bullet moving right.
								bulletX = ((collisionRect.y - muzzlePosition.y) / -slope)
										+ muzzlePosition.x;
								if (bulletX > collisionRect.x
										&& bulletX < collisionRect.x
												+ collisionRect.width) { // hit on
																			// top
																			// side
																			// of
																			// rectangle
									worldHitLocation = new Vector2(bulletX, collisionRect.y);
									topWorldHit = true;
									return;
								}
							}
						}
					}
				}
			}
		} else { // heads to the left, need to check the right box side
					// and the top or bottom side
			if (slope > 0) { // check the right and bottom box sides
				// Facing left, columns run from the muzzle's column down to 0.
				for (int i = x; i >= 0; i--) { // x pos of hit target mark
					for (int j = y; j >= 0; j--) { // y pos of hit target mark
						if (col[i][j] == 1) {
							collisionRect.x = i * Constants.collisionSquareSize;
							collisionRect.y = j * Constants.collisionSquareSize;
							// Leftward travel meets a cell's right face, at x plus the cell width.
							bulletY = ((collisionRect.x + collisionRect.width - muzzlePosition.x) * slope)
									+ muzzlePosition.y;
							if (bulletY > collisionRect.y
									&& bulletY < collisionRect.y
											+ Constants.collisionSquareSize) { // hit on right
																	// collision
																	// rectangle
								worldHitLocation = new Vector2(collisionRect.x + collisionRect.width, bulletY);
								rightWorldHit = true;
								return; // pathing is hitting an object, so we
										// can return...
							} else { // use y to determine x on rectangle
								bulletX = ((collisionRect.y + collisionRect.height - muzzlePosition.y) / slope)
										+ muzzlePosition.x;
								if (bulletX > collisionRect.x
										&& bulletX < collisionRect.x
												+ collisionRect.width) { // hit on
																					// bottom
																					// side
																					// of
																					// rectangle
									worldHitLocation = new Vector2(bulletX, collisionRect.y + collisionRect.height);
									bottomWorldHit = true;
									return;
								}
							}
						}
					}
				}
			} else { // check the right and top box sides
				for (int i = x; i >= 0; i--) { // x pos of hit target mark
					for (int j = y; j < ySize; j++) { // y pos of hit target mark
						if (col[i][j] == 1) {
							collisionRect.x = i * Constants.collisionSquareSize;
							collisionRect.y = j * Constants.collisionSquareSize;

							bulletY = ((collisionRect.x + collisionRect.width - muzzlePosition.x) * slope)
									+ muzzlePosition.y;
							if (bulletY > collisionRect.y
									&& bulletY < collisionRect.y
											+ Constants.collisionSquareSize) { // hit on right
																	// collision
																	// rectangle
								worldHitLocation = new Vector2(collisionRect.x + collisionRect.width, bulletY);
								rightWorldHit = true;
								return; // pathing is hitting an object, so we
										// can return...
							} else { // use y to determine x on rectangle
								// Top face for a leftward flat or downward bullet.
								bulletX = ((collisionRect.y - muzzlePosition.y) / slope)
										+ muzzlePosition.x;
								if (bulletX > collisionRect.x
										&& bulletX < collisionRect.x
												+ collisionRect.width) { // hit on
																			// top
																			// side
																			// of
																			// rectangle
									worldHitLocation = new Vector2(bulletX, collisionRect.y);
									topWorldHit = true;
									return;
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Draws the background slice, then each segment layer, then the overlays. Managers and
	 * particles draw between layers 1 and 2, so layers 2 and 3 can cover characters.
	 */
	public void Draw(SpriteBatch spriteBatch) {

		float levelSpareAmount;
		float characterFraction;
		float levelProgress;
		float backgroundX;
		
			// The spare background width beyond one screen is split into ninths. ID picks the
			// start of a slice, and scroll moves within it in proportion to scroll.x over the
			// unzoomed level width. With a spare width of 900 and ID 2, the slice starts at 200.
			levelSpareAmount = (Constants.backgroundWidth - screenWidth) / 9.0f;
			characterFraction = scroll.x / (xSize * Constants.collisionSquareSize);
			levelProgress =  characterFraction * levelSpareAmount;
			backgroundX = (levelSpareAmount * ID) + levelProgress;
		
		// draw background texture section for this level
		
		spriteBatch.draw(Assets.levelTexture, 0, 0,
				Constants.backgroundWidth / 2.0f, Gdx.graphics.getHeight() / 2,
				Constants.backgroundWidth, Gdx.graphics.getHeight(), 1, 1,
					0,  (int) backgroundX, 0,
				(int) Constants.backgroundWidth, (int) Constants.backgroundHeight,
				false, false);

		

		for (int l = 0; l < LAYER_NUM; l++) {
			// mult scales both the scroll offset and the segment size. Layer 0 is dimmed and moves
			// at 0.75 of the scroll, layer 3 is black and moves at 1.25, and layers 1 and 2 move
			// at 1.
			float mult = 1;
			spriteBatch.setColor(Color.WHITE);
			if (l == 0){
				spriteBatch.setColor(Constants.DARKGRAY);
				mult = 0.75f;
			}
			if (l == 3){
				spriteBatch.setColor(Color.BLACK);
				mult = 1.25f;
			}

			
			for (int i = 0; i < 75; i++) {// only the first 75 segments of
											// each layer are drawn
				if (Seg[l][i] == null) {
					// Empty slots are skipped; only rotation is reset.
					rotation = 0;
				} else {
					sRect = segDef[Seg[l][i].GetDefIdx()].GetSrcRect();
					

					// Segment locations are doubled and zoomed into screen pixels, then offset by
					// the scaled scroll. Location x 100, Zoom 1, scroll.x 50 and mult 0.75 give
					// 200 - 37.5 = 162.5.
					segmentDrawPosition.x = Seg[l][i].GetLoc().x * 2 * GameEngine.Zoom - (scroll.x * mult);
					// Flips y against the 600-pixel reference height, because SpriteBatch places
					// sprites by their bottom-left corner with y growing upward.
					segmentDrawPosition.y = 600f
							                 - (Seg[l][i].GetLoc().y * 2 * GameEngine.Zoom) - (scroll.y * mult);
					// Lowers the sprite by its height times mult and Zoom, so the stored point
					// marks the top edge; the segment's own scale is not included here.
					segmentDrawPosition.y = segmentDrawPosition.y - (sRect.height * mult * GameEngine.Zoom);
					xScale = (Seg[l][i].GetScale().x * mult) * GameEngine.Zoom;
					yScale = (Seg[l][i].GetScale().y * mult) * GameEngine.Zoom;
					rotation = Seg[l][i].GetRot();		
					
					// The origin is the centre of the scaled size, so rotation turns about the
					// centre. The angle is negated because the y flip reverses the turning
					// direction.
					spriteBatch.draw(Assets.levelTexture, segmentDrawPosition.x,
							segmentDrawPosition.y, sRect.width / 2 * xScale,
							sRect.height / 2 * yScale, sRect.width * xScale,
							sRect.height * yScale, 1, 1, -rotation, (int) sRect.x,
							(int) sRect.y, (int) sRect.width,
							(int) sRect.height, false, false);
					

				}
			}
			// Bullets, enemies, good guys and particles without an owner draw here, so segments in
			// layers 2 and 3 appear in front of them.
			if (l == 1 && !menuLevel){
				bulletLineManager.Draw(spriteBatch, scroll);
				enemyManager.Draw(spriteBatch, scroll);
				goodGuysManager.Draw(spriteBatch, scroll);
				particleManager.DrawUnowned(spriteBatch, scroll);
			}
		}
		
		// Resets the tint, which layer 3 leaves black, before the overlays draw.
		spriteBatch.setColor(Color.WHITE);
		dropshipManager.Draw(spriteBatch, scroll);
		onScreenManager.Draw(spriteBatch);
		
		if (!menuLevel){
			gamePad.Draw(spriteBatch);
			playerMeters.Draw(spriteBatch);
		}
	}
	
	public void displayMessage(String message, float duration){
		onScreenManager.displayMessageBar(message, duration);
	}

	/**
	 * Returns the first solid row of a column, searching from row 0. If the column is outside the
	 * grid or has no solid cell, it returns the bottom row, ySize - 1. A column solid from row 9
	 * down returns 9.
	 */
	public int getTopYCell(int cellX){
		if (cellX < 0 || cellX >= xSize)
			return (ySize - 1);
		for (int i = 0; i < ySize; i++){
			if (col[cellX][i] == 1){
				return i;
			}
		}
		return ySize - 1;
	}

	/**
	 * Always adds smoke at the point. teamID 1 checks good guys and 0 checks enemies; any other
	 * value only makes smoke. The first live, non-dying character whose box strictly contains the
	 * point takes the hit, and the method returns, so at most one character is hit. A point
	 * exactly on a box edge misses.
	 */
	public void meleeAttack(Vector2 hitLocation, int strength, int teamID) {
		particleManager.addSmoke(new Vector2(hitLocation), new Vector2(0,0));
		GameCharacter character;
		boolean hitSomething = false;
		if (teamID == 1){ // hit a friendly
			for (int i = 0; i < goodGuysManager.Length(); i++) {
				character = goodGuysManager.getGoodGuy(i);
					if (character == null || !character.isCharAlive()) continue;
					if (character.isDying()) continue;
					int length = character.getAnimationSetLength();
					for (int j = 0; j < length; j++){
						if (character.getCollisionBoxFromAnimSet(j) == null) continue;
						collisionBox = character.getCollisionBoxFromAnimSet(j);
						if (hitLocation.x > collisionBox.x + 0 && hitLocation.x < collisionBox.x + collisionBox.width){ // within the x frame of this unit
							if (hitLocation.y > collisionBox.y + 0 && hitLocation.y < collisionBox.y + collisionBox.height){ // within the y frame of this unit
								goodGuysManager.goodGuyHit(i, strength);
								// A hit on index 0 also calls healthHit on the player meters.
								if (i == 0) playerMeters.healthHit();
								hitSomething = true;
								break;
							}
						 }
					}
					
				if (hitSomething) return;
			} 
		} else 	if (teamID == 0){ // hit a enemy
		for (int i = 0; i < enemyManager.Length(); i++) {
			character = enemyManager.getEnemy(i);
				if (character == null || !character.isCharAlive()) continue;
				if (character.isDying()) continue;
				int length = character.getAnimationSetLength();
				for (int j = 0; j < length; j++){
					if (character.getCollisionBoxFromAnimSet(j) == null) continue;
					collisionBox = character.getCollisionBoxFromAnimSet(j);
					if (hitLocation.x > collisionBox.x + 0 && hitLocation.x < collisionBox.x + collisionBox.width){ // within the x frame of this unit
						if (hitLocation.y > collisionBox.y + 0 && hitLocation.y < collisionBox.y+ collisionBox.height){ // within the y frame of this unit
							// strength is passed where shotFired passes a weapon ID.
							enemyManager.enemyHit(i, strength);
							hitSomething = true;
							break;
						}
					 }
				}	
			if (hitSomething) return;
		}
		}
	}

	public void Reinforce(int soldiersAdded) {
		// The false flag makes a reinforcement drop, as opposed to the player drop in DropPlayer.
		dropshipManager.callDropShip(scroll, soldiersAdded, false);
	}

	/**
	 * The dropship hides the player, flies in and drops the player, then the marines.
	 */
	public void DropPlayer(int soldiersAdded) {
		dropshipManager.callDropShip(scroll, soldiersAdded, true);
	}
	
	public void addSmoke(Vector2 location, Vector2 traj){
		particleManager.addSmoke(location, traj);
	}
	
	public void addMuzzleFlash(int owner, Vector2 location, Vector2 traj, boolean facingLeft, boolean facingUp, boolean facingDown){
		particleManager.addMuzzleFlash(owner, location, traj, facingLeft, facingUp, facingDown);
	}

	/**
	 * Sets which background slice Draw uses.
	 */
	public void setID(int _ID) {
		ID = _ID;
	}

	/**
	 * Draws only the particles registered under the given owner ID, using the current scroll.
	 */
	public void DrawOwnedParticles(int _ID, SpriteBatch spriteBatch) {
		particleManager.DrawOwned(_ID, spriteBatch, scroll);
	}

	public void addTrainingTarget(Vector2 oBPosition1) {
		enemyManager.addTrainingTarget(oBPosition1);
	}

	/**
	 * Starts a shake at once and turns on recurring shakes. The first gap is 3 to 6 seconds;
	 * Update picks later gaps of 2 to 6. Nothing in this class clears shakingAttack.
	 */
	public void intitiateShakingAttack() {
		shakingAttack = true;
		shaking = true;
		shakingTimeElapsed = 0;
		shakingMaxTime = 2;
		timeForShake = MathUtils.random(3, 6);
		timeSinceLastShake = 0;
	}

	public void changeDifficulty(int intensityLevel) {
		// Changes only the enemy manager; the difficultyLevel field read in Read is left as it
		// was.
		enemyManager.setDifficultyLevel(intensityLevel);
	}

	/**
	 * getRecord can later raise this value if timeElapsed passes it.
	 */
	public void setRecord(float record){
		currentRecord = record;
	}
	
}
