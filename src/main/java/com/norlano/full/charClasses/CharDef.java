/*
 * Groups a character's two AnimationSets and drives them as one: Read picks the data files for the
 * character type, Draw draws set 0 and then set 1 at one position, and Update and setAnim forward
 * to the sets. Marines load legs into set 0 and torso into set 1, while the enemy and training
 * types load them the other way round. The combined Update and setAnim skip sets whose path is
 * still "null", but Draw and initialize always touch both sets.
 */
package com.norlano.full.charClasses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Constants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CharDef
{
	/**
	 * ID selects the file pair in Read, and the GameCharacter-only constructor leaves it at -1.
	 */
	private short ID=-1;
	public float scale = 1;
	
	AnimationSet[] animationSets;

	public CharDef(GameCharacter _gameCharacter)
	{
		// There are always exactly two sets, and Draw and initialize address indexes 0 and 1
		// directly.
		animationSets = new AnimationSet[2];
		for (int i=0;i<animationSets.length; i++)
		{
			// Each set receives its index as its ID, which is how the character keeps separate key
			// frame state for the two sets.
			animationSets[i] = new AnimationSet(_gameCharacter, i);
		}		
	}
	
	public CharDef(short _ID) throws FileNotFoundException
	{
		ID=_ID;
		animationSets = new AnimationSet[2];
		for (int i=0;i<animationSets.length; i++)
		{
			animationSets[i] = new AnimationSet(i);
		}		
		
	}
	
	public CharDef(short _ID, GameCharacter _gameCharacter)
	{
		ID=_ID;
		animationSets = new AnimationSet[2];
		for (int i=0;i<animationSets.length; i++)
		{
			animationSets[i] = new AnimationSet(_gameCharacter, i);
		}		
	}
	
	/**
	 * Draw overwrites each set's scale with its drawScale argument, so a scale set here holds only
	 * until the next Draw.
	 */
	public void setScale(float _scale)
	{
		scale = _scale;
		for (int i=0;i<animationSets.length; i++)
		{
			animationSets[i].setScale(scale);
		}
	}
	
	public AnimationSet GetAnimationSet(int idx)
	{
		return animationSets[idx];
	}
	
	public void SetAnimationSet(int idx, AnimationSet _animSet)
	{
		animationSets[idx] = _animSet;
	}
	
	public AnimationSet[] getAnimSetArray()
	{
		return animationSets;
	}
	
	private int ReadInt(BufferedReader buffreader) throws IOException
	{
		return Integer.parseInt(buffreader.readLine());
	}
	private float ReadFloat(BufferedReader buffreader) throws IOException
	{
		return Float.parseFloat(buffreader.readLine());
	}
	
	private String ReadString(BufferedReader buffreader) throws IOException
	{
		return buffreader.readLine();
	}


	public void Read() throws IOException
	{
		   
		switch (ID)
		{
		
		// Each case sets a set's path before calling its Read, which loads data/<path>.txt; for
		// the player, set 0 loads data/marinelegs0.txt.
		case Constants.charDefPlayer:
			animationSets[0].path = "marinelegs0";
			animationSets[0].Read();
			animationSets[1].path = "marinetorso0";
			animationSets[1].Read();
	       	break;
	       	
		case Constants.charDefMarine1:
			animationSets[0].path = "marinelegs1";
			animationSets[0].Read();
			animationSets[1].path = "marinetorso1";
			animationSets[1].Read();
	       	break;
	       	
		case Constants.charDefMarine2:
			animationSets[0].path = "marinelegs2";
			animationSets[0].Read();
			animationSets[1].path = "marinetorso2";
			animationSets[1].Read();
	       	break;
	       	
		case Constants.charDefMarine3:
			animationSets[0].path = "marinelegs3";
			animationSets[0].Read();
			animationSets[1].path = "marinetorso3";
			animationSets[1].Read();
	       	break;
	       	
		case Constants.charDefMarine4:
			animationSets[0].path = "marinelegs4";
			animationSets[0].Read();
			animationSets[1].path = "marinetorso4";
			animationSets[1].Read();
	       	break;
	       	
		case Constants.charDefEnemy1:
			// This builds "enemy3legs" for set 1 and "enemy3torso" for set 0, so the digit in the
			// file name is not the one in the constant's name.
			animationSets[1].path = "enemy".concat(
					Integer.toString(3)
					.concat("legs"));
			animationSets[1].Read();
			animationSets[0].path = "enemy".concat(
					Integer.toString(3)
					.concat("torso"));
			animationSets[0].Read();
			break;

		case Constants.charDefEnemy2:
			animationSets[1].path = "enemy".concat(
					Integer.toString(2)
					.concat("legs"));
			animationSets[1].Read();
			animationSets[0].path = "enemy".concat(
					Integer.toString(2)
					.concat("torso"));
			animationSets[0].Read();
			break;

		case Constants.charDefEnemy3:
			animationSets[1].path = "enemy".concat(
					Integer.toString(5)
					.concat("legs"));
			animationSets[1].Read();
			animationSets[0].path = "enemy".concat(
					Integer.toString(5)
					.concat("torso"));
			animationSets[0].Read();
			break;

		case Constants.charDefEnemy4:
			animationSets[1].path = "enemy".concat(
					Integer.toString(4)
					.concat("legs"));
			animationSets[1].Read();
			animationSets[0].path = "enemy".concat(
					Integer.toString(4)
					.concat("torso"));
			animationSets[0].Read();
			break;


		// Uses the same files as charDefEnemy3.
		case Constants.charDefEnemy5:
			animationSets[1].path = "enemy".concat(
					Integer.toString(5)
					.concat("legs"));
			animationSets[1].Read();
			animationSets[0].path = "enemy".concat(
					Integer.toString(5)
					.concat("torso"));
			animationSets[0].Read();
			break;

		case Constants.charDefTrainingEnemy:
			   animationSets[1].path = "traininglegs";
			   animationSets[1].Read();
			   animationSets[0].path = "trainingtorso";
			   animationSets[0].Read();
			   break;


	      	

	      	// For an unlisted ID, no file is loaded and both paths stay "null".
	      	default:
	      		break;
		}
	}	
	
	
	
	
	public void Draw(GameCharacter gameCharacter, SpriteBatch spriteBatch, Color drawColor, Vector2 charDrawPos, int weaponID, Vector2 scroll, boolean flipX, int set0AnimationIdx, int set0KeyFrameIdx, int set1AnimationIdx, int set1KeyFrameIdx, boolean set0CanPerformTriggers, boolean set1CanPerformTriggers, float drawScale)
	{
		
		animationSets[0].setScale(drawScale);
		animationSets[1].setScale(drawScale);
		
		// Set 1 is drawn after set 0, so it appears on top of set 0 where the two overlap.
		animationSets[0].Draw(gameCharacter, spriteBatch, drawColor, charDrawPos, weaponID, scroll, flipX, set0AnimationIdx, set0KeyFrameIdx, set0CanPerformTriggers);
		animationSets[1].Draw(gameCharacter, spriteBatch, drawColor, charDrawPos, weaponID, scroll, flipX, set1AnimationIdx, set1KeyFrameIdx, set1CanPerformTriggers);
	}
	
	public void Update(GameCharacter gameCharacter, float totalKeyFrameTime, int animationIdx, int keyFrameIdx)
	{
		// Every loaded set gets the same animation index, key frame index and elapsed time.
		for (int i=0;i<animationSets.length; i++)
		{
			AnimationSet aSet = GetAnimationSet(i);
			if (!aSet.path.equals("null"))
			{
				aSet.Update(gameCharacter, totalKeyFrameTime, animationIdx, keyFrameIdx);
			}
		}	
	}
	
	public void Update(GameCharacter gameCharacter, float totalKeyFrameTime, int animationIdx, int keyFrameIdx, int animSetIndex)
	{
		// This updates only the chosen set, whether or not it has been loaded.
		animationSets[animSetIndex].Update(gameCharacter, totalKeyFrameTime, animationIdx, keyFrameIdx);
	}
	
	public int setAnim(String newAnimationString, boolean goBlank)
	{
		int returnValue = -1;
		
		for (int i=0;i<animationSets.length; i++)
		{
			AnimationSet aSet = GetAnimationSet(i);
			if (!aSet.path.equals("null"))
			{
				// Each loaded set overwrites the result, so the index found in the last loaded set
				// is returned, or -1 if no set is loaded.
				returnValue = aSet.setAnim(newAnimationString, goBlank);
			}
		}

		return returnValue;
	}
		
	public void initialize(GameCharacter gameCharacter) 
	{
		// Both sets run their "init" script, loaded or not, and each one that has an "init"
		// animation applies it to the same character.
		animationSets[0].initialize(gameCharacter);
		animationSets[1].initialize(gameCharacter);
	}

	public int setAnim(
			String newAnimationString,
			boolean goBlank, 
			int animSetID)
	{
		// This searches only the given set and skips the "null" path check that the two-argument
		// form makes.
		return animationSets[animSetID].setAnim(newAnimationString, false);					
	}
	
	public int setAnim(
			String newAnimationString,
			int animSetIdx)
	{
		return animationSets[animSetIdx].setAnim(newAnimationString, false);					
	}

}
