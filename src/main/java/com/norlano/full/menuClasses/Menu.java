/*
 * Runs the game's touch menu as a state machine over screens such as main menu, profile choice,
 * campaign, level and weapon selection, pause, confirmations and how-to-play pages. Each frame
 * Update reads one new touch, maps the touched widget index to a goal state through
 * setGoalStateForWidget, and usually starts a slide: the panel moves off to the left,
 * populateOptions rebuilds the shared widget pool for the goal state while it is off screen, and
 * the panel slides back in while the title bar moves in step. A weapon info overlay slides
 * vertically over the panel and takes all input while open. Draw renders title bar, menu bars,
 * visible widgets, campaign records and then the overlay. Profiles live in external files,
 * campaign manifests in internal files, and purchase status comes from the game engine.
 */
package com.norlano.full.menuClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;
import com.norlano.full.Profile;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Holds two fixed pools of widgets whose index meaning depends on the current screen; the index
 * numbers used by populateOptions, setGoalStateForWidget and populateWeaponOverlayWidgets must
 * stay in step with each other.
 */
public class Menu 
{
/**
 * Stays null until a profile is created or read from disk; building SELECT_LEVEL, choosing a level
 * and levelCompleted all dereference it.
 */
Profile currentProfile;

/**
 * Either a screen, SLIDING_OUT or SLIDING_IN during a transition, or HIDDEN; handleInput runs only
 * when the value is a screen and the weapon overlay is closed.
 */
public MenuState state = MenuState.MAIN_MENU;
/**
 * The screen to show once the slide-out finishes; when the panel lands, state takes this value, so
 * afterwards state equals goalState until the next change.
 */
public MenuState goalState = MenuState.MAIN_MENU;
public MenuState afterConfirmGoalState = MenuState.MAIN_MENU;

private boolean startGame = false;
/**
 * True after the player declines a purchase and views a locked campaign's level screen; level
 * icons then show as locked and level taps are refused.
 */
private boolean previewCampaign = false;
/**
 * Campaign index kept across the CONFIRM_PURCHASE screen, because that screen reuses widgets 0 and
 * 1 for yes and no.
 */
private int widgetSelectedForPurchase = 0;

private boolean reloadLevelIconTextures = true;

private titleState titleBarState = titleState.PRESENT;
private titleState goalTitleBarState = titleState.PRESENT;

/**
 * Seconds the title bar has been shown since displayTitleBarMessage; compared against
 * maxPresentTime.
 */
float presentTime = 0.0f;
/**
 * A value of -1 keeps the title bar present indefinitely; any other value makes it slide out after
 * that many seconds.
 */
float maxPresentTime = -1.0f;

String titleBarText = Constants.title_Bar_Text_Main;
float titleBarTimeLength = -1.0f;

/**
 * Eighteen reusable widgets for the menu panel; populateOptions hides all of them and then shows
 * only what the new screen needs.
 */
MenuWidget[] widgets = new MenuWidget[18];
/**
 * Widgets of the weapon info overlay, positioned relative to weapon_Overlay_Position instead of
 * the menu panel.
 */
MenuWidget[] weaponOverlayWidgets = new MenuWidget[18];

/**
 * One flag per decorative menu bar; a value of 1 makes Draw render the bar at
 * Constants.menu_Bar_Offsets of the same index.
 */
int[] menuBarsNeededArray = {1, 1, 1, 1};

/**
 * Stays -1 until a campaign icon is tapped; SELECT_LEVEL builds the path of the level icon file
 * from it, so that screen needs it set first.
 */
int selectedCampaign = -1;
int selectedLevel = 0;
int selectedWeapon = 0;

String weaponName = "";
String weaponDesc1 = "";
String weaponDesc2 = "";

boolean startingNewGame = false;
boolean touched = false;

/**
 * Per campaign availability: -1 means no manifest, 0 means the campaign needs a purchase, 1 means
 * it can be played. The constructor sets every entry to 1 and getCampaignAvailability overwrites
 * them each time the campaign screen is built.
 */
int campaigns[] = new int[4];

/**
 * The profile file later writes go to; it is set before the confirmation screens so that tapping
 * yes writes to the right file.
 */
String profileFileName = "";


Rectangle menu_Background = new Rectangle(0, 0, 480, 320);

/**
 * Screen centre in x, and the top edge minus half the bar height in y, so the bar sits flush
 * against the top of the screen; getWidth returns an int, so the halving is integer division.
 */
Vector2 centered_Title_Bar_Position = new Vector2(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() - Constants.title_Bar.height / 2);
/**
 * The moving position of the title bar; UpdateTitleBar steps its y toward goal_Title_Position.
 */
Vector2 title_Bar_Position = new Vector2(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() - Constants.title_Bar.height / 2);

Vector2 goal_Title_Position = new Vector2(centered_Title_Bar_Position);

/**
 * Resting position of the menu panel at the screen centre; every panel widget is placed relative
 * to the moving menu_Position.
 */
Vector2 centered_Menu_Position = new Vector2(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
Vector2 menu_Position = new Vector2(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);

Vector2 goal_Menu_Position = new Vector2(menu_Position);

Vector2 centered_weapon_Overlay_Position = new Vector2(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
/**
 * Starts one and a half screen heights up, above the top edge; on a 320 pixel high screen the
 * centre is 160 and the start 480.
 */
Vector2 weapon_Overlay_Position = new Vector2(Gdx.graphics.getWidth() / 2, (Gdx.graphics.getHeight() / 2) * 3);

/**
 * Target y for the overlay slide; it is the centre when opening and three times the centre when
 * closing.
 */
Vector2 goal_weapon_Overlay_Position = new Vector2(weapon_Overlay_Position);

/**
 * True while the overlay is open or opening; Update then routes touches to the overlay only.
 */
boolean weaponOverlayActive = false;
/**
 * Stays true after closing starts, so the overlay is still drawn while it slides away; Update
 * clears it once the overlay reaches its goal.
 */
boolean drawWeaponOverlay = false;
/**
 * Sign of the overlay's vertical motion: -1 moves it down into view and 1 moves it back up.
 */
int weaponOverlayDirection = 1;

GameEngine gameEngine;
int screenWidth;
int screenHeight;
/**
 * Ratio of the screen to the 480 by 320 layout that the offsets in Constants are written for; on a
 * 960 by 640 screen both scales are 2.0.
 */
float xScale;
float yScale;

public Menu(GameEngine _gameEngine)
{
	// Every slot is filled with a hidden widget, so handleInput, Draw and the overlay methods can
	// call isVisible without checking for null.
	for(int index = 0; index < widgets.length; index++)
	{
		widgets[index] = new MenuWidget();
		widgets[index].setVisible(false);
	}
	
	for(int index = 0; index < weaponOverlayWidgets.length; index++)
	{
		weaponOverlayWidgets[index] = new MenuWidget();
		weaponOverlayWidgets[index].setVisible(false);
	}
	
	gameEngine = _gameEngine;
	
	screenWidth = Gdx.graphics.getWidth();
	screenHeight = Gdx.graphics.getHeight();
	
	xScale = screenWidth / 480.0f;
	yScale = screenHeight / 320.0f;
	
	// Puts the panel at its slide-out goal before any frame has run; with a 480 wide screen that
	// is -240 - 32 = -272.
	menu_Position.x = -centered_Menu_Position.x - 32.0f * xScale;
	
	// Because the panel already sits at the goal, the first Update finds it past the goal,
	// populates MAIN_MENU and starts sliding in from the left.
	beginSlidingTransitionOut();
	
	populateOptions(state);
	
	// Runs after populateOptions(MAIN_MENU), which does not read campaigns; the campaign screen
	// replaces these values with manifest data.
	for(int index = 0; index < campaigns.length; index++)
		campaigns[index] = 1;
}

private void getCampaignAvailability()
{
	// A campaign without a manifest gets no icon (-1).
	for(int index = 0; index < campaigns.length; index++)
	{
		// Builds the path as folder plus campaign index plus manifest name, so campaign 2 reads
		// the manifest in the folder path followed by "2".
		String fileName = Constants.campaign_Folder_Path.concat(Integer.toString(index).concat(Constants.campaign_Manifest_FileName));
		if(internalFileExists(fileName))
			setNeedPaymentOrAvailable(fileName, index);
		else
			campaigns[index] = -1;
	}
}

/**
 * Reads the first line of the manifest as an integer and stores it as the campaign's availability;
 * a value of 0 then asks the engine whether the campaign was bought.
 */
private void setNeedPaymentOrAvailable(String fileName, int campaignIndex)
{
	FileHandle file = Gdx.files.internal(fileName);
	try 
	{
		InputStream inStream = file.read();
		InputStreamReader inputreader = new InputStreamReader(inStream);
		BufferedReader buffreader = new BufferedReader(inputreader);
		String line = buffreader.readLine();
		// An empty file makes readLine return null and parseInt throw a NumberFormatException,
		// which the catch below prints, leaving the previous value in campaigns.
		campaigns[campaignIndex] = Integer.parseInt(line);
		if(campaigns[campaignIndex] == 0)
			checkForPayment(campaignIndex);
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
}

/**
 * The store item id is the purchase prefix followed by the campaign index; an item the engine
 * reports as bought turns a locked campaign into an available one.
 */
private void checkForPayment(int campaignIndex) 
{
	String itemID = Constants.campaignPurchaseString.concat(Integer.toString(campaignIndex));
	boolean returnValue = gameEngine.isItemPurchased(itemID);
	if(returnValue)
		campaigns[campaignIndex] = 1;
}

/**
 * Hides every widget and then places the widgets for theState, passing the shared menu_Position,
 * an offset from Constants and the screen scales; it also sets the menu bar flags and the title
 * text. Update calls it while the panel is off screen, between slide-out and slide-in.
 */
private void populateOptions(MenuState theState)
{
	for(int index = 0; index < widgets.length; index++)
		widgets[index].setVisible(false);
	
	switch(theState)
	{
		case MAIN_MENU: 
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.new_Game_Button, menu_Position, Constants.menu_Main_Option_Offsets[0], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.how_To_Play_Button, menu_Position, Constants.menu_Main_Option_Offsets[1], xScale, yScale);
			widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.coming_Soon_Button, menu_Position, Constants.menu_Main_Option_Offsets[2], xScale, yScale);
			widgets[3].setNewParameters(Assets.weaponsAndHudTextures, Constants.credits_Button, menu_Position, Constants.menu_Main_Option_Offsets[3], xScale, yScale);
			
			// The main menu shows all four decorative bars.
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_Main;
			break;
		case SELECT_PROFILE_NEW_GAME:
		case SELECT_PROFILE_CONTINUE_GAME:
			// Only widgets 2 and 3 are placed for both profile screens, so taps there reach only
			// the branches for index 2 and the back button at index 3.
			widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.profile_C_Button, menu_Position, Constants.menu_Profile_Option_Offsets[2], xScale, yScale);
			widgets[3].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Profile_Option_Offsets[3], xScale, yScale);
			
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_New;
			break;
		case SELECT_CAMPAIGN:
			// Availability is read again every time this screen is built, so a campaign bought
			// since the last visit shows as available.
			getCampaignAvailability();
			for(int index = 0; index < campaigns.length; index++)
			{
				// Campaign icons use widget slots 0 to 3, their record icons slots 4 to 7 and the
				// back button slot 8; a campaign without a manifest gets no widget at all.
				if(campaigns[index] > -1)
				{
					String fileName = Constants.campaign_Folder_Path.concat(Integer.toString(index).concat(Constants.campaign_Icons_FileName));
					Assets.loadCampaignIcons(index, fileName);
					if(campaigns[index] == 1)
					{
						Rectangle sourceRectangle = new Rectangle(Constants.campaign_Icon_Available);
						// Icons sit side by side on the sheet, so campaign 2 takes the rectangle
						// moved right by twice its width.
						sourceRectangle.x += sourceRectangle.width * index;
						widgets[index].setNewParameters(Assets.weaponsAndHudTextures, sourceRectangle, menu_Position, Constants.menu_Campaign_Option_Offsets[index], xScale, yScale);
						// The campaign offset is scaled to screen pixels first and the record
						// offset is then added unscaled, which is why the record widget below gets
						// scales of 1.
						Vector2 recordOffset = Constants.menu_Campaign_Option_Offsets[index].cpy();
						recordOffset.x *= xScale;
						recordOffset.y *= yScale;
						recordOffset.add(Constants.record_Icon_Offset);
						// Record icons are only placed for playable campaigns; locked ones show
						// just the locked icon.
						widgets[campaigns.length + index].setNewParameters(Assets.weaponsAndHudTextures, Constants.record_Icon, menu_Position, recordOffset, 1, 1);
					}
					else if(campaigns[index] == 0)
					{
						Rectangle sourceRectangle = new Rectangle(Constants.campaign_Icon_Locked);
						sourceRectangle.x += sourceRectangle.width * index;
						widgets[index].setNewParameters(Assets.weaponsAndHudTextures, sourceRectangle, menu_Position, Constants.menu_Campaign_Option_Offsets[index], xScale, yScale);
					}
				}
			}
			// Back uses slot 8 and offset index 4, one past the last campaign offset.
			widgets[campaigns.length * 2].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Campaign_Option_Offsets[campaigns.length], xScale, yScale);
			
			
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			// The campaign screen draws bars 0, 1 and 3 but not bar 2.
			menuBarsNeededArray[2] = 0;
			titleBarText = Constants.title_Bar_Text_Campaign;
			break;
		case SELECT_LEVEL:
			// Loads the icon sheet for the selected campaign, which must be 0 or more for the path
			// to name a real folder.
			Assets.loadLevelIcons(Constants.campaign_Folder_Path.concat(Integer.toString(selectedCampaign).concat(Constants.level_Icons_FileName)));
			reloadLevelIconTextures = false;
			// Levels with an index up to and including maxLevel are shown unlocked.
			int maxLevel = currentProfile.getUnlockedLevelsForCampaign(selectedCampaign);
			int level;
			int weapon;
			// Campaign 0 fills fewer slots (levelWidgetNumTraining - 1), uses only bars 0 and 3,
			// and does not consult previewCampaign.
			if(selectedCampaign == 0)
			{
				for(int index = 0; index < Constants.levelWidgetNumTraining - 1; index++)
				{
					if(index == 3 || index == 7 || index == 11)
					{
						weapon = convertWidgetToLocalWeapon(index);
						if(Profile.isWeaponUnlocked(selectedCampaign, weapon))
							widgets[index].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Unlocked_Array[weapon], menu_Position, Constants.menu_Level_Option_Offsets[index], xScale, yScale);
						else
							widgets[index].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Locked_Array[weapon], menu_Position, Constants.menu_Level_Option_Offsets[index], xScale, yScale);
					}
					else
					{
						// Level indices skip the weapon slots; widget 5 becomes level 4 and widget
						// 9 becomes level 7.
						level = convertWidgetToLevel(index);
						if(level <= maxLevel)
							widgets[index].setNewParameters(Assets.levelIconTextures, Constants.level_Icon_Unlocked_Array[level], menu_Position, Constants.menu_Level_Option_Offsets[index], xScale, yScale);
						else
							widgets[index].setNewParameters(Assets.levelIconTextures, Constants.level_Icon_Locked_Array[level], menu_Position, Constants.menu_Level_Option_Offsets[index], xScale, yScale);
					}
				}
				// The back button always takes the last slot, levelWidgetNum - 1, for every
				// campaign.
				widgets[Constants.levelWidgetNum - 1].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Level_Option_Offsets[Constants.levelWidgetNum - 1], xScale, yScale);
				
				menuBarsNeededArray[0] = 1;
				menuBarsNeededArray[1] = 0;
				menuBarsNeededArray[2] = 0;
				menuBarsNeededArray[3] = 1;
			}
			else
			{
				for(int index = 0; index < Constants.levelWidgetNum - 1; index++)
				{
					if(index == 3 || index == 7 || index == 11)
					{
						weapon = convertWidgetToLocalWeapon(index);
						if(Profile.isWeaponUnlocked(selectedCampaign, weapon))
							widgets[index].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Unlocked_Array[weapon], menu_Position, Constants.menu_Level_Option_Offsets[index], xScale, yScale);
						else
							widgets[index].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Locked_Array[weapon], menu_Position, Constants.menu_Level_Option_Offsets[index], xScale, yScale);
					}
					else
					{
						level = convertWidgetToLevel(index);
						// In preview mode every level is drawn locked, whatever the profile has
						// unlocked.
						if(level <= maxLevel && !previewCampaign)
							widgets[index].setNewParameters(Assets.levelIconTextures, Constants.level_Icon_Unlocked_Array[level], menu_Position, Constants.menu_Level_Option_Offsets[index], xScale, yScale);
						else
							widgets[index].setNewParameters(Assets.levelIconTextures, Constants.level_Icon_Locked_Array[level], menu_Position, Constants.menu_Level_Option_Offsets[index], xScale, yScale);
					}
				}
				widgets[Constants.levelWidgetNum - 1].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Level_Option_Offsets[Constants.levelWidgetNum - 1], xScale, yScale);
				
				for(int index = 0; index < menuBarsNeededArray.length; index++)
					menuBarsNeededArray[index] = 1;
			}
			
			titleBarText = Constants.title_Bar_Text_Level;
			break;
		case SELECT_WEAPON:
			// Weapon 0 has its icon on the shared HUD sheet; any other weapon needs the level icon
			// sheet of the campaign that owns it.
			if(selectedWeapon == 0)
			{
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon0_Icon, menu_Position, Constants.menu_Weapon_Option_Offsets[1], xScale, yScale);
			}
			else
			{
				// Splits the global weapon index into its owning campaign and its index within
				// that campaign's icon arrays.
				int localWeapon = Profile.getCampaignWeaponFromGlobalWeapon(selectedWeapon);
				int weaponCampaign = Profile.getCampaignFromGlobalWeapon(selectedWeapon);
				Assets.loadLevelIcons(Constants.campaign_Folder_Path.concat(Integer.toString(weaponCampaign).concat(Constants.level_Icons_FileName)));

				widgets[1].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Unlocked_Array[localWeapon], menu_Position, Constants.menu_Weapon_Option_Offsets[1], xScale, yScale);
			}
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.menu_Weapon_Option_Offsets[0], xScale, yScale);
			widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.menu_Weapon_Option_Offsets[2], xScale, yScale);
			
			// Four attribute rows follow, each a name label, a background and a gauge: slots 3 to
			// 5 for damage, 6 to 8 for rate of fire, 9 to 11 for accuracy and 12 to 14 for heat.
			widgets[3].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Damage, menu_Position, Constants.menu_Weapon_Option_Offsets[3], xScale, yScale);
			Vector2 newOffset = new Vector2(Constants.menu_Weapon_Option_Offsets[3]);
			newOffset.x *= xScale;
			// The label offset is scaled to screen pixels and 70 unscaled pixels are added, so the
			// background and gauge are drawn with an x scale of 1.
			newOffset.x += 70;
			widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, menu_Position, newOffset, 1, yScale);
			float multiplier = Constants.weaponArray[selectedWeapon].getDamage();
			Rectangle srcRect = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
			// Shrinks the source width by the attribute value; a value of 0.6 keeps 60 percent of
			// the gauge image.
			srcRect.width *= multiplier;
			// Moves the source start right by 100 minus the new width; for a 100 wide gauge and a
			// value of 0.6 the width is 60 and the start moves 40, taking the rightmost 60 pixels
			// of the strip.
			srcRect.x += 100 - srcRect.width;
			Vector2 drawPosition = new Vector2(newOffset);
			// Shifts the draw position left by half of the width the gauge lost; in the example
			// above that is (100 - 60) / 2 = 20.
			float moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
			drawPosition.sub(moveLeft, 0.0f);
			widgets[5].setNewParameters(Assets.weaponsAndHudTextures, srcRect, menu_Position, drawPosition, 1, yScale);
			
			widgets[6].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_RateOfFire, menu_Position, Constants.menu_Weapon_Option_Offsets[5], xScale, yScale);
			Vector2 newOffset1 = new Vector2(Constants.menu_Weapon_Option_Offsets[5]);
			newOffset1.x *= xScale;
			newOffset1.x += 70;
			widgets[7].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, menu_Position, newOffset1, 1, yScale);
			multiplier = Constants.weaponArray[selectedWeapon].getRateOfFire();
			Rectangle srcRect1 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
			srcRect1.width *= multiplier;
			srcRect1.x += 100 - srcRect1.width;
			Vector2 drawPosition1 = new Vector2(newOffset1);
			moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
			drawPosition1.sub(moveLeft, 0.0f);
			widgets[8].setNewParameters(Assets.weaponsAndHudTextures, srcRect1, menu_Position, drawPosition1, 1, yScale);
			
			widgets[9].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Accuracy, menu_Position, Constants.menu_Weapon_Option_Offsets[7], xScale, yScale);
			Vector2 newOffset2 = new Vector2(Constants.menu_Weapon_Option_Offsets[7]);
			newOffset2.x *= xScale;
			newOffset2.x += 70;
			widgets[10].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, menu_Position, newOffset2, 1, yScale);
			multiplier = Constants.weaponArray[selectedWeapon].getAccuracy();
			Rectangle srcRect2 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
			srcRect2.width *= multiplier;
			srcRect2.x += 100 - srcRect2.width;
			Vector2 drawPosition2 = new Vector2(newOffset2);
			moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
			drawPosition2.sub(moveLeft, 0.0f);
			widgets[11].setNewParameters(Assets.weaponsAndHudTextures, srcRect2, menu_Position, drawPosition2, 1, yScale);
			
			widgets[12].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Heat, menu_Position, Constants.menu_Weapon_Option_Offsets[9], xScale, yScale);
			Vector2 newOffset3 = new Vector2(Constants.menu_Weapon_Option_Offsets[9]);
			newOffset3.x *= xScale;
			newOffset3.x += 70;
			widgets[13].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, menu_Position, newOffset3, 1, yScale);
			multiplier = Constants.weaponArray[selectedWeapon].getHeat();
			Rectangle srcRect3 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
			srcRect3.width *= multiplier;
			srcRect3.x += 100 - srcRect3.width;
			Vector2 drawPosition3 = new Vector2(newOffset3);
			moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
			drawPosition3.sub(moveLeft, 0.0f);
			widgets[14].setNewParameters(Assets.weaponsAndHudTextures, srcRect3, menu_Position, drawPosition3, 1, yScale);
			
			// Back uses slot 15, GO slot 16 and touch-for-info slot 17; setGoalStateForWidget
			// checks these same indices.
			widgets[15].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Weapon_Option_Offsets[11], xScale, yScale);
			widgets[16].setNewParameters(Assets.weaponsAndHudTextures, Constants.go_Button, menu_Position, Constants.menu_Weapon_Option_Offsets[12], xScale, yScale);
			
			// Same scaling as the record icon: scale the icon's offset, add the fixed info offset,
			// then draw at scale 1.
			Vector2 touchInfoOffset = Constants.menu_Weapon_Option_Offsets[1].cpy();
			touchInfoOffset.x *= xScale;
			touchInfoOffset.y *= yScale;
			touchInfoOffset.add(Constants.touch_For_Info_Offset);
			widgets[17].setNewParameters(Assets.weaponsAndHudTextures, Constants.touch_For_Info_Button, menu_Position, touchInfoOffset, 1, 1);
			
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_Weapon;
			break;
		case PAUSE_MENU:
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.continue_Game_Button, menu_Position, Constants.menu_Pause_Option_Offsets[0], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.main_Menu_Button, menu_Position, Constants.menu_Pause_Option_Offsets[1], xScale, yScale);
			widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.quit_Game_Button, menu_Position, Constants.menu_Pause_Option_Offsets[2], xScale, yScale);
			
			// Only bars 0 to 2 are set here; bar 3 keeps whatever the previous screen left in it.
			for(int index = 0; index < 3; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_Main;
			break;
		case CONFIRM_OVERWRITE:
			// The three confirmation screens share one layout, with yes in slot 0 and no in slot
			// 1, and differ only in their title text.
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.yes_Button, menu_Position, Constants.menu_Overwrite_Option_Offsets[0], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.no_Button, menu_Position, Constants.menu_Overwrite_Option_Offsets[1], xScale, yScale);
			menuBarsNeededArray[0] = 1;
			menuBarsNeededArray[1] = 1;
			menuBarsNeededArray[2] = 0;
			menuBarsNeededArray[3] = 0;
			titleBarText = Constants.title_Bar_Text_ConfirmOverwrite;
			break;
		case CONFIRM_NEWGAME:
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.yes_Button, menu_Position, Constants.menu_Overwrite_Option_Offsets[0], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.no_Button, menu_Position, Constants.menu_Overwrite_Option_Offsets[1], xScale, yScale);
			menuBarsNeededArray[0] = 1;
			menuBarsNeededArray[1] = 1;
			menuBarsNeededArray[2] = 0;
			menuBarsNeededArray[3] = 0;
			titleBarText = Constants.title_Bar_Text_ConfirmNew;
			break;
		case CONFIRM_PURCHASE:
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.yes_Button, menu_Position, Constants.menu_Overwrite_Option_Offsets[0], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.no_Button, menu_Position, Constants.menu_Overwrite_Option_Offsets[1], xScale, yScale);
			menuBarsNeededArray[0] = 1;
			menuBarsNeededArray[1] = 1;
			menuBarsNeededArray[2] = 0;
			menuBarsNeededArray[3] = 0;
			titleBarText = Constants.title_Bar_Text_Purchase;
			break;
		case HOW_TO_PLAY_SITUATION:
			// The first how-to-play page places a right arrow in slot 1, the picture in slot 2 and
			// a small back button in slot 4; slot 0 stays hidden.
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
			widgets[2].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Situation, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
			widgets[3].setVisible(false);
			widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Small_Button, menu_Position, Constants.back_Small_Button_Offset, xScale, yScale);
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_HTP_Situation;
			break;
		case HOW_TO_PLAY_CONTROLS:
			// The later pages place back in 0, left in 1, right in 2 and the picture in 3,
			// matching the in-place rebuilds in setGoalStateForWidget.
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Profile_Option_Offsets[3], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
			widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
			widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Controls, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_HTP_Controls;
			break;
		case HOW_TO_PLAY_HUD:
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Profile_Option_Offsets[3], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
			widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
			widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_HUD, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
			widgets[4].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Controls, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_HTP_HUD;
			break;
		case HOW_TO_PLAY_WEAPONS:
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Profile_Option_Offsets[3], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
			widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
			widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Weapons, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
			widgets[4].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Controls, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_HTP_Weapons;
			break;
		// The enemies page places no right arrow, because it is the last page.
		case HOW_TO_PLAY_ENEMIES:
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Profile_Option_Offsets[3], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
			widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Enemies, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
			widgets[4].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Controls, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_HTP_Enemies;
			break;
		case COMING_SOON:
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Profile_Option_Offsets[3], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.coming_Soon_Info, menu_Position, Constants.coming_Soon_Info_Offset, xScale, yScale);
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_Coming_Soon;
			break;
		case CREDITS:
			widgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Button, menu_Position, Constants.menu_Profile_Option_Offsets[3], xScale, yScale);
			widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.credits_Info, menu_Position, Constants.credits_Info_Offset, xScale, yScale);
			for(int index = 0; index < menuBarsNeededArray.length; index++)
				menuBarsNeededArray[index] = 1;
			titleBarText = Constants.title_Bar_Text_Credits;
			break;
		default:break;
	}
}

//Widgets 3, 7 and 11 are weapon icons; the others map to levels
private int convertWidgetToLevel(int widgetIndex) 
{
	if(widgetIndex < 3)
		return widgetIndex;
	else if(widgetIndex > 3 && widgetIndex < 7)
		return widgetIndex - 1;
	else if(widgetIndex > 7 && widgetIndex < 11)
		return widgetIndex - 2;
	return -1;
}

/**
 * Any index other than 3, 7 or 11 falls through to 0, the same result as widget 3.
 */
private int convertWidgetToLocalWeapon(int widgetIndex)
{
	if(widgetIndex == 3)
		return 0;
	else if(widgetIndex == 7)
		return 1;
	else if(widgetIndex == 11)
		return 2;
	
	return 0;
}

/**
 * Runs one frame in this order: input, the overlay slide, the title bar, the panel slide, then
 * widget positions, so widgets always follow the position reached in this frame.
 */
public void Update(float elapsedTime)
{
	// While hidden nothing moves and no touch is read; only goTo methods or campaignPurchased
	// restart the menu.
	if(state == MenuState.HIDDEN)
		return;
	
	// Panel input is ignored while the panel slides or while the overlay is open; an open overlay
	// takes the touches instead.
	if(state == MenuState.SLIDING_IN || state == MenuState.SLIDING_OUT || weaponOverlayActive)
	{
		if(weaponOverlayActive)
			handleWeaponOverlayInput();
	}
	else
	{
		handleInput();
	}
	
	// The overlay moves on every frame, open or not, and the checks below clamp it at its goal.
	weapon_Overlay_Position.y += Constants.menuSpeed * elapsedTime * weaponOverlayDirection;
	if(weaponOverlayActive)
	{
		// Opening moves y downward, so going below the goal means the overlay has arrived.
		if(weapon_Overlay_Position.y < goal_weapon_Overlay_Position.y)
			weapon_Overlay_Position.y = goal_weapon_Overlay_Position.y;
	}
	else if(weapon_Overlay_Position.y > goal_weapon_Overlay_Position.y)
	{
		weapon_Overlay_Position.y = goal_weapon_Overlay_Position.y;
		drawWeaponOverlay = false;
	}
	
	//Update the title bar if needed
	UpdateTitleBar(elapsedTime);
	
	switch(state)
	{
		case SLIDING_OUT: 
			// Speed is scaled by xScale so that the slide takes the same time on any screen width.
			menu_Position.x -= Constants.menuSpeed * elapsedTime * xScale;
		
			if(menu_Position.x < goal_Menu_Position.x)
			{
				menu_Position.x = goal_Menu_Position.x;
				// HIDDEN ends here and the panel stays off screen; any other goal repopulates and
				// starts sliding in.
				if(goalState == MenuState.HIDDEN)
					state = goalState;
				else
				{
					// Rebuilding while the panel is off screen keeps the swap of widgets out of
					// sight.
					populateOptions(goalState);
					beginSlidingTransitionIn();
				}
			}
			break;
		case SLIDING_IN: 
			menu_Position.x += Constants.menuSpeed * elapsedTime * xScale;
		
			if(menu_Position.x > goal_Menu_Position.x)
			{
				menu_Position.x = goal_Menu_Position.x;
				// Landing sets the screen state, which lets handleInput run again from the next
				// frame.
				state = goalState;
			}
			break;
		default:break;
	}

	// Passes the current panel position to every widget on each frame, so widgets follow the
	// slide.
	for(int index = 0; index < widgets.length; index++)
	{
		if(widgets[index] != null)
			widgets[index].Update(menu_Position);
	}
	
	for(int index = 0; index < weaponOverlayWidgets.length; index++)
	{
		if(weaponOverlayWidgets[index] != null)
			weaponOverlayWidgets[index].Update(weapon_Overlay_Position);
	}
}

/**
 * Steps the title bar's own state machine; it moves at a quarter of the menu speed, without screen
 * scaling.
 */
private void UpdateTitleBar(float elapsedTime)
{
	switch(titleBarState)
	{
		case PRESENT: 
			// With the -1 sentinel the timer never runs and the bar stays until a panel transition
			// moves it.
			if(maxPresentTime != -1)
			{
				presentTime += elapsedTime;
				if(presentTime >= maxPresentTime)
					titleBarState = titleState.SLIDING_OUT;
			}
			break;
		case SLIDING_OUT: title_Bar_Position.y += Constants.menuSpeed * elapsedTime / 4.0f;
		
			// While goalTitleBarState stays PRESENT, the bar stops at the goal and its state
			// remains SLIDING_OUT.
			if(title_Bar_Position.y > goal_Title_Position.y)
			{
				title_Bar_Position.y = goal_Title_Position.y;
				if(goalTitleBarState == titleState.HIDDEN)
					titleBarState = goalTitleBarState;
			}
			break;
		case SLIDING_IN: title_Bar_Position.y -= Constants.menuSpeed * elapsedTime / 4.0f;
	
			// Sliding in moves y downward, so passing below the goal means the bar has arrived and
			// is shown again.
			if(title_Bar_Position.y < goal_Title_Position.y)
			{
				title_Bar_Position.y = goal_Title_Position.y;
				titleBarState = titleState.PRESENT;
			}
			break;
		default:break;
	}
}

/**
 * Acts once per press: the touched latch is set on the first touching frame and cleared only on a
 * frame with no touch, so holding a finger down selects once.
 */
private void handleInput()
{
	int widgetSelected = -1;
	if(Gdx.input.isTouched() && touched == false)
	{
		touched = true;
		for(int index = 0; index < widgets.length; index++)
		{
			// Touch y counts down from the top while widgets use y up, so a touch at y = 20 on a
			// 320 high screen is tested at 300; the lowest visible index that contains the point
			// wins.
			if((widgets[index].isVisible()) && widgets[index].Contains(Gdx.input.getX(), screenHeight - Gdx.input.getY()))
			{
				widgetSelected = index;
				break;
			}
		}

		if(widgetSelected > -1)
		{
			setGoalStateForWidget(widgetSelected);
			// A tap that leaves goalState equal to state, such as one on a widget that has no
			// action, changes nothing.
			if(state != goalState)
			{
				// How-to-play pages were already rebuilt in place by setGoalStateForWidget, so the
				// state switches without sliding; returning to the situation page counts as in
				// place only when coming from the controls page.
				if(goalState == MenuState.HOW_TO_PLAY_CONTROLS || goalState == MenuState.HOW_TO_PLAY_HUD ||
					goalState == MenuState.HOW_TO_PLAY_WEAPONS || goalState == MenuState.HOW_TO_PLAY_ENEMIES || 
					(goalState == MenuState.HOW_TO_PLAY_SITUATION && state == MenuState.HOW_TO_PLAY_CONTROLS))
					state = goalState;
				else
					beginSlidingTransitionOut();
			}

		}
	}
	else if(!Gdx.input.isTouched())
		touched = false;
}

/**
 * Shares the touched latch with handleInput, so the press that opened the overlay cannot also
 * close it before it is released.
 */
private void handleWeaponOverlayInput()
{
	int widgetSelected = -1;
	if(Gdx.input.isTouched() && touched == false)
	{
		touched = true;
		for(int index = 0; index < weaponOverlayWidgets.length; index++)
		{
			if((weaponOverlayWidgets[index].isVisible()) && weaponOverlayWidgets[index].Contains(Gdx.input.getX(), screenHeight - Gdx.input.getY()))
			{
				widgetSelected = index;
				break;
			}
		}

		if(widgetSelected > -1)
		{
			setGoalStateForWeaponOverlayWidget(widgetSelected);
		}
	}
	else if(!Gdx.input.isTouched())
		touched = false;
}

private void setGoalStateForWeaponOverlayWidget(int widgetSelected) 
{
	// Only the close button in overlay slot 16 reacts; the overlay's other widgets are display
	// only.
	if(widgetSelected == 16)
		setWeaponOverlayInActive();
}

private void beginSlidingTransitionOut()
{
	state = MenuState.SLIDING_OUT;
	// Off-screen goal: the panel centre goes past the left edge by its own half width plus 32
	// scaled pixels, -272 on a 480 wide screen.
	goal_Menu_Position.x = -centered_Menu_Position.x - 32.0f * xScale;
	
	titleBarState = titleState.SLIDING_OUT;
	// The title bar rises by its own height, which takes it off the top edge.
	goal_Title_Position.y = centered_Title_Bar_Position.y + Constants.title_Bar.height;
}

private void beginSlidingTransitionIn()
{
	state = MenuState.SLIDING_IN;
	// The panel's goal is the screen centre, where its widget offsets were laid out.
	goal_Menu_Position.x = centered_Menu_Position.x;
	
	titleBarState = titleState.SLIDING_IN;
	goal_Title_Position.y = centered_Title_Bar_Position.y;	
}

private void beginTitleBarSlidingOut()
{
	titleBarState = titleState.SLIDING_OUT;
	// Moves only the title bar, leaving the panel where it is.
	goal_Title_Position.y = centered_Title_Bar_Position.y + Constants.title_Bar.height;	
}

private void beginTitleBarSlidingIn()
{
	titleBarState = titleState.SLIDING_IN;
	goal_Title_Position.y = centered_Title_Bar_Position.y;
}

/**
 * Shows a message in the title bar for timeLength seconds, or until the next panel transition when
 * timeLength is -1; populateOptions overwrites the text on the next screen.
 */
public void displayTitleBarMessage(String message, float timeLength)
{
	titleBarText = message;
	maxPresentTime = timeLength;
	presentTime = 0.0f;
	beginTitleBarSlidingIn();
}

/**
 * Chooses goalState, and sometimes performs the action, for a tap on widgetSelected in the current
 * screen; whether to slide or switch at once is decided by handleInput.
 */
private void setGoalStateForWidget(int widgetSelected)
{
	switch(state)
	{
		case MAIN_MENU: 
			// Marks the flow for the profile screen: true when starting a new game, false when
			// continuing.
			startingNewGame = false;
			if(widgetSelected == 0)
			{
				goalState = MenuState.SELECT_PROFILE_NEW_GAME;
			}
			else if(widgetSelected == 1)
			{
				goalState = MenuState.HOW_TO_PLAY_SITUATION;
			}
			else if(widgetSelected == 2)
			{
				goalState = MenuState.COMING_SOON;
			}
			else if(widgetSelected == 3)
			{
				goalState = MenuState.CREDITS;
			}
			break;
		case SELECT_PROFILE_NEW_GAME: 
			startingNewGame = true;
			if(widgetSelected == 0)
			{
				String fileName = Constants.profile_A_FileName;
				// An existing file for a new game needs confirmation before it is overwritten;
				// otherwise a fresh profile is written at once and the flow goes straight to
				// campaign selection.
				if(externalFileExists(fileName))
				{
					profileFileName = fileName;
					goalState = MenuState.CONFIRM_OVERWRITE;
				}
				else
				{
					createNewProfile(fileName);
					goalState = MenuState.SELECT_CAMPAIGN;	
				}
			}
			else if(widgetSelected == 1)
			{
				String fileName = Constants.profile_B_FileName;
				if(externalFileExists(fileName))
				{
					profileFileName = fileName;
					goalState = MenuState.CONFIRM_OVERWRITE;
				}
				else
				{
					createNewProfile(fileName);
					goalState = MenuState.SELECT_CAMPAIGN;	
				}
			}
			else if(widgetSelected == 2)
			{
				String fileName = Constants.profile_C_FileName;
				if(externalFileExists(fileName))
				{
					profileFileName = fileName;
					goalState = MenuState.CONFIRM_OVERWRITE;
				}
				else
				{
					createNewProfile(fileName);
					goalState = MenuState.SELECT_CAMPAIGN;	
				}
			}
			else if(widgetSelected == 3)
			{
				goalState = MenuState.MAIN_MENU;
			}
			break;
		case SELECT_PROFILE_CONTINUE_GAME: 
			startingNewGame = false;
			if(widgetSelected == 0)
			{
				String fileName = Constants.profile_A_FileName;
				// Continuing loads the saved profile; a missing file asks whether to start a new
				// one there instead.
				if(externalFileExists(fileName))
				{
					currentProfile = new Profile();
					currentProfile.readFromDisk(fileName);
					profileFileName = fileName;
					
					goalState = MenuState.SELECT_CAMPAIGN;	
				}
				else
				{
					profileFileName = fileName;
					goalState = MenuState.CONFIRM_NEWGAME;
				}
			}
			else if(widgetSelected == 1)
			{
				String fileName = Constants.profile_B_FileName;
				if(externalFileExists(fileName))
				{
					currentProfile = new Profile();
					currentProfile.readFromDisk(fileName);
					profileFileName = fileName;
					
					goalState = MenuState.SELECT_CAMPAIGN;	
				}
				else
				{
					profileFileName = fileName;
					goalState = MenuState.CONFIRM_NEWGAME;
				}
			}
			else if(widgetSelected == 2)
			{
				String fileName = Constants.profile_C_FileName;
				if(externalFileExists(fileName))
				{
					currentProfile = new Profile();
					currentProfile.readFromDisk(fileName);
					profileFileName = fileName;
					
					goalState = MenuState.SELECT_CAMPAIGN;	
				}
				else
				{
					profileFileName = fileName;
					goalState = MenuState.CONFIRM_NEWGAME;
				}
			}
			else if(widgetSelected == 3)
			{
				goalState = MenuState.MAIN_MENU;
			}
			break;
		case SELECT_CAMPAIGN:
			// Slot 8, campaigns.length * 2, is the back button.
			if(widgetSelected == campaigns.length * 2)
				goalState = MenuState.MAIN_MENU;
			else
			{
				// Records whether the same campaign was picked again, so its level icons need not
				// change.
				if(selectedCampaign == widgetSelected)
					this.reloadLevelIconTextures = false;
				else
					this.reloadLevelIconTextures = true;
				selectedCampaign = widgetSelected;
				
				// Record icons in slots 4 to 7 fail this test, so they change no goal state.
				if(widgetSelected < campaigns.length)
				{
					// A locked campaign (0) goes to the purchase prompt, remembering which one was
					// tapped for the yes answer.
					if(campaigns[widgetSelected] == 1)
					{
						previewCampaign = false;
						goalState = MenuState.SELECT_LEVEL;
					}
					else
					{
						goalState = MenuState.CONFIRM_PURCHASE;
						widgetSelectedForPurchase = widgetSelected;
					}
				}
			}
			break;
		case SELECT_LEVEL:
			// The last level slot is the back button.
			if(widgetSelected == Constants.levelWidgetNum - 1)
				goalState = MenuState.SELECT_CAMPAIGN;
			else
			{
				int maxLevel = currentProfile.getUnlockedLevelsForCampaign(selectedCampaign);
				selectedLevel = convertWidgetToLevel(widgetSelected);
				if(selectedLevel != -1)
				{
					// Taps on locked levels, and any level tap in preview mode, do nothing.
					if(selectedLevel <= maxLevel && previewCampaign == false)
						goalState = MenuState.SELECT_WEAPON;
				}
				else
				{
					//In this case it was a weapon we selected
					int localWeapon = convertWidgetToLocalWeapon(widgetSelected);
					// Weapon icons open the info overlay, which works with global weapon indices.
					int globalWeapon = Profile.convertCampaignWeaponToGlobalWeapon(selectedCampaign, localWeapon);
					
					setWeaponOverlayActive(globalWeapon);
				}
			}
			break;
		case SELECT_WEAPON:
			// Back returns to campaign selection and asks for the level icons to be reloaded.
			if(widgetSelected == 15)
			{
				goalState = MenuState.SELECT_CAMPAIGN;
				reloadLevelIconTextures = true;
			}
			// GO starts the selected level, only when the shown weapon is unlocked.
			if(widgetSelected == 16 && Profile.isWeaponUnlocked(selectedWeapon))
			{
				goalState = MenuState.HIDDEN;
				startGame = true;
				gameEngine.prepareToPlay(selectedCampaign, selectedLevel, selectedWeapon);
			}
			// Both the touch-for-info button and the weapon icon itself open the overlay for the
			// weapon on show.
			if(widgetSelected == 17)
			{
				setWeaponOverlayActive(selectedWeapon);
			}
			if(widgetSelected == 1)
			{
				setWeaponOverlayActive(selectedWeapon);
			}
			if(widgetSelected == 0)
			{
				// Steps to the previous weapon that is present, then rebuilds the icon and shows
				// GO only for an unlocked weapon.
				getNextWeapon(true);
				
				//Set new weapon icon
				int weaponCampaign = Profile.getCampaignFromGlobalWeapon(selectedWeapon);
				// A campaign of -1 marks weapon 0, which lives on the shared sheet and is always
				// shown with GO.
				if(weaponCampaign == -1)
				{
					widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon0_Icon, menu_Position, Constants.menu_Weapon_Option_Offsets[1], xScale, yScale);
					widgets[16].setVisible(true);
				}
				else
				{
					// Frees the previously loaded level icon sheet before loading the sheet of the
					// new weapon's campaign.
					Assets.releaseLevelIcons();
					
					int localWeapon = Profile.getCampaignWeaponFromGlobalWeapon(selectedWeapon);
					String fileName = Constants.campaign_Folder_Path.concat(Integer.toString(weaponCampaign).concat(Constants.level_Icons_FileName));
					Assets.loadLevelIcons(fileName);
					
					if(Profile.isWeaponUnlocked(selectedWeapon))
					{
						widgets[1].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Unlocked_Array[localWeapon], menu_Position, Constants.menu_Weapon_Option_Offsets[1], xScale, yScale);
						widgets[16].setVisible(true);
					}
					else
					{
						widgets[1].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Locked_Array[localWeapon], menu_Position, Constants.menu_Weapon_Option_Offsets[1], xScale, yScale);	
						widgets[16].setVisible(false);
					}
				}
			}
			if(widgetSelected == 2)
			{
				// Same as the left arrow, but steps forward.
				getNextWeapon(false);
				
				//Set new weapon icon
				int weaponCampaign = Profile.getCampaignFromGlobalWeapon(selectedWeapon);
				if(weaponCampaign == -1)
				{
					widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon0_Icon, menu_Position, Constants.menu_Weapon_Option_Offsets[1], xScale, yScale);
					widgets[16].setVisible(true);
				}
				else
				{
					Assets.releaseLevelIcons();
					
					int localWeapon = Profile.getCampaignWeaponFromGlobalWeapon(selectedWeapon);
					String fileName = Constants.campaign_Folder_Path.concat(Integer.toString(weaponCampaign).concat(Constants.level_Icons_FileName));
					Assets.loadLevelIcons(fileName);
					
					if(Profile.isWeaponUnlocked(selectedWeapon))
					{
						widgets[1].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Unlocked_Array[localWeapon], menu_Position, Constants.menu_Weapon_Option_Offsets[1], xScale, yScale);
						widgets[16].setVisible(true);
					}
					else
					{
						widgets[1].setNewParameters(Assets.levelIconTextures, Constants.weapon_Icon_Locked_Array[localWeapon], menu_Position, Constants.menu_Weapon_Option_Offsets[1], xScale, yScale);	
						widgets[16].setVisible(false);
					}
				}
			}
			
			// The gauges are rebuilt after any tap on this screen, so after an arrow press they
			// show the newly selected weapon.
			widgets[3].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Damage, menu_Position, Constants.menu_Weapon_Option_Offsets[3], xScale, yScale);
			Vector2 newOffset = new Vector2(Constants.menu_Weapon_Option_Offsets[3]);
			newOffset.x *= xScale;
			newOffset.x += 70;
			widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, menu_Position, newOffset, 1, yScale);
			float multiplier = Constants.weaponArray[selectedWeapon].getDamage();
			Rectangle srcRect = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
			srcRect.width *= multiplier;
			srcRect.x += 100 - srcRect.width;
			Vector2 drawPosition = new Vector2(newOffset);
			float moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
			drawPosition.sub(moveLeft, 0.0f);
			widgets[5].setNewParameters(Assets.weaponsAndHudTextures, srcRect, menu_Position, drawPosition, 1, yScale);
			
			widgets[6].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_RateOfFire, menu_Position, Constants.menu_Weapon_Option_Offsets[5], xScale, yScale);
			Vector2 newOffset1 = new Vector2(Constants.menu_Weapon_Option_Offsets[5]);
			newOffset1.x *= xScale;
			newOffset1.x += 70;
			widgets[7].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, menu_Position, newOffset1, 1, yScale);
			multiplier = Constants.weaponArray[selectedWeapon].getRateOfFire();
			Rectangle srcRect1 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
			srcRect1.width *= multiplier;
			srcRect1.x += 100 - srcRect1.width;
			Vector2 drawPosition1 = new Vector2(newOffset1);
			moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
			drawPosition1.sub(moveLeft, 0.0f);
			widgets[8].setNewParameters(Assets.weaponsAndHudTextures, srcRect1, menu_Position, drawPosition1, 1, yScale);
			
			widgets[9].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Accuracy, menu_Position, Constants.menu_Weapon_Option_Offsets[7], xScale, yScale);
			Vector2 newOffset2 = new Vector2(Constants.menu_Weapon_Option_Offsets[7]);
			newOffset2.x *= xScale;
			newOffset2.x += 70;
			widgets[10].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, menu_Position, newOffset2, 1, yScale);
			multiplier = Constants.weaponArray[selectedWeapon].getAccuracy();
			Rectangle srcRect2 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
			srcRect2.width *= multiplier;
			srcRect2.x += 100 - srcRect2.width;
			Vector2 drawPosition2 = new Vector2(newOffset2);
			moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
			drawPosition2.sub(moveLeft, 0.0f);
			widgets[11].setNewParameters(Assets.weaponsAndHudTextures, srcRect2, menu_Position, drawPosition2, 1, yScale);
			
			widgets[12].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Heat, menu_Position, Constants.menu_Weapon_Option_Offsets[9], xScale, yScale);
			Vector2 newOffset3 = new Vector2(Constants.menu_Weapon_Option_Offsets[9]);
			newOffset3.x *= xScale;
			newOffset3.x += 70;
			widgets[13].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, menu_Position, newOffset3, 1, yScale);
			multiplier = Constants.weaponArray[selectedWeapon].getHeat();
			Rectangle srcRect3 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
			srcRect3.width *= multiplier;
			srcRect3.x += 100 - srcRect3.width;
			Vector2 drawPosition3 = new Vector2(newOffset3);
			moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
			drawPosition3.sub(moveLeft, 0.0f);
			widgets[14].setNewParameters(Assets.weaponsAndHudTextures, srcRect3, menu_Position, drawPosition3, 1, yScale);
			
			break;
		case PAUSE_MENU:
			// Continue hides the menu and resumes the game; main menu tells the engine to leave
			// the level; quit ends the process.
			if(widgetSelected == 0)
			{
				goalState = MenuState.HIDDEN;
				gameEngine.unPauseGame();
			}
			else if(widgetSelected == 1)
			{
				goalState = MenuState.MAIN_MENU;
				gameEngine.goToMenu();
			}
			else if(widgetSelected == 2)
				System.exit(0);
			break;
		case CONFIRM_OVERWRITE: 
			// Yes writes a blank profile over the file chosen on the previous screen; no returns
			// to profile choice.
			if(widgetSelected == 0)
			{
				createNewProfile(profileFileName);
				goalState = MenuState.SELECT_CAMPAIGN;	
			}
			else if(widgetSelected == 1)
				goalState = MenuState.SELECT_PROFILE_NEW_GAME;
			break;
		case CONFIRM_NEWGAME:
			if(widgetSelected == 0)
			{
				// Yes creates the missing profile, and no goes back to the continue-game profile
				// screen.
				createNewProfile(profileFileName);
				goalState = MenuState.SELECT_CAMPAIGN;	
			}
			else if(widgetSelected == 1)
				goalState = MenuState.SELECT_PROFILE_CONTINUE_GAME;
			break;
		case CONFIRM_PURCHASE:
			if(widgetSelected == 0)
			{
				// goalState stays CONFIRM_PURCHASE here; campaignPurchased moves on to level
				// select once the engine reports the purchase.
				gameEngine.purchaseCampaign(widgetSelectedForPurchase);
				previewCampaign = false;
			}
			else if(widgetSelected == 1)
			{
				// Declining opens the campaign's levels in preview mode.
				goalState = MenuState.SELECT_LEVEL;
				previewCampaign = true;
			}
			break;
		case HOW_TO_PLAY_SITUATION:
			if(widgetSelected == 0 || widgetSelected == 4)
				goalState = MenuState.MAIN_MENU;
			else if(widgetSelected == 1)
			{
				// Rebuilds the widgets for the controls page here, since handleInput switches to
				// that page without a slide and without calling populateOptions.
				goalState = MenuState.HOW_TO_PLAY_CONTROLS;
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
				widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
				widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Controls, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
				widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Small_Button, menu_Position, Constants.back_Small_Button_Offset, xScale, yScale);
	
				titleBarText = Constants.title_Bar_Text_HTP_Controls;
			}
			break;
		case HOW_TO_PLAY_CONTROLS:
			if(widgetSelected == 0 || widgetSelected == 4)
				goalState = MenuState.MAIN_MENU;
			else if(widgetSelected == 1)
			{
				// Going back to the first page puts the right arrow in slot 1, where the situation
				// page expects it.
				goalState = MenuState.HOW_TO_PLAY_SITUATION;
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
				widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Situation, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
				widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Small_Button, menu_Position, Constants.back_Small_Button_Offset, xScale, yScale);
	
				titleBarText = Constants.title_Bar_Text_HTP_Situation;
			}
			else if(widgetSelected == 2)
			{
				goalState = MenuState.HOW_TO_PLAY_HUD;
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
				widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
				widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_HUD, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
				widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Small_Button, menu_Position, Constants.back_Small_Button_Offset, xScale, yScale);
	
				titleBarText = Constants.title_Bar_Text_HTP_HUD;
			}
			break;
		case HOW_TO_PLAY_HUD:
			if(widgetSelected == 0 || widgetSelected == 4)
				goalState = MenuState.MAIN_MENU;
			else if(widgetSelected == 1)
			{
				goalState = MenuState.HOW_TO_PLAY_CONTROLS;
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
				widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
				widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Controls, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
				widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Small_Button, menu_Position, Constants.back_Small_Button_Offset, xScale, yScale);
	
				titleBarText = Constants.title_Bar_Text_HTP_Controls;
			}
			else if(widgetSelected == 2)
			{
				goalState = MenuState.HOW_TO_PLAY_WEAPONS;
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
				widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
				widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Weapons, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
				widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Small_Button, menu_Position, Constants.back_Small_Button_Offset, xScale, yScale);
	
				titleBarText = Constants.title_Bar_Text_HTP_Weapons;
			}
			break;
		case HOW_TO_PLAY_WEAPONS:
			if(widgetSelected == 0 || widgetSelected == 4)
				goalState = MenuState.MAIN_MENU;
			else if(widgetSelected == 1)
			{
				goalState = MenuState.HOW_TO_PLAY_HUD;
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
				widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
				widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_HUD, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
				widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Small_Button, menu_Position, Constants.back_Small_Button_Offset, xScale, yScale);
	
				titleBarText = Constants.title_Bar_Text_HTP_HUD;
			}
			else if(widgetSelected == 2)
			{
				goalState = MenuState.HOW_TO_PLAY_ENEMIES;
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
				// The enemies page is the last, so its right arrow is hidden.
				widgets[2].setVisible(false);
				widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Enemies, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
				widgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.back_Small_Button, menu_Position, Constants.back_Small_Button_Offset, xScale, yScale);
	
				titleBarText = Constants.title_Bar_Text_HTP_Enemies;
			}
			break;
		case HOW_TO_PLAY_ENEMIES:
			if(widgetSelected == 0 || widgetSelected == 4)
				goalState = MenuState.MAIN_MENU;
			else if(widgetSelected == 1)
			{
				goalState = MenuState.HOW_TO_PLAY_WEAPONS;
				widgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.left_Button, menu_Position, Constants.how_To_Play_Offsets[0], xScale, yScale);
				widgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.right_Button, menu_Position, Constants.how_To_Play_Offsets[2], xScale, yScale);
				widgets[3].setNewParameters(Assets.howToPlayTexture, Constants.how_To_Play_Weapons, menu_Position, Constants.how_To_Play_Situation_Offset, xScale, yScale);
	
				titleBarText = Constants.title_Bar_Text_HTP_Weapons;
			}
			break;
		case COMING_SOON:
			if(widgetSelected == 0)
				goalState = MenuState.MAIN_MENU;
			break;
		case CREDITS:
			if(widgetSelected == 0)
				goalState = MenuState.MAIN_MENU;
			break;
		default:break;
	}
}

/**
 * Opens the overlay: its goal becomes the screen centre, it moves down, it is drawn, and its
 * widgets are built for the weapon.
 */
private void setWeaponOverlayActive(int _selectedWeapon)
{
	goal_weapon_Overlay_Position.y = centered_weapon_Overlay_Position.y;
	
	weaponOverlayActive = true;
	drawWeaponOverlay = true;
	weaponOverlayDirection = -1;
	
	populateWeaponOverlayWidgets(_selectedWeapon);
}

private void setWeaponOverlayInActive()
{
	// The closed goal is three times the centre, the same height the overlay starts from, 480 on a
	// 320 high screen.
	goal_weapon_Overlay_Position.y = centered_weapon_Overlay_Position.y * 3;
	weaponOverlayActive = false;
	
	weaponOverlayDirection = 1;
}

/**
 * Steps selectedWeapon left or right with wrap-around until Profile.isWeaponPresent accepts it;
 * with 10 weapons, going left from 0 tries 9 first. At least one present weapon is needed for the
 * loop to end.
 */
private void getNextWeapon(boolean left) 
{
	boolean nextWeaponFound = false;
	while(!nextWeaponFound)
	{
		if(left)
		{
			selectedWeapon--;
			if(selectedWeapon < 0)
				selectedWeapon = Constants.weaponArray.length - 1;
		}
		else
		{
			selectedWeapon++;
			if(selectedWeapon >= Constants.weaponArray.length)
				selectedWeapon = 0;
		}
		
		if(Profile.isWeaponPresent(selectedWeapon))
			nextWeaponFound = true;
	}
	
}

/**
 * Writes a fresh profile at once, so an existing file with that name is replaced on disk.
 */
private void createNewProfile(String fileName)
{
	currentProfile = new Profile();
	profileFileName = fileName;
	currentProfile.writeToDisk(fileName);
}

/**
 * External files live in the device's external storage, where profiles are saved.
 */
private boolean externalFileExists(String fileName)
{
	FileHandle file = Gdx.files.external(fileName);
	return file.exists();
}

/**
 * Internal files are read-only files packaged with the application, where campaign manifests live.
 */
private boolean internalFileExists(String fileName)
{
	FileHandle file = Gdx.files.internal(fileName);
	return file.exists();
}

/**
 * Draws back to front: title bar, menu bars, widgets, campaign records, then the overlay so that
 * it covers the panel.
 */
public void Draw(SpriteBatch spriteBatch)
{
	if(state == MenuState.HIDDEN)
		return;
	
	drawTitleBar(spriteBatch);
	
	for(int index = 0; index < menuBarsNeededArray.length; index++)
	{
		if(menuBarsNeededArray[index] == 1)
		{
			// Each bar's offset is scaled and added to the panel position, then half the bar size
			// is taken off to find its corner.
			Vector2 position = new Vector2(menu_Position.x + Constants.menu_Bar_Offsets[index].x * xScale, menu_Position.y + Constants.menu_Bar_Offsets[index].y * yScale);
			position.sub(Constants.menu_Bar.width / 2, Constants.menu_Bar.height / 2);
			
			// The bar is drawn rotated 90 degrees, 32 units wide, with its scale in the second
			// axis set to xScale.
			spriteBatch.draw(Assets.weaponsAndHudTextures, position.x, position.y, 16, Constants.menu_Bar.height / 2, 32, Constants.menu_Bar.height, 1, xScale, 90, (int)Constants.menu_Bar.x, (int)Constants.menu_Bar.y, (int)Constants.menu_Bar.width, (int)Constants.menu_Bar.height, false, false);
		}
	}
	
	for(int index = 0; index < widgets.length; index++)
	{
		if(widgets[index].isVisible() == true)
			widgets[index].Draw(spriteBatch);
	}
	
	if(state == MenuState.SELECT_CAMPAIGN)
	{
		for(int index = 0; index < campaigns.length; index++)
		{
			// Records are cut to five characters, so 123.456 shows as "123.4", and are placed
			// relative to the record icons in slots 4 to 7.
			String timeDisplayString = Float.toString(Profile.getRecord(index));
			if(timeDisplayString.length() > 5)
				timeDisplayString = timeDisplayString.substring(0, 5);
			
			Assets.descriptiveTextFont.draw(spriteBatch, timeDisplayString, widgets[campaigns.length + index].getPosition().x + Constants.record_Text_Offset.x, widgets[campaigns.length + index].getPosition().y + Constants.record_Text_Offset.y);
		}
	}
	
	if(drawWeaponOverlay)
	{
		drawWeaponOverlayBackground(spriteBatch);
		drawWeaponOverlayWidgets(spriteBatch);
		drawWeaponOverlayText(spriteBatch);
	}
}

private void drawTitleBar(SpriteBatch spriteBatch) 
{
	Vector2 title_position = new Vector2(title_Bar_Position.x - Constants.title_Bar.width / 2, title_Bar_Position.y - Constants.title_Bar.height / 2);
	spriteBatch.draw(Assets.weaponsAndHudTextures, title_position.x, title_position.y, Constants.title_Bar.width / 2, Constants.title_Bar.height / 2, Constants.title_Bar.width, Constants.title_Bar.height, 1, 1, 0, (int)Constants.title_Bar.x, (int)Constants.title_Bar.y, (int)Constants.title_Bar.width, (int)Constants.title_Bar.height, false, false);
	
	Vector2 overlay_Position = new Vector2(title_Bar_Position);
	Vector2 drawPosition;
	// Vector2.add changes the vector it is called on, so the copy above keeps the title bar
	// position itself unchanged; the fixed 115 and 12 pixel shifts are not scaled.
	drawPosition = new Vector2(overlay_Position.add(Constants.title_Bar_Text_Offset));
	drawPosition.x -= 115;
	drawPosition.y += 12;
	
	// The shared font is tinted green for the title and reset to black afterwards, because the
	// records and weapon description are drawn with it too.
	Assets.descriptiveTextFont.setColor(0.5f, 1.0f, 0.5f, 1.0f);
	Assets.descriptiveTextFont.draw(spriteBatch, titleBarText, drawPosition.x, drawPosition.y);
	
	Assets.descriptiveTextFont.setColor(0.0f, 0.0f, 0.0f, 1.0f);
}

private void drawWeaponOverlayText(SpriteBatch spriteBatch) 
{
	// Measures the weapon name so that it can be centred horizontally on the title offset.
	GlyphLayout bounds = new GlyphLayout(Assets.weaponTitleFont, weaponName);
	
	Vector2 overlay_Position = new Vector2(weapon_Overlay_Position);
	Vector2 drawPosition = new Vector2(overlay_Position.add(Constants.menu_Weapon_Overlay_Option_Offsets[0]));
	drawPosition.x -= bounds.width / 2;
	// Adds half the height because BitmapFont draws text downward from the given y.
	drawPosition.y += bounds.height / 2;
	
	Assets.weaponTitleFont.draw(spriteBatch, weaponName, drawPosition.x, drawPosition.y);
	
	overlay_Position = new Vector2(weapon_Overlay_Position);
	// A fresh copy again, since add changes overlay_Position in place.
	drawPosition = new Vector2(overlay_Position.add(Constants.weaponDescription_Offset));
	drawPosition.x -= 145;
	drawPosition.y += 29;
	
	Assets.descriptiveTextFont.draw(spriteBatch, weaponDesc1, drawPosition.x, drawPosition.y);
}

private void drawWeaponOverlayBackground(SpriteBatch spriteBatch)
{
	Vector2 position = new Vector2(weapon_Overlay_Position.x, weapon_Overlay_Position.y);
	position.sub(Constants.weaponInfoOverlayBackground.width / 2, Constants.weaponInfoOverlayBackground.height / 2);
	
	// With a rotation of 0 and a scale of 1, the origin arguments do not change where the
	// background lands.
	spriteBatch.draw(Assets.weaponsAndHudTextures, position.x, position.y, Constants.weaponInfoOverlayBackground.width / 2, Constants.weaponInfoOverlayBackground.width / 2, Constants.weaponInfoOverlayBackground.width, Constants.weaponInfoOverlayBackground.height, 1, 1, 0, (int)Constants.weaponInfoOverlayBackground.x, (int)Constants.weaponInfoOverlayBackground.y, (int)Constants.weaponInfoOverlayBackground.width, (int)Constants.weaponInfoOverlayBackground.height, false, false);
}

private void drawWeaponOverlayWidgets(SpriteBatch spriteBatch)
{
	for(int index = 0; index < weaponOverlayWidgets.length; index++)
	{
		if(weaponOverlayWidgets[index].isVisible() == true)
			weaponOverlayWidgets[index].Draw(spriteBatch);
	}
}

/**
 * Hides every overlay widget, loads the images for the weapon, then fills the fixed slots: title
 * bar 0, image 1, description frames 2 and 3, the attribute rows 4 to 15, close 16, and a lock
 * badge 17 over the image for locked weapons. It also stores the name and first description line
 * for drawWeaponOverlayText.
 */
private void populateWeaponOverlayWidgets(int _selectedWeapon)
{
	for(int index = 0; index < weaponOverlayWidgets.length; index++)
		weaponOverlayWidgets[index].setVisible(false);
	
	// Freeing the previous detailed textures first keeps only one campaign's set loaded at a time.
	Assets.releaseWeaponDetailedTextures();
	if(_selectedWeapon == 0)
	{
		// Weapon 0's detailed image comes from the shared sheet, so nothing has to be loaded for
		// it.
		weaponOverlayWidgets[1].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon0_Detailed_Image, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[1], 1, 1);
	}
	else
	{
		int weaponCampaign = Profile.getCampaignFromGlobalWeapon(_selectedWeapon);
		int localWeapon = Profile.getCampaignWeaponFromGlobalWeapon(_selectedWeapon);
		String fileName = Constants.campaign_Folder_Path.concat(Integer.toString(weaponCampaign).concat(Constants.campaign_Weapon_Detailed_Images_FileName));
		Assets.loadWeaponDetailedTextures(fileName);
		
		weaponOverlayWidgets[1].setNewParameters(Assets.weaponDetailedTexture, Constants.weapon_Detailed_Image_Array[localWeapon], weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[1], 1, 1);
		if(!Profile.isWeaponUnlocked(_selectedWeapon))
			weaponOverlayWidgets[17].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Locked, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[1], 1, 1);
	}
	
	weaponOverlayWidgets[0].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Title_Bar, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[0], 1, 1);
	
	weaponOverlayWidgets[2].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Description_Left, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[2], 1, 1);
	weaponOverlayWidgets[3].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Description_Right, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[3], 1, 1);
	
	weaponOverlayWidgets[4].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Damage, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[4], 1, 1);
	//Background
	weaponOverlayWidgets[5].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[5], 1, 1);
	float multiplier = Constants.weaponArray[_selectedWeapon].getDamage();
	Rectangle srcRect = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
	srcRect.width *= multiplier;
	srcRect.x += 100 - srcRect.width;
	// Overlay offsets are used unscaled, with widget scales of 1, unlike the panel layout.
	Vector2 drawPosition = new Vector2(Constants.menu_Weapon_Overlay_Option_Offsets[5]);
	float moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
	drawPosition.sub(moveLeft, 0.0f);
	//White guage
	weaponOverlayWidgets[6].setNewParameters(Assets.weaponsAndHudTextures, srcRect, weapon_Overlay_Position, drawPosition, 1, 1);
	
	weaponOverlayWidgets[7].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_RateOfFire, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[6], 1, 1);
	//Background
	weaponOverlayWidgets[8].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[7], 1, 1);
	multiplier = Constants.weaponArray[_selectedWeapon].getRateOfFire();
	Rectangle srcRect1 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
	srcRect1.width *= multiplier;
	srcRect1.x += 100 - srcRect1.width;
	Vector2 drawPosition1 = new Vector2(Constants.menu_Weapon_Overlay_Option_Offsets[7]);
	moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
	drawPosition1.sub(moveLeft, 0.0f);
	//White guage
	weaponOverlayWidgets[9].setNewParameters(Assets.weaponsAndHudTextures, srcRect1, weapon_Overlay_Position, drawPosition1, 1, 1);
	
	weaponOverlayWidgets[10].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Accuracy, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[8], 1, 1);
	//Background
	weaponOverlayWidgets[11].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[9], 1, 1);
	multiplier = Constants.weaponArray[_selectedWeapon].getAccuracy();
	Rectangle srcRect2 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
	srcRect2.width *= multiplier;
	srcRect2.x += 100 - srcRect2.width;
	Vector2 drawPosition2 = new Vector2(Constants.menu_Weapon_Overlay_Option_Offsets[9]);
	moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
	drawPosition2.sub(moveLeft, 0.0f);
	//White guage
	weaponOverlayWidgets[12].setNewParameters(Assets.weaponsAndHudTextures, srcRect2, weapon_Overlay_Position, drawPosition2, 1, 1);
	
	weaponOverlayWidgets[13].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Name_Heat, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[10], 1, 1);
	//Background
	weaponOverlayWidgets[14].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Attribute_Value_Background, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[11], 1, 1);
	multiplier = Constants.weaponArray[_selectedWeapon].getHeat();
	Rectangle srcRect3 = new Rectangle(Constants.weapon_Attribute_Value_Gauge);
	srcRect3.width *= multiplier;
	srcRect3.x += 100 - srcRect3.width;
	Vector2 drawPosition3 = new Vector2(Constants.menu_Weapon_Overlay_Option_Offsets[11]);
	moveLeft = (100 - (Constants.weapon_Attribute_Value_Gauge.width * multiplier)) / 2.0f;
	drawPosition3.sub(moveLeft, 0.0f);
	//White guage
	weaponOverlayWidgets[15].setNewParameters(Assets.weaponsAndHudTextures, srcRect3, weapon_Overlay_Position, drawPosition3, 1, 1);
	
	// The close button must stay in slot 16, the only index setGoalStateForWeaponOverlayWidget
	// acts on.
	weaponOverlayWidgets[16].setNewParameters(Assets.weaponsAndHudTextures, Constants.weapon_Close, weapon_Overlay_Position, Constants.menu_Weapon_Overlay_Option_Offsets[12], 1, 1);
	
	weaponName = Constants.weaponArray[_selectedWeapon].getName();
	weaponDesc1 = Constants.weaponArray[_selectedWeapon].getDesc1();
}

/**
 * Marks the current level done in the profile and saves it straight away; a profile must already
 * be loaded or created.
 */
public void levelCompleted()
{
	currentProfile.levelCompleted(selectedCampaign, selectedLevel);
	currentProfile.writeToDisk(profileFileName);
}

/**
 * Can be called while hidden, since beginSlidingTransitionOut sets the state itself; the slide-out
 * then populates level select.
 */
public void goToLevelSelect() 
{
	goalState = MenuState.SELECT_LEVEL;
	beginSlidingTransitionOut();

}

public void goToCampaignSelect() 
{
	goalState = MenuState.SELECT_CAMPAIGN;
	beginSlidingTransitionOut();
}

public void goToPauseMenu() 
{
	goalState = MenuState.PAUSE_MENU;
	beginSlidingTransitionOut();
}

/**
 * Takes the text after the purchase prefix as the campaign index, so the prefix followed by "2"
 * unlocks campaign 2; only a locked campaign (0) is changed to available.
 */
public void campaignPurchased(String itemID)
{
	String campaignString = itemID.substring(Constants.campaignPurchaseString.length(), itemID.length());
	int campaignID = Integer.parseInt(campaignString);
	if(campaigns[campaignID] == 0)
		campaigns[campaignID] = 1;
	//If the confirm purchase screen is showing when the purchase completes, go straight to level select
	if(state == MenuState.CONFIRM_PURCHASE)
	{
		previewCampaign = false;
		goalState = MenuState.SELECT_LEVEL;
	}
	// A purchase that arrives on another screen, with goalState already equal to state, starts no
	// slide.
	if(state != goalState)	
		beginSlidingTransitionOut();
}

/**
 * SLIDING_OUT and SLIDING_IN mark a panel transition and HIDDEN an inactive menu; every other
 * value is a screen that populateOptions and setGoalStateForWidget can handle.
 */
public enum MenuState
	{
		MAIN_MENU,
		SELECT_PROFILE_NEW_GAME,
		SELECT_PROFILE_CONTINUE_GAME,
		SELECT_CAMPAIGN,
		SELECT_LEVEL,
		SELECT_WEAPON,
		PAUSE_MENU,
		SLIDING_OUT,
		SLIDING_IN,
		CONFIRM_OVERWRITE,
		CONFIRM_NEWGAME,
		CONFIRM_PURCHASE,
		HOW_TO_PLAY_SITUATION,
		HOW_TO_PLAY_CONTROLS,
		HOW_TO_PLAY_HUD,
		HOW_TO_PLAY_WEAPONS,
		HOW_TO_PLAY_ENEMIES,
		COMING_SOON,
		CREDITS,
		HIDDEN
	}

/**
 * HIDDEN is reached only from SLIDING_OUT, and only when goalTitleBarState is HIDDEN.
 */
public enum titleState
	{
		PRESENT,
		SLIDING_OUT,
		SLIDING_IN,
		HIDDEN,
	}
}
