/*
 * Holds the game's shared tuning numbers, identifiers, asset paths, user-interface text and
 * sprite-sheet regions as public static members, so any class can read them without an instance.
 * Most Rectangle fields are source regions inside texture sheets, given as x, y, width and height
 * in pixels. The Vector2 fields beside them are screen offsets paired by name with those regions.
 * All static initialisers, including the weapon table that builds Weapon objects, run once when
 * the class is first used. Many fields are not final, and the Rectangle, Vector2 and Color objects
 * are mutable libGDX types, so a change made through any reference is seen by every reader.
 */
package com.norlano.full;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.weaponClasses.Weapon;

public class Constants
{
	/**
	 * Character definition IDs form one range with no repeats: player 0, marines 1 to 4, enemies 5
	 * to 9 and the training enemy 10, so each short value names exactly one kind of character.
	 */
	public static final short charDefMarine1 = 1;
	public static final short charDefMarine2 = 2;
	public static final short charDefMarine3 = 3;
	public static final short charDefMarine4 = 4;
	
	public static final short charDefPlayer = 0;
	
	public static final short charDefEnemy1 = 5;
	public static final short charDefEnemy2 = 6;
	public static final short charDefEnemy3 = 7;
	public static final short charDefEnemy4 = 8;
	public static final short charDefEnemy5 = 9;
	
	public static final short charDefTrainingEnemy = 10;
	
	//used to scale the textures that contain only one core type of sprite, namely shrapnel, smoke and impacts
	public static final int squareDimensions = 32;
	/**
	 * At 16 squares of 32 pixels, a row spans 512 pixels, so square n sits at column n % 16 and
	 * row n / 16; row 31 starts at y = 32 × 31 = 992.
	 */
	public static final int squaresPerRow = 16;
	
	/**
	 * At 0.5 per second, a fade across the full 0 to 1 range takes 2 seconds.
	 */
	public static final float fadeToBlackValuePerSecond = 0.5f;
	    
    /**
     * Smoke, shrapnel and impact share sheet row 31 (y = 992): smoke at column 0 (x = 0), shrapnel
     * at column 5 (x = 160) and impact at column 8 (x = 256), each one 32 by 32 square.
     */
    public static final Rectangle smokeRect = new Rectangle(0, 32f * 31f, 32, 32);
    public static final Rectangle shrapnelRect = new Rectangle(32f * 5, 32f * 31f, 32, 32);
    public static final Rectangle impactRect = new Rectangle(32f * 8, 32f * 31f, 32, 32);

	/**
	 * Not final, so the background size can be reassigned at runtime; these 1024 by 512 values
	 * differ from the 854 by 480 background_Image region further down.
	 */
	public static float backgroundWidth = 1024;
	public static float backgroundHeight = 512;
	
	/**
	 * 999 lies far outside weaponArray's indices 0 to 27, so it cannot collide with a table entry.
	 */
	public static int partWeaponID = 999;
	
	public static final float maxBulletSlope = 0.35f;
    
	public static float maxControllerDistance = 85f;
	public static float dropTime = 0.05f;
	
	public static String campaignPurchaseString = "com.norlano.full.campaigntest";
		
	public static int meleeDamage = 10;
	
	
	public static int weaponWidth = 64;
	public static int weaponHeight = 32;
	
	/**
	 * Weapon classes run from 0 to 2; the final constructor argument of every filled weaponArray
	 * entry also lies in 0 to 2.
	 */
	public static final int weaponClass_Light = 0;
	public static final int weaponClass_Medium = 1;
	public static final int weaponClass_Heavy = 2;
	
	public static String heroCharacterDefinitionString = "marine1.txt";
	public static String enemy1CharacterDefinitionString = "enemy1.txt";
	
	//How fast things stop when on the ground
	public static float friction = 1000f;
	//How much we fall at 0 density (in air)
	public static float gravity = 2000f;
	
	/**
	 * Equal to squareDimensions at 32 but a separate field, so changing one leaves the other as it
	 * is.
	 */
	public static int collisionSquareSize = 32;
	
	/**
	 * Shares row 31 with the smoke and impact sprites, at column 12 (x = 32 × 12 = 384), but is 60
	 * pixels wide, spanning nearly two 32-pixel squares.
	 */
	public static final Rectangle mediumMuzzleFlash = new Rectangle(32f * 12f, 32f * 31f, 60, 32);
	
	/**
	 * A single mutable Color instance: setting its components changes the colour for every user of
	 * this field.
	 */
	public static Color DARKGRAY = new Color(.4f, .4f, .4f, 1);
	
	/**
	 * 30f / 1000f = 0.03 seconds, about 33.3 frames per second; the f suffixes make this float
	 * division, where integer 30 / 1000 would give 0.
	 */
	public static float frameTime = 30f/1000f;
	public static float menuSpeed = 1000f;
	
	
	/**
	 * The key indices below run from 0 to 9, matching numberOfKeys = 10; indices 4, 5 and 6 get no
	 * named constant here.
	 */
	public static int numberOfKeys = 10;
	
	
	public static int keyUp = 0;
	public static int keyRight = 1;
	public static int keyDown = 2;
	public static int keyLeft = 3;
	public static int keyJump = 7;
	public static int keyFire = 8;
	public static int keySecondary = 9;
	
	/**
	 * 13 equals the length of menu_Level_Option_Offsets: twelve grid positions plus one at (0,
	 * -136).
	 */
	public static int levelWidgetNum = 13;
	public static int levelWidgetNumTraining = 5;
	
	public static String weapon0FileName = "data/weapon0.png";
	public static String weapon0DetailedImageFileName = "data/weapon0_detailed_image.png";
	
	public static String campaignSaveFileName = "campaignSave.odc";
	
	/**
	 * 56 × 16 = 896, so the icon starts at y = 896; the detailed image starts 64 pixels to its
	 * right, one icon width, on the same row.
	 */
	public static Rectangle weapon0_Icon = new Rectangle(0, 56f * 16f, 64, 64);
	public static Rectangle weapon0_Detailed_Image = new Rectangle(64, 56f * 16f, 256, 128);
	
	public static String startingWeapon = "0";

	public static String delimeter = "--";
	
	/**
	 * Three profile file names, one for each of slots A, B and C.
	 */
	public static String profile_A_FileName = "profileA.odc";
	public static String profile_B_FileName = "profileB.odc";
	public static String profile_C_FileName = "profileC.odc";
	
	/**
	 * Each campaign file name below starts with a slash, so appending one to campaign_Folder_Path
	 * gives a path such as data/campaign/campaign_manifest.odc.
	 */
	public static String campaign_Folder_Path = "data/campaign";
	public static String campaign_Manifest_FileName = "/campaign_manifest.odc";
	public static String campaign_Icons_FileName = "/campaign_icons.png";
	public static String campaign_Weapon_Detailed_Images_FileName = "/weapon_detailed_images.png";
	/**
	 * Available and locked icons share x = 320 and a 64 by 64 size; 56 × 16 = 896 and 60 × 16 =
	 * 960 put them exactly one icon height, 64 pixels, apart.
	 */
	public static Rectangle campaign_Icon_Available = new Rectangle(320, 56f * 16f, 64, 64);
	public static Rectangle campaign_Icon_Locked = new Rectangle(320, 60f * 16f, 64, 64);
	
    public static String level_Icons_FileName = "/level_icons.png";
    /**
     * The prefix and suffix wrap a level number, so level 3 would become /level3.txt, which can
     * then follow the campaign folder path.
     */
    public static String level_File_Prefix = "/level";
    public static String level_File_Suffix = ".txt";
    public static String campaign_Menu_Level_FileName = "/menu.txt";
    public static String level_Segment_FileName = "/segmentDefinitions.txt";
    public static String level_Texture_FileName = "/level_texture.png";
    
    /**
     * The ASSAULT to ESCORT set and the REINFORCE to ONSCREENTEXT set both use 0 to 5, so an int
     * alone does not say which set it belongs to.
     */
    public static int ASSAULT = 0;
    public static int RESCUE = 1;
    public static int DEFEND = 2;
    public static int CLEAR = 3;
    public static int EXTRACT = 4;
    public static int ESCORT = 5;
    
    public static int REINFORCE = 0;
    public static int RUSH = 1;
    public static int AIRATTACK = 2;
    public static int DROPSHIP = 3;
    public static int ORBITALBOMBARDMENT = 4;
    public static int ONSCREENTEXT = 5;
      
	/**
	 * Taken together: a shot every 0.15 seconds is about 6.67 shots per second, and at 10 heat per
	 * shot that is about 66.7 heat per second against 25 dissipated, a net rise of about 41.7 per
	 * second.
	 */
	public static float baseFiringRate = .15f;
	public static float heatDissipatedPerSecond = 25;
	public static float weaponHeatPerShot = 10;
	
	public static float max_Damage = 80;
    
    /**
     * The four icon arrays walk one grid of 64-pixel cells, eight to a 512-pixel row, cell n at
     * (64 × (n % 8), 64 × (n / 8)). Unlocked level icons are cells 0 to 8, locked level icons 9 to
     * 17, unlocked weapon icons 18 to 20 and locked weapon icons 21 to 23; cell 9, for example, is
     * (64, 64), the first locked icon.
     */
    public static Rectangle[] level_Icon_Unlocked_Array = new Rectangle[]{new Rectangle(0, 0, 64, 64),
            new Rectangle(64, 0, 64, 64),
            new Rectangle(64 * 2, 0, 64, 64),
            new Rectangle(64 * 3, 0, 64, 64),
            new Rectangle(64 * 4, 0, 64, 64),
            new Rectangle(64 * 5, 0, 64, 64),
            new Rectangle(64 * 6, 0, 64, 64),
            new Rectangle(64 * 7, 0, 64, 64),
            new Rectangle(0, 64, 64, 64)};
    
    /**
     * Nine entries, the same length as the unlocked array, so one index can address both states of
     * a level icon.
     */
    public static Rectangle[] level_Icon_Locked_Array = new Rectangle[]{new Rectangle(64, 64, 64, 64),
            new Rectangle(64 * 2, 64, 64, 64),
            new Rectangle(64 * 3, 64, 64, 64),
            new Rectangle(64 * 4, 64, 64, 64),
            new Rectangle(64 * 5, 64, 64, 64),
            new Rectangle(64 * 6, 64, 64, 64),
            new Rectangle(64 * 7, 64, 64, 64),
            new Rectangle(0, 64 * 2, 64, 64),
            new Rectangle(64, 64 * 2, 64, 64)};
    
    
    /**
     * Three entries each; the locked array continues the same grid at cell 21, (320, 128).
     */
    public static Rectangle[] weapon_Icon_Unlocked_Array = new Rectangle[]{new Rectangle(64 * 2, 64 * 2, 64, 64),
            new Rectangle(64 * 3, 64 * 2, 64, 64),
            new Rectangle(64 * 4, 64 * 2, 64, 64)};
    
    public static Rectangle[] weapon_Icon_Locked_Array = new Rectangle[]{new Rectangle(64 * 5, 64 * 2, 64, 64),
            new Rectangle(64 * 6, 64 * 2, 64, 64),
            new Rectangle(64 * 7, 64 * 2, 64, 64)};
        
    /**
     * Three 256 by 128 cells in a 512-wide layout: two in the top row, then one at the start of
     * the second row at y = 128.
     */
    public static Rectangle[] weapon_Detailed_Image_Array = new Rectangle[]{new Rectangle(0, 0, 256, 128),
            new Rectangle(256, 0, 256, 128),
            new Rectangle(0, 128, 256, 128)};
	
    
    public static Rectangle background_Image = new Rectangle(0, 0, 854, 480);
    public static Rectangle dropship_Image = new Rectangle(244, 0, 268, 1024);
    
    public static Rectangle logo = new Rectangle(20, 660, 480, 300);  
    public static Rectangle logo_Planet = new Rectangle(541, 12, 480, 480);
    public static Rectangle logo_Shadow = new Rectangle(0, 0, 484, 506);
    public static Rectangle logo_Dropship = new Rectangle(540, 675, 470, 50);
    public static Rectangle logo_Survivors = new Rectangle(543, 730, 340, 150);
    
    /**
     * The how-to-play pages are 320 by 320 cells, three to a row: situation, controls and HUD at y
     * = 0, weapons and enemies at y = 320; each page offset is (0, 0).
     */
    public static Rectangle how_To_Play_Situation = new Rectangle(0, 0, 320, 320);
    public static Vector2 how_To_Play_Situation_Offset = new Vector2(0, 0);
    
    public static Rectangle how_To_Play_Controls = new Rectangle(320, 0, 320, 320);
    public static Vector2 how_To_Play_Controls_Offset = new Vector2(0, 0);
    
    public static Rectangle how_To_Play_HUD = new Rectangle(640, 0, 320, 320);
    public static Vector2 how_To_Play_HUD_Offset = new Vector2(0, 0);
    
    public static Rectangle how_To_Play_Weapons = new Rectangle(0, 320, 320, 320);
    public static Vector2 how_To_Play_Weapons_Offset = new Vector2(0, 0);
    
    public static Rectangle how_To_Play_Enemies = new Rectangle(320, 320, 320, 320);
    public static Vector2 how_To_Play_Enemies_Offset = new Vector2(0, 0);
    
    /**
     * Three positions: two at y = -136 mirrored at x = -200 and 200, and one centred at (0, 74).
     */
    public static Vector2[] how_To_Play_Offsets = new Vector2[]{new Vector2(-200, -136), new Vector2(0, 74), new Vector2(200, -136)};
    
    
    /**
     * The coming-soon and credits panels are the same 324 by 322 size, side by side at y = 520,
     * and use the same offset (0, -26).
     */
    public static Rectangle coming_Soon_Info = new Rectangle(377, 520, 324, 322);
    public static Vector2 coming_Soon_Info_Offset = new Vector2(0, -26);
    
    public static Rectangle credits_Info = new Rectangle(700, 520, 324, 322);
    public static Vector2 credits_Info_Offset = new Vector2(0, -26);
    
    
    public static Rectangle gamePadControllerTop = new Rectangle(184, 100, 46, 46);
    
    
    /**
     * The pad pieces form a 3 by 3 grid of 40-pixel cells starting at x = 64 in the sheet; the
     * screen offsets step 40 in x (60, 100, 140), matching the cell width, and step from y = 110
     * to 70 to 25.
     */
    public static Rectangle gamePad_UpLeft = new Rectangle(64, 0, 40, 40);
    public static Vector2 gamePad_UpLeft_Offset = new Vector2(60, 110);
    
    public static Rectangle gamePad_Up = new Rectangle(104, 0, 40, 40);
    public static Vector2 gamePad_Up_Offset = new Vector2(100, 110);
    
    public static Rectangle gamePad_UpRight = new Rectangle(144, 0, 40, 40);
    public static Vector2 gamePad_UpRight_Offset = new Vector2(140, 110);
    
    public static Rectangle gamePad_Left = new Rectangle(64, 40, 40, 40);
    public static Vector2 gamePad_Left_Offset = new Vector2(60, 70);
    
    public static Rectangle gamePad_Center = new Rectangle(104, 40, 40, 40);
    public static Vector2 gamePad_Center_Offset = new Vector2(100, 70);
    
    public static Rectangle gamePad_Right = new Rectangle(144, 40, 40, 40);
    public static Vector2 gamePad_Right_Offset = new Vector2(140, 70);
    
    public static Rectangle gamePad_DownLeft = new Rectangle(64, 80, 40, 50);//height extra for post at bottom
    /**
     * The drop from 70 to 25 is 45 rather than 40: the 40-pixel cell plus half of the 10 extra
     * pixels of this row's height.
     */
    public static Vector2 gamePad_DownLeft_Offset = new Vector2(60, 25);
    
    public static Rectangle gamePad_Down = new Rectangle(104, 80, 40, 50);
    public static Vector2 gamePad_Down_Offset = new Vector2(100, 25);
    
    public static Rectangle gamePad_DownRight = new Rectangle(144, 80, 40, 50);
    public static Vector2 gamePad_DownRight_Offset = new Vector2(140, 25);
    
    /**
     * Left and right buttons are 80 by 50, stacked in the sheet at y = 410 and 360, and placed
     * side by side on screen at x = -130 and -45.
     */
    public static Rectangle gamePad_Left_Button = new Rectangle(124, 410, 80, 50);
    public static Vector2 gamePad_Left_Button_Offset = new Vector2(-130, 25);
    
    public static Rectangle gamePad_Right_Button = new Rectangle(124, 360, 80, 50);
    public static Vector2 gamePad_Right_Button_Offset = new Vector2(-45, 25);
    
    public static Rectangle gamePad_Pause_Button = new Rectangle(64, 460, 120, 40);
    public static Vector2 gamePad_Pause_Button_Offset = new Vector2(0, 20);
    
    
    /**
     * Health and heat meters mirror each other: bars at x = 22 and -22, each 32 by 160, with icons
     * 100 pixels below their bars (-185 against -85).
     */
    public static Rectangle meter_Health_Background = new Rectangle(64, 160, 32, 160);
    public static Vector2 meter_Health_Background_Offset = new Vector2(22, -85);
    
    /**
     * Fill and background have the same size and offset, so the fill covers its background exactly
     * when drawn after it.
     */
    public static Rectangle meter_Health = new Rectangle(96, 160, 32, 160);
    public static Vector2 meter_Health_Offset = new Vector2(22, -85);
    
    public static Rectangle meter_Health_Icon = new Rectangle(96, 320, 32, 40);
    public static Vector2 meter_Health_Icon_Offset = new Vector2(22, -185);
    
    
    public static Rectangle meter_Heat_Background = new Rectangle(128, 160, 32, 160);
    public static Vector2 meter_Heat_Background_Offset = new Vector2(-22, -85);
    
    public static Rectangle meter_Heat = new Rectangle(160, 160, 32, 160);
    public static Vector2 meter_Heat_Offset = new Vector2(-22, -85);
    
    public static Rectangle meter_Heat_Icon = new Rectangle(160, 320, 32, 40);
    public static Vector2 meter_Heat_Icon_Offset = new Vector2(-22, -185);
    
    
    /**
     * Time and marines panels mirror at x = 75 and -75, while their text offsets, 60 and -90, are
     * not mirrored.
     */
    public static Rectangle meter_Time_Background = new Rectangle(64, 360, 60, 40);
    public static Vector2 meter_Time_Background_Offset = new Vector2(75, -20);
    public static Vector2 meter_Time_Text_Offset = new Vector2(60, -15);
    
    public static Rectangle meter_Marines_Background = new Rectangle(64, 400, 60, 40);
    public static Vector2 meter_Marines_Background_Offset = new Vector2(-75, -20);
    public static Vector2 meter_Marines_Text_Offset = new Vector2(-90, -15);
    
    
    
    
    /**
     * A 240 by 48 bar whose text is placed at (15, 10) from the bar's position.
     */
    public static Rectangle title_Bar = new Rectangle(752, 352, 240, 48);
    public static Vector2 title_Bar_Text_Offset = new Vector2(15, 10);
    
    public static String title_Bar_Text_Main = "Welcome Marine!";
    public static String title_Pause_Text = "PAUSED";
    public static String title_Bar_Text_New = "Select a Profile.";
    /**
     * Same text as title_Bar_Text_New, but a separate field, so either can be changed without the
     * other.
     */
    public static String title_Bar_Text_Continue = "Select a Profile.";
    
    /**
     * Each \n splits the text over two lines; the second line of the confirm-new text keeps a
     * leading space.
     */
    public static String title_Bar_Text_ConfirmOverwrite = "Are you sure you want \nto overwrite?";
    public static String title_Bar_Text_ConfirmNew = "Profile Empty.\n Start a New Game?";
    
    public static String title_Bar_Text_Campaign = "Select the planet.";
    public static String title_Bar_Text_Level = "Choose your level.";
    public static String title_Bar_Text_Weapon = "Select your weapon.";
    
    public static String title_Bar_Text_Purchase = "Purchase Campaign?";
    
    public static String title_Bar_Text_HTP_Situation = "The Situation.";
    public static String title_Bar_Text_HTP_Controls = "The Controls.";
    public static String title_Bar_Text_HTP_HUD = "The HUD.";
    public static String title_Bar_Text_HTP_Weapons = "The Weapons.";
    public static String title_Bar_Text_HTP_Enemies = "The Enemies.";
    
    public static String title_Bar_Text_Coming_Soon = "Coming soon to an \nAndroid near you!";
    
    public static String title_Bar_Text_Credits = "Thanks for playing!";
    
    
    
    /**
     * A 30 by 512 strip at the sheet's right edge, x = 992.
     */
    public static Rectangle menu_Bar = new Rectangle(992, 0, 30, 512);
    /**
     * Each menu offset array steps 70 pixels per row (74, 4, -66, -136); the bar offsets add 16 in
     * x to the option offsets.
     */
    public static Vector2[] menu_Bar_Offsets = new Vector2[]{new Vector2(16, 74), new Vector2(16, 4), new Vector2(16, -66), new Vector2(16, -136)};
    public static Vector2[] menu_Main_Option_Offsets = new Vector2[]{new Vector2(0, 74), new Vector2(0, 4), new Vector2(0, -66), new Vector2(0, -136)};
    public static Vector2[] menu_Pause_Option_Offsets = new Vector2[]{new Vector2(0, 74), new Vector2(0, 4), new Vector2(0, -66), new Vector2(0, -136)};
    public static Vector2[] menu_Profile_Option_Offsets = new Vector2[]{new Vector2(0, 74), new Vector2(0, 4), new Vector2(0, -66), new Vector2(0, -136)};
    public static Vector2[] menu_Overwrite_Option_Offsets = new Vector2[]{new Vector2(0, 74), new Vector2(0, 4), new Vector2(0, -66), new Vector2(0, -136)};
    
    /**
     * Five entries: a 2 by 2 grid at x = -100 and 100, rows 70 apart, and one centred at (0,
     * -136).
     */
    public static Vector2[] menu_Campaign_Option_Offsets = new Vector2[]{new Vector2(-100, 74), new Vector2(100, 74), new Vector2(-100, 4), new Vector2(100, 4), new Vector2(0, -136)};
    
    /**
     * Thirteen entries: a 4 by 3 grid with columns 96 apart (-144, -48, 48, 144) and rows 70
     * apart, plus one centred at (0, -136); the length matches levelWidgetNum.
     */
    public static Vector2[] menu_Level_Option_Offsets = new Vector2[]{new Vector2(-144, 74), new Vector2(-48, 74), new Vector2(48, 74), new Vector2(144, 74), 
    																new Vector2(-144, 4), new Vector2(-48, 4), new Vector2(48, 4), new Vector2(144, 4), 
    																new Vector2(-144, -66), new Vector2(-48, -66), new Vector2(48, -66), new Vector2(144, -66), 
    																new Vector2(0, -136)};
    
    /**
     * Thirteen entries in uneven rows: three at y = 74, four at y = 4, four at y = -66, and two at
     * y = -136 at x = -125 and 125.
     */
    public static Vector2[] menu_Weapon_Option_Offsets = new Vector2[]{new Vector2(-120, 74), new Vector2(0, 74), new Vector2(120, 74), 
    																new Vector2(-130, 4), new Vector2(-60, 4), new Vector2(30, 4), new Vector2(100, 4), 
    																new Vector2(-130, -66), new Vector2(-60, -66), new Vector2(30, -66), new Vector2(100, -66),
    																new Vector2(-125, -136), new Vector2(125, -136)};
    
    
    public static Vector2 record_Icon_Offset = new Vector2(-55, 5);
    public static Vector2 record_Text_Offset = new Vector2(10, 26);
    
    
    public static Rectangle record_Icon = new Rectangle(65, 562, 60, 40);
    
    
    
    /**
     * Thirteen entries, the same count as menu_Weapon_Option_Offsets, with the last at (125, 100)
     * in the top right.
     */
    public static Vector2[] menu_Weapon_Overlay_Option_Offsets = new Vector2[]{new Vector2(0, 100), new Vector2(0, 35), 
    																new Vector2(-75, -47), new Vector2(75, -47), 
    																new Vector2(-130, -100), new Vector2(-60, -100), new Vector2(30, -100), new Vector2(100, -100),
    																new Vector2(-130, -137), new Vector2(-60, -137), new Vector2(30, -137), new Vector2(100, -137),
    																new Vector2(125, 100)};
    
    
    
    
    

    public static Rectangle touch_For_Info_Button = new Rectangle(65, 500, 132, 28);
    public static Vector2 touch_For_Info_Offset = new Vector2(0, 40);
    
    
    public static Rectangle back_Small_Button = new Rectangle(64, 530, 80, 30);
    public static Vector2 back_Small_Button_Offset = new Vector2(-200, -66);
    
    
    
    public static Vector2 weaponDescription_Offset = new Vector2(0, -47);
    
    
    
    
    
	/**
	 * Menu buttons sit in two 240-pixel columns at x = 512 and 752, 32 high except credits at 30.
	 * Back and go split one 240 slot at y = 416 into two 120-pixel halves, as do yes and no at y =
	 * 320; left and right are 80 wide at y = 288.
	 */
	public static Rectangle new_Game_Button = new Rectangle(512, 320, 240, 32);
    public static Rectangle continue_Game_Button = new Rectangle(512, 352, 240, 32);
    public static Rectangle credits_Button = new Rectangle(752, 464, 240, 30);
    public static Rectangle quit_Game_Button = new Rectangle(512, 384, 240, 32);
    public static Rectangle main_Menu_Button = new Rectangle(512, 480, 240, 32);
    public static Rectangle how_To_Play_Button = new Rectangle(752, 400, 240, 32);
    public static Rectangle coming_Soon_Button = new Rectangle(752, 432, 240, 32);
    public static Rectangle profile_C_Button = new Rectangle(512, 448, 240, 32);
    public static Rectangle back_Button = new Rectangle(512, 416, 120, 32);
    public static Rectangle go_Button = new Rectangle(632, 416, 120, 32);
    public static Rectangle yes_Button = new Rectangle(752, 320, 120, 32);
    public static Rectangle no_Button = new Rectangle(872, 320, 120, 32);
    public static Rectangle left_Button = new Rectangle(832, 288, 80, 32);
    public static Rectangle right_Button = new Rectangle(912, 288, 80, 32);
    
    
    
    /**
     * The weapon info pieces share a column starting at x = 832; the four attribute names are
     * 40-pixel cells at x = 832, 872, 912 and 952.
     */
    public static Rectangle weaponInfoOverlayBackground = new Rectangle(512, 0, 320, 320);
    public static Rectangle weapon_Title_Bar = new Rectangle(832, 0, 160, 32);
    public static Rectangle weapon_Description_Left = new Rectangle(832, 32, 150, 64);
    public static Rectangle weapon_Description_Right = new Rectangle(832, 96, 150, 64);
    
    public static Rectangle weapon_Attribute_Name_Damage = new Rectangle(832, 160, 40, 32);
    public static Rectangle weapon_Attribute_Name_RateOfFire = new Rectangle(872, 160, 40, 32);
    public static Rectangle weapon_Attribute_Name_Accuracy = new Rectangle(912, 160, 40, 32);
    public static Rectangle weapon_Attribute_Name_Heat = new Rectangle(952, 160, 40, 32);
    
    /**
     * Background and gauge are the same 100 by 32 size, one directly above the other in the sheet.
     */
    public static Rectangle weapon_Attribute_Value_Background = new Rectangle(832, 192, 100, 32);
    public static Rectangle weapon_Attribute_Value_Gauge = new Rectangle(832, 224, 100, 32);
    
    public static Rectangle weapon_Close = new Rectangle(932, 192, 60, 32);
    
    public static Rectangle weapon_Locked = new Rectangle(832, 256, 160, 32);

    

	/**
	 * Built during class initialisation, so each Weapon constructor runs when Constants is first
	 * used. The table has 28 entries, indices 0 to 27. Entries 2 and 3 use the no-argument
	 * constructor; every other entry passes a name, a description split by \n, a second text, four
	 * floats from 0.025 to 1 and a final int from 0 to 2.
	 */
	public static Weapon weaponArray[] = {new Weapon("M45-A", "Main assault rifle of the UEF \nAdaptible for different situations  \nBalanced and versatile", "", 0.6f, 0.5f, 0.5f, 0.5f, 1),
										new Weapon("M45-C", "Carbine variant of the M45 \nHigher rate of fire but lower accuracy \nProne to overheating", "", 0.6f, 0.6f, 0.4f, 0.45f, 1),
										new Weapon(),
										new Weapon(),
										new Weapon("K28-Mk3", "Light assault rifle \nFires a small, accurate cartridge \nGenerates less heat than the M45 ", "Lower damage, but higher rate of fire.", 0.3f, 0.7f, 0.7f, 0.75f, 0),
										new Weapon("K36-Mk2", "Light Bullpup assault rifle \nHighly accurate due to bullpup design \nRate of fire is lower than M45 ", "", 0.4f, 0.4f, 0.7f, 0.75f, 0),
										new Weapon("M45-A/S", "M45 with top mounted scope \nCombat scope increases accuracy \nRate of fire slightly lower", "", 0.6f, 0.45f, 0.6f, 0.5f, 1),
										new Weapon("M90-A", "Bullpup assault rifle \nSame caliber as the M45 \nMore accurate due to bullpup design", "", 0.6f, 0.3f, 0.6f, 0.6f, 1),
										new Weapon("K28-Mk3/S", "K28 with top mounted scope \nCombat scope increases accuracy \nRate of fire slightly lower", "", 0.4f, 0.55f, 0.7f, 0.75f, 0),
										new Weapon("M45-C/R", "M45 Carbine with mounted reflex sight \nReflex sight increases accuracy \nRate of fire remans unchanged", "", 0.6f, 0.6f, 0.45f, 0.5f, 0),
										new Weapon("XM110-P", "Experimental pulse rifle \nBetter ROF and accuracy than the M45 \nProjectile is less damaging", "", 0.5f, 0.7f, 0.6f, 0.5f, 1),
										new Weapon("K36-Mk2/S", "K36 with top mounted scope \nExtremely accurate \nRate of fire slightly lower", "", 0.4f, 0.4f, 0.8f, 0.75f, 0),
										new Weapon("M90-A/S", "M90 with top mounted scope \nCombat scope increases accuracy \nRate of fire slightly lower", "", 0.6f, 0.25f, 0.7f, 0.6f, 1),
										new Weapon("M350-SW", "Squad support weapon \nFires a large, damaging round \nBest used alongside lighter rifles", "", 0.85f, 0.15f, 0.5f, 0.2f, 2),
										new Weapon("M45-DMR", "Designated Marksman variant \nFires a powerful round \nAccurate, but dissipates less heat", "", 0.7f, 0.4f, 1f, 0.2f, 2),
										new Weapon("XM110-P/S", "XM110 with a top mounted scope \nCombat scope increases accuracy \nRate of fire remains unchanged", "", 0.5f, 0.7f, 0.65f, 0.65f, 1),
										new Weapon("M500-AM", "Very powerful Anti-Materiel rifle \nGenerates large amounts of heat \n Best used alongside lighter rifles", "Lower damage, but higher rate of fire.", 1f, 0.1f, 0.5f, 0.1f, 2),
										new Weapon("MP244", "Bullpup SMG with internal magazine \nHigh rate of fire, good heat sinks \nDownside is low damage ", "Lower damage, but higher rate of fire.", 0.1f, 0.8f, 0.75f, 0.8f, 0),
										new Weapon("M350-SW/S", "M350 with mounted scope \nMakes weapon highly accurate \nRate of fire reduced", "Lower damage, but higher rate of fire.", 0.75f, 0.15f, 0.7f, 0.25f, 2),
										new Weapon("M75-A", "Newly deployed assault rifle \nWell balanced and capable \nIdeal for medium range combat", "Intended to replace the M45", 0.7f, 0.4f, 0.65f, 0.4f, 1),
										new Weapon("M500-AM/S", "M500 with top mounted scope \nMakes weapon highly accurate \nReduces rate of fire", "Lower damage, but higher rate of fire.", 1f, 0.025f, 1f, 0.2f, 2),
										new Weapon("MP257", "Newly deployed SMG \nHigh rate of fire \nLighter cartridge has lower damage ", "Lower damage, but higher rate of fire.", 0.2f, 1f, 0.6f, 1f, 0),
										new Weapon("XM11-HYDRA", "Experimental 3-barrel rifle \nExtremely high rate of fire \nProne to overheating", "Lower damage, but higher rate of fire.", 0.4f, 1f, 0.7f, 0.5f, 0),
										new Weapon("P257/S", "P257 with top mounted scope \nCombat scope increases accuray \nRate of fire reduced", "Lower damage, but higher rate of fire.", 0.25f, 0.75f, 0.4f, 1f, 0),
										new Weapon("M75-A/S", "M75 with top mounted scope \nCombat scope increases accuracy \nRate of fire reduced", "Lower damage, but higher rate of fire.", 0.7f, 0.45f, 0.6f, 0.7f, 1),
										new Weapon("XM150-R", "Experimental railgun/rifle hybrid \nBullet speed is enhanced by magnets \nStill uses explosive propellant/", "Lower damage, but higher rate of fire.", 0.8f, 0.3f, 0.7f, 0.75f, 2),
										new Weapon("XM150-R/S", "XM150 with top mounted scope \nScope greatly increases accuracy \nRate of fire slightly reduced", "Lower damage, but higher rate of fire.", 0.8f, 0.25f, 0.8f, 0.75f, 2),
										new Weapon("M45-GLD", "Gold plated M45 \nGiven only to the bravest and best \nCongratulations Soldier!", "Lower damage, but higher rate of fire.", 0.8f, 0.8f, 0.8f, 0.85f, 1)
										};
}
