/*
 * Static holder for the game's textures, fonts, sounds and character definitions, shared by the
 * rest of the code without any instance. load reads the fixed startup assets from the internal
 * data folder and parses each character definition. The load and release pairs swap per-screen
 * textures such as campaign icons, level icons, detailed weapon art and the level texture. Every
 * method here creates or plays GPU- or audio-backed libGDX objects, so calls belong on the thread
 * that holds the graphics context, after the application has started.
 */
package com.norlano.full;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norlano.full.charClasses.CharDef;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Assets 
{
	public static Texture background;
	public static TextureRegion backgroundRegion;
	public static Texture levelTexture;
	public static Texture charTextures;
	public static Texture weaponsAndHudTextures;
	public static Texture howToPlayTexture;
	public static Texture menuBackTexture;
	
	public static Texture weaponDetailedTexture;
	
	/**
	 * Nine slots, one per campaign icon, matching the nine entries of
	 * BaseCampaignAvailability.availabilityArray; loadCampaignIcons fills them one at a time.
	 */
	public static Texture[] campaignIconTextures = new Texture[9];
	public static Texture levelIconTextures;
	
	/**
	 * load fills all five slots: index 0 from the player definition and 1 to 4 from the marine
	 * definitions.
	 */
	public static CharDef[] marineCharacterDefinitions = new CharDef[5];
	/**
	 * load fills slots 1 to 5 only; slot 0 is not assigned there, so it stays null unless
	 * something else sets it.
	 */
	public static CharDef[] enemyCharacterDefinitions = new CharDef[6];
	public static CharDef trainingEnemy;
	public static CharDef heroCharacterDefinition;
	
	public static Sound hitSound;
    public static Sound jumpSound;
    public static Sound coinSound;
    public static Sound clickSound;
    public static Sound highJumpSound;
    
    public static Music music;
    
    public static BitmapFont weaponTitleFont;
    public static BitmapFont descriptiveTextFont;
    
    public static Texture nullTex;
	
	  /**
	   * Wraps a path inside the bundled internal assets in a new Texture; each call uploads a
	   * separate GPU copy that the caller owns and must dispose.
	   */
	  public static Texture loadTexture(String file)
	  {
	 	return new Texture(Gdx.files.internal(file));
	  }
	  
	  /**
	   * Loads the startup assets in one pass; when a character definition's Read throws
	   * IOException, the error is only printed, so loading goes on and that CharDef stays in its
	   * slot even though Read failed.
	   */
	  public static void load() throws FileNotFoundException
	  { 
		 nullTex = loadTexture("data/null_texture.png");
		charTextures = loadTexture("data/char_textures.png");
		weaponsAndHudTextures = loadTexture("data/weapons_and_hud.png");
		
		howToPlayTexture = loadTexture("data/howToPlayImages.png");
		menuBackTexture = loadTexture("data/menu_back.png");
		
        FileHandle fontFile = Gdx.files.internal("data/weaponTitleFont.fnt");
        weaponTitleFont = new BitmapFont(fontFile, false);
        // Black becomes the font's default tint for later draws unless a caller changes it.
        weaponTitleFont.setColor(Color.BLACK);
        
        fontFile = Gdx.files.internal("data/descriptiveTextFont.fnt");
        descriptiveTextFont = new BitmapFont(fontFile, false);
        descriptiveTextFont.setColor(Color.BLACK);
        
        
        marineCharacterDefinitions[0] = new CharDef(Constants.charDefPlayer);
        try {
			marineCharacterDefinitions[0].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        marineCharacterDefinitions[1] = new CharDef(Constants.charDefMarine1);
        try {
			marineCharacterDefinitions[1].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        marineCharacterDefinitions[2] = new CharDef(Constants.charDefMarine2);
        try {
			marineCharacterDefinitions[2].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        marineCharacterDefinitions[3] = new CharDef(Constants.charDefMarine3);
        try {
			marineCharacterDefinitions[3].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        marineCharacterDefinitions[4] = new CharDef(Constants.charDefMarine4);
        try {
			marineCharacterDefinitions[4].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        
        enemyCharacterDefinitions[1] = new CharDef(Constants.charDefEnemy1);
        try {
			enemyCharacterDefinitions[1].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        enemyCharacterDefinitions[2] = new CharDef(Constants.charDefEnemy2);
        try {
			enemyCharacterDefinitions[2].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        enemyCharacterDefinitions[3] = new CharDef(Constants.charDefEnemy3);
        try {
			enemyCharacterDefinitions[3].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        enemyCharacterDefinitions[4] = new CharDef(Constants.charDefEnemy4);
        try {
			enemyCharacterDefinitions[4].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        enemyCharacterDefinitions[5] = new CharDef(Constants.charDefEnemy5);
        try {
			enemyCharacterDefinitions[5].Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
        trainingEnemy = new CharDef(Constants.charDefTrainingEnemy);
        try {
			trainingEnemy.Read();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
        
	  }
	  
	  /**
	   * index must be 0 to 8, or the array store throws ArrayIndexOutOfBoundsException.
	   */
	  public static void loadCampaignIcons(int index, String iconPath)
	  {
		  campaignIconTextures[index] = loadTexture(iconPath);
	  }
	  
	  public static void releaseCampaignIcons()
	  {
		  // Icons are kept loaded; nothing is disposed here
		  for (int i = 0; i < campaignIconTextures.length; i++)
		  {
			  Texture texture = campaignIconTextures[i];
		  }
	  }
	  

      public static void loadLevelIcons(String iconPath){
          // Disposing the old texture frees its GPU memory before the field is overwritten; the
          // null check covers the first call.
          if (levelIconTextures != null){
              levelIconTextures.dispose();
          }
    	  levelIconTextures = loadTexture(iconPath);
      }
      
      public static void releaseLevelIcons(){
      }
      
      
      public static void loadWeaponDetailedTextures(String bigTexPath)
      {
    	  weaponDetailedTexture = loadTexture(bigTexPath);
      }
      
      public static void releaseWeaponDetailedTextures()
      {
          if (weaponDetailedTexture != null){
              weaponDetailedTexture.dispose();
              // Clearing the field turns a second release into a no-op instead of a second
              // dispose.
              weaponDetailedTexture = null;
          }
      }
      
      public static void loadLevelTexture(String levelTexPath){
          if (levelTexture != null){
              levelTexture.dispose();
          }
          levelTexture = loadTexture(levelTexPath);
      }
      
      public static void releaseLevelTexture(){
      }
	    
	  /**
	   * Plays at volume 1, the top of libGDX's 0 to 1 range; a null sound throws
	   * NullPointerException here.
	   */
	  public static void playSound(Sound sound) {
		  sound.play(1);
	  }

    /**
     * Loads only the how-to-play texture, the same file that load also reads.
     */
    public static void loadLogoOnly() {
    	howToPlayTexture = loadTexture("data/howToPlayImages.png");
    	
    }
}
