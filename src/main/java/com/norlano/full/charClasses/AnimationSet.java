/*
 * Holds one layer of a character's animation, made of 22 named animations whose key frames point
 * into 96 frames of up to 18 sprite parts each. Read loads it line by line from a text file into
 * these preallocated objects, so the constructors must run first and the arrays never change size.
 * Draw places each part relative to the character, takes body parts from the character texture and
 * the weapon part from the weapon texture, and fires trigger parts. Update times key frames and
 * runs each key frame's first script line through DoScriptLine. The weapon position Draw records
 * is what a later FireBullet script line uses.
 */
package com.norlano.full.charClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AnimationSet
{
	public Vector2 offset = new Vector2(0,0);	

	private float xScale=1, yScale=1;
	/**
	 * getCollisionBox returns this same instance and overwrites it on every call, so a caller that
	 * keeps a box past the next call must copy it.
	 */
	private Rectangle currentCollisionRect = new Rectangle();
	private Vector2 drawPosition = new Vector2();
	private float scale = 1;
	public String path;
	private int ID;
	/**
	 * sRect, drawLocation and drawPosition are scratch values that Draw reuses for each part it
	 * handles.
	 */
	Rectangle sRect = new Rectangle();
	/**
	 * Draw sets this when it reaches the weapon part, and the FireBullet script command reads it,
	 * so bullets start where the weapon was last drawn.
	 */
	Vector2 weaponPosition = new Vector2(0,0);
	Vector2 drawLocation = new Vector2();
	Animation[] animation = new Animation[22];
	Frame[] frame;
	
	public AnimationSet(GameCharacter gameCharacter, int _myID)
	{
		for (int i=0; i<animation.length; i++)
		{
			animation[i] = new Animation();	
		}
		frame = new Frame[96];
		for (int i=0; i<frame.length; i++)
		{
			frame[i] = new Frame();
		}
		
		// The literal "null" marks a set with no file loaded, and CharDef skips such sets in its
		// combined Update and setAnim until Read replaces path.
		path = "null";
	}
	
	public AnimationSet(int _myID)
	{
		for (int i=0; i<animation.length; i++)
		{
			animation[i] = new Animation();
		}
		frame = new Frame[96];
		for (int i=0; i<frame.length; i++)
		{
			frame[i] = new Frame();
		}
		// ID is this set's index inside CharDef and is passed back to the character, so each set
		// keeps its own key frame index and timer there.
		ID=_myID;
		path = "null";
	}
	
	
	public Animation GetAnimation(int idx)
	{
		return animation[idx];
	}
	
	public void SetAnimation(int idx, Animation _animation)
	{
		animation[idx] = _animation;
	}
	
	public Animation[] GetAnimationArray()
	{
		return animation;
	}
	
	public Frame GetFrame(int idx)
	{
		return frame[idx];
	}
	
	public void SetFrame(int idx, Frame _frame)
	{
		frame[idx] = _frame;
	}
	
	public Frame[] GetFrameArray()
	{
		return frame;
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

	public void initialize(GameCharacter gameCharacter)
	{
		// Looks up the animation named "init" and runs the first script line of its first key
		// frame once, so a data file can set health, speed and melee strength through an Init
		// line.
		int index = setAnim("init", false);
		if (index > -1)
		{
			ScriptLine scriptLine = animation[index].GetKeyFrame(0).script[0];
			if (scriptLine!=null)
			{
				DoScriptLine(scriptLine, gameCharacter);
			}
		}
	}
	
	public int setAnim(String newAnimationString, boolean goBlank)
	{
		int animationIdx = -1;
		
		// This is a linear search by name: the first match wins, and -1 is returned when no
		// animation has that name.
		for (int i=0; i<animation.length; i++)
		{
			if (animation[i].name.equals(newAnimationString))
			{
				animationIdx = i;
				break;
			}
		}

		return animationIdx;
	}
	
	/**
	 * Reads the file at data/<path>.txt, one value per line. A missing line gives null, which
	 * makes the number parsers throw an unchecked exception that is not caught here, though the
	 * file is still closed.
	 */
	public void Read() throws FileNotFoundException
	{
		 FileHandle file = Gdx.files.internal("data/".concat(path.concat(".txt")));
		 InputStream inStream = file.read();
		 
		 InputStreamReader inputreader = new InputStreamReader(inStream);
		 BufferedReader buffreader = new BufferedReader(inputreader);
       	
			 try
			{
				
				// The file's first line replaces path, so after loading, CharDef treats the set as
				// unloaded only if that line is the text null.
				path = ReadString(buffreader);
				// Four integers are read and discarded so that the reader stays on the right line
				// for the fields that follow.
				ReadInt(buffreader);
				ReadInt(buffreader);
				ReadInt(buffreader);
				ReadInt(buffreader);
				
				offset.x = ReadInt(buffreader);
				offset.y = ReadInt(buffreader);
				
				
				// Every slot is filled, so the file must hold all 22 animations: each is a name
				// line, then for each key frame its frameRef, its duration and one line per script
				// slot.
				for (int idx=0; idx<animation.length; idx++)
				{
					animation[idx].name = ReadString(buffreader);
					for (int z=0; z<animation[idx].getKeyFrameArray().length; z++)
					{
						KeyFrame keyframe = animation[idx].GetKeyFrame(z);
						keyframe.frameRef = ReadInt(buffreader);
						keyframe.duration = ReadInt(buffreader);
						
						ScriptLine[] script = keyframe.getScriptArray();
						for (int y=0; y<script.length; y++)
						{
							
							script[y] = new ScriptLine(ReadString(buffreader));
							
						}					
			
					}
				}				
				
				// After the animations come all 96 frames, each a name, a collision rectangle of
				// four integers, and seven values for each of its 18 parts.
				for (int idx=0; idx<frame.length; idx++)
				{
					frame[idx].name = ReadString(buffreader);
					frame[idx].collisionRect.x = ReadInt(buffreader);
					frame[idx].collisionRect.y = ReadInt(buffreader);
					frame[idx].collisionRect.width = ReadInt(buffreader);
					frame[idx].collisionRect.height = ReadInt(buffreader);
					
					for (int z=0; z<frame[idx].GetPartArray().length; z++)
					{
						Part part = frame[idx].GetPart(z);
						part.idx = ReadInt(buffreader);
						part.location.x = ReadFloat(buffreader);
						part.location.y = ReadFloat(buffreader);
						part.rotation = ReadFloat(buffreader);
						part.scaling.x = ReadFloat(buffreader);
						part.scaling.y = ReadFloat(buffreader);
						part.flip = ReadInt(buffreader);
						// Each part's y is raised by 16 once, at load time, so the location that
						// Draw uses already includes this offset.
						part.location.y += 16;
					}					
				}
	
			}
	       	catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try 
				{
					buffreader.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
	       	
	}	
	
	public void Draw(GameCharacter gameCharacter, SpriteBatch spriteBatch, Color drawColor, Vector2 loc, int weaponID, Vector2 scroll, boolean flipX, int animationIdx, int keyFrameIdx, boolean canPerformTriggers)
	{
		
		// A negative frameRef marks an empty key frame: nothing is drawn and the batch color is
		// left as it was.
		int frameIdx = animation[animationIdx].GetKeyFrame(keyFrameIdx).frameRef;
		if (frameIdx > -1)
		{
			Frame frame = GetFrame(frameIdx);
			
			
			// The caller's Color object is changed in place, so the purple tint stays in drawColor
			// after this call returns.
			if (gameCharacter.isSuperBug())
			{
				drawColor.r = 0.8f;
				drawColor.g = 0.1f;
				drawColor.b = 0.8f;
			}
			spriteBatch.setColor(drawColor);
			
			for (int i=0; i<frame.GetPartArray().length; i++)
			{
				// The base position is reset for every part, so part offsets never add up across
				// parts.
				drawLocation.x =  loc.x - 16;
				drawLocation.y =  loc.y;
				
				Part part = frame.GetPart(i);
				
				if (part.idx > -1)
				{
					// The source cell comes from the part index on a 16-column sheet of 32-pixel
					// cells; for idx 37, x = (37 % 32 % 16) * 32 = 160 and y = 37 / 16 * 32 = 64.
					sRect.x = ((part.idx % 32) % 16 )*32;
					sRect.y = part.idx/16 * 32;
					sRect.width = 32;
					sRect.height = 32;
							
					float rotation=part.rotation;
					drawLocation.x += part.location.x * scale;
					drawLocation.y += part.location.y * scale;
					
					// The weapon part is drawn from the weapon sheet, not the character sheet, and
					// weaponID picks the source row; for weaponID 2 the row starts at y = 2 *
					// weaponHeight.
					if (part.idx == Constants.partWeaponID)
					{
						weaponPosition.x = drawLocation.x - (16*scale);
						weaponPosition.y = drawLocation.y;
						
						if (flipX)
						{
							// When flipped, the stored weapon x is mirrored using the part's
							// offset from 32; with scale 1 and location.x 40 it moves left by (40
							// - 32) * 2 = 16.
							weaponPosition.x -= (part.location.x - 32)*scale*2;
						}
						gameCharacter.weaponPosition.x = weaponPosition.x;
						gameCharacter.weaponPosition.y = weaponPosition.y;
						
						
						drawPosition.x = (drawLocation.x - (16*scale)) * GameEngine.Zoom - scroll.x;
						if (flipX) 
						{
							rotation = -rotation;
							// Flipping mirrors the part about the base x: with scale 1, Zoom 1 and
							// location.x 10, the part moves from +10 to 10 - 20 = -10.
							drawPosition.x -= part.location.x * scale * 2 * GameEngine.Zoom;
						}
						
						// World y is mirrored against 600 on screen; with Zoom 1 and no scroll,
						// world y 100 draws at screen y 500.
						drawPosition.y = 600-drawLocation.y * GameEngine.Zoom - scroll.y;
						
						sRect.x = 0;
						sRect.y = Constants.weaponHeight * weaponID;
						sRect.width = Constants.weaponWidth -1;
						sRect.height = Constants.weaponHeight;
						
						xScale = scale * GameEngine.Zoom;
						yScale = scale * GameEngine.Zoom;
						
						if (gameCharacter.isWeaponOverheating())
						{
							// The overheating tint is reset to drawColor after the draw.
							spriteBatch.setColor(Color.RED);
							// The origin is the center of the scaled size, so rotation turns the
							// sprite about its center, and the scale arguments stay 1 because
							// width and height are already scaled.
							spriteBatch.draw(
									Assets.weaponsAndHudTextures, 
									drawPosition.x, 
									drawPosition.y, 
									xScale* (sRect.width/2f),
									yScale* (sRect.height/2f), 
									xScale*(sRect.width),
									yScale*(sRect.height), 
									1, 
									1, 
									-rotation, 
									(int)sRect.x, 
									(int)sRect.y, 
									(int)(sRect.width), 
									(int)(sRect.height), 
									flipX, 
									false);
							 spriteBatch.setColor(drawColor);
						}
						else
						{
							spriteBatch.draw(
									Assets.weaponsAndHudTextures, 
									drawPosition.x, 
									drawPosition.y, 
									xScale* (sRect.width/2f),
									yScale* (sRect.height/2f), 
									xScale*(sRect.width),
									yScale*(sRect.height), 
									1, 
									1, 
									-rotation, 
									(int)sRect.x, 
									(int)sRect.y, 
									(int)(sRect.width), 
									(int)(sRect.height), 
									flipX, 
									false);
						}
					}
					
					else if (part.idx >= 1000)
					{
						// Parts with idx 1000 or above are never drawn; they are triggers with ID
						// idx - 1000, they act only when canPerformTriggers is true, and only ID
						// 28 is handled.
						if (canPerformTriggers)
						{
							int triggerID = part.idx - 1000;
							switch (triggerID)
							{
							
							// melee attack trigger
							case 28:
								// The melee point is moved 16 right and 16 down from the part
								// position, then mirrored like a drawn part when flipX is set.
								drawLocation.x += 16;
								drawLocation.y -= 16;
								if (flipX)
								{
									drawLocation.x -= part.location.x * scale * 2;
								}
								gameCharacter.meleeAttack(drawLocation, gameCharacter.getMeleeStrength(), gameCharacter.getTeamID());
								break;
							}
							
						}
					}
					
					else
					{
						// Body parts use the sheet cell computed above, without the extra 16 *
						// scale left shift that the weapon gets.
						drawPosition.x = drawLocation.x * GameEngine.Zoom - scroll.x;
						if (flipX) 
						{
							rotation = -rotation;
							drawPosition.x -= part.location.x * scale * 2 * GameEngine.Zoom;
						}
						drawPosition.y = 600-drawLocation.y * GameEngine.Zoom - scroll.y;
						
						xScale = scale * GameEngine.Zoom;
						yScale = scale * GameEngine.Zoom;
						
						spriteBatch.draw(
								Assets.charTextures, 
								drawPosition.x, 
								drawPosition.y, 
								xScale* (sRect.width/2f),
								yScale* (sRect.height/2f), 
								xScale*(sRect.width),
								yScale*(sRect.height), 
								1, 
								1, 
								-rotation, 
								(int)sRect.x, 
								(int)sRect.y, 
								(int)(sRect.width), 
								(int)(sRect.height), 
								flipX, 
								false);
					}
									
				}
			}
			// The batch color goes back to white after a non-empty frame, so later draws are not
			// tinted whatever drawColor was.
			spriteBatch.setColor(Color.WHITE);
		}
	}
	
	public void Update(GameCharacter gameCharacter, float totalKeyFrameTime, int animationIdx, int keyFrameIdx)
	{

		KeyFrame curKeyFrame = animation[animationIdx].GetKeyFrame(keyFrameIdx);
		
		// The key frame ends once the elapsed time passes duration frame-times; a duration of 3
		// lasts just over 3 * frameTime.
		if (totalKeyFrameTime > curKeyFrame.duration * Constants.frameTime)
		{
			gameCharacter.setTotalKeyFrameTime(ID, 0);
			
			ScriptLine scriptLine = animation[animationIdx].GetKeyFrame(keyFrameIdx).script[0];
			if (scriptLine!=null)
			{
				DoScriptLine(scriptLine, gameCharacter);
			}
			// If the script moved this set's key frame through Goto, or through IfUpGoto or
			// IfDownGoto when the condition held, the method returns here and does not advance or
			// store keyFrameIdx.
			if (gameCharacter.getKeyFrameIdx(ID) != keyFrameIdx)
			{
				return;
			}
			keyFrameIdx ++;
			// A key frame with a negative frameRef ends the animation, so the index wraps to 0; if
			// key frames 0 to 3 are used and 4 is empty, stepping past 3 returns to 0.
			if (animation[animationIdx].GetKeyFrame(keyFrameIdx).frameRef < 0)
			{
				keyFrameIdx = 0;
			}
		}

		// The index is stored even when the key frame has not ended, which keeps the character's
		// copy equal to the one passed in.
		gameCharacter.setKeyFrameIdx(ID, keyFrameIdx);
	}
	
	public void DoScriptLine(ScriptLine _scriptLine, GameCharacter gameCharacter)
	{
		// Any exception a command throws is caught and dropped, and commands with no branch here
		// do nothing.
		try
		{
			if (_scriptLine.command == Commands.SetAnim)
			{
				gameCharacter.setAnim(_scriptLine.sParam, false, ID);
			}			
			else if (_scriptLine.command == Commands.FireBullet)
			{
				gameCharacter.FireBullet(weaponPosition);	
			}
			else if (_scriptLine.command == Commands.Goto)
			{
				 gameCharacter.setKeyFrameIdx(ID, _scriptLine.iParam);
			}
			else if (_scriptLine.command == Commands.IfUpGoto)
			{
				if (gameCharacter.isKeyUp())
				{
					 gameCharacter.setKeyFrameIdx(ID, _scriptLine.iParam);
				}
			}
			else if (_scriptLine.command == Commands.IfDownGoto)
			{
				if (gameCharacter.isKeyDown())
				{
					 gameCharacter.setKeyFrameIdx(ID, _scriptLine.iParam);
				}
			}
			else if (_scriptLine.command == Commands.FadeToBlack)
			{
				gameCharacter.setFadeToBlack(true);				
			}
			else if (_scriptLine.command == Commands.Init)
			{
				// Init sets starting values from its three integer parameters: health, speed and
				// melee strength, in that order.
				gameCharacter.charHealth=_scriptLine.iParam;
				gameCharacter.setSpeed(_scriptLine.iParam2);
				gameCharacter.setMeleeStrength(_scriptLine.iParam3);
			}
		}
		catch (Exception e)
		{
			
		}
		
	}
	
	
	public Vector2 collisionBoxDiff;
	public Vector2 collisionBoxDimensions;
	
	/**
	 * The box is the frame's rectangle scaled and moved to loc; when there is no frame to show,
	 * the result is null.
	 */
	public Rectangle getCollisionBox(int animationIdx, int keyFrameIdx, boolean flipX, Vector2 loc)
	{
		int frameIdx = animation[animationIdx].GetKeyFrame(keyFrameIdx).frameRef;
		if (frameIdx > -1)
		{
			Frame frame = GetFrame(frameIdx);
			
			currentCollisionRect.x =  frame.collisionRect.x * scale;
			currentCollisionRect.y =  frame.collisionRect.y * scale;
			currentCollisionRect.width =  frame.collisionRect.width * scale;
			currentCollisionRect.height = frame.collisionRect.height * scale;
			
			if (flipX)
			{
				// Flipping mirrors the box about loc.x; a box at x 4 with width 20 becomes x -24,
				// so it covers -24 to -4.
				currentCollisionRect.x *= -1;
				currentCollisionRect.x -= currentCollisionRect.width;
			}
			
			currentCollisionRect.x += loc.x;
			currentCollisionRect.y += loc.y;
			
			return currentCollisionRect;
		}
		return null;
	}




	public void setScale(float _scale)
	{
		scale = _scale;
	}
	
	


}
