package com.norlano.full.gamePadClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.menuClasses.MenuWidget;

/**
 * Touch controls: a directional pad moved to the touch point, plus attack, jump and pause buttons.
 * Key states are rebuilt from scratch on every Update.
 */
public class GamePad
{
	//The current states of the various buttons (Pressed or not pressed)
	boolean keyRight = false;
	boolean keyLeft = false;
	boolean keyUp = false;
	boolean keyDown = false;
	boolean keyUpRight = false;
	boolean keyUpLeft = false;
	boolean keyDownRight = false;
	boolean keyDownLeft = false;
	boolean keyJump = false;
	boolean keyAttack = false;
	boolean keyPause = false;
	
	//Used internally to denote if the gamepad has been touched (pressed or not pressed)
	boolean touched = false;
	//The number of active touches currently detected
	private int activeTouches = 0;
	//The widgets associated with the gamePad
	MenuWidget[] widgets = new MenuWidget[13];
	//The position of the controller on screen based off the center of the controller
	Vector2 controllerOffset = new Vector2();
	//The center position of the controller in screen coordiantes
	private Vector2 centeredPosition;
	//The bottom left position of the controller in screen coordinates
	private Vector2 bottomLeft;
	
	//constructor.
	public GamePad()
	{
		
		bottomLeft = new Vector2(0, 0);
		Vector2 bottomRight = new Vector2(Gdx.graphics.getWidth(), 0);
		Vector2 bottomCenter = new Vector2(Gdx.graphics.getWidth() / 2, 0);
		// The pad centre is measured from the bottom-left corner; the touch radius in Update is
		// measured from this point.
		centeredPosition = new Vector2(bottomLeft.x + Constants.gamePad_Center_Offset.x, bottomCenter.y + Constants.gamePad_Center_Offset.y);
		
		widgets[0] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_UpLeft, bottomLeft, Constants.gamePad_UpLeft_Offset, 1,1);
		widgets[1] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_Up, bottomLeft, Constants.gamePad_Up_Offset, 1,1);
		widgets[2] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_UpRight, bottomLeft, Constants.gamePad_UpRight_Offset, 1,1);
		widgets[3] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_Left, bottomLeft, Constants.gamePad_Left_Offset, 1,1);
		widgets[4] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_Center, bottomLeft, Constants.gamePad_Center_Offset, 1,1);
		widgets[5] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_Right, bottomLeft, Constants.gamePad_Right_Offset, 1,1);
		widgets[6] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_DownLeft, bottomLeft, Constants.gamePad_DownLeft_Offset, 1,1);
		widgets[7] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_Down, bottomLeft, Constants.gamePad_Down_Offset, 1,1);
		widgets[8] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_DownRight, bottomLeft, Constants.gamePad_DownRight_Offset, 1,1);
		
		widgets[9] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_Left_Button, bottomRight, Constants.gamePad_Left_Button_Offset, 1,1);
		widgets[10] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_Right_Button, bottomRight, Constants.gamePad_Right_Button_Offset, 1,1);
		// widgets[12] comes last in the array so Draw paints the controller top over the pad
		// pieces.
		widgets[11] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePad_Pause_Button, bottomCenter, Constants.gamePad_Pause_Button_Offset, 1,1);
	
	
		widgets[12] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.gamePadControllerTop, bottomLeft, Constants.gamePad_Center_Offset, 1,1);
	}//end constructor
	
	public boolean isRightPressed()
	{
		return keyRight;
	}
	
	/**
	 * Reading pause consumes it, so one press is reported only once until Update sets it again.
	 */
	public boolean isPausePressed()
	{
		boolean returnValue = false;
		if(keyPause)
		{
			returnValue = true;
			keyPause = false;
		}
		return returnValue;
	}
	//sets the current touch points and their current state
	public void Update(float elapsedTime)
	{
		//set all buttons to not be pressed
		keyRight = false;
		keyLeft = false;
		keyUp = false;
		keyDown = false;
		keyUpRight = false;
		keyUpLeft = false;
		keyDownRight = false;
		keyDownLeft = false;
		
		keyJump = false;
		keyAttack = false;
		keyPause = false;
		
		// With no touch near the pad, the controller top snaps back to its resting offset.
		controllerOffset.x = Constants.gamePad_Center_Offset.x;
		controllerOffset.y = Constants.gamePad_Center_Offset.y;
		
		//loop through the 2 possible touch points
		for(int i = 0; i < 2; i++)
		{
			if(Gdx.input.isTouched(i))
			{
				//store the x and y points of input
				int touchX = Gdx.input.getX(i);
				// Input y counts down from the top and widgets count up from the bottom, so y is
				// flipped; with a height of 320, a touch at y=20 becomes 300.
				int touchY = Gdx.graphics.getHeight() - Gdx.input.getY(i);
				
				//if a touch is maybe on the direction controller
				if(centeredPosition.dst(touchX, touchY) < Constants.maxControllerDistance)
				{
					//move the controller to the touched area
					controllerOffset.x = touchX - bottomLeft.x;
					controllerOffset.y = touchY - bottomLeft.y;
					//systematically go through each point and see if it has been pressed.
					//if it has, set that key to true
					if(widgets[0].Contains(touchX, touchY) == true)
					{
						keyUpLeft = true;
						keyUp = true;
						keyLeft = true;
					}
					if(widgets[1].Contains(touchX, touchY) == true)
					{
						keyUp = true;
					}
					if(widgets[2].Contains(touchX, touchY) == true)
					{
						keyUpRight = true;
						
						keyUp = true;
						keyRight = true;
					}
					if(widgets[3].Contains(touchX, touchY) == true)
					{
						keyLeft = true;
					}
					// The centre area sets no key and leaves the pad neutral.
					if(widgets[4].Contains(touchX, touchY) == true)
					{
					}
					if(widgets[5].Contains(touchX, touchY) == true)
					{
						keyRight = true;
					}
					if(widgets[6].Contains(touchX, touchY) == true)
					{
						keyDownLeft = true;
						
						keyDown = true;
						keyLeft = true;
					}
					if(widgets[7].Contains(touchX, touchY) == true)
					{
						keyDown = true;
					}
					if(widgets[8].Contains(touchX, touchY) == true)
					{
						keyDownRight = true;
						
						keyDown = true;
						keyRight = true;
					}
				}
				
				//check if the touch was on any of the other buttons
				if(widgets[10].Contains(touchX, touchY) == true)
				{
					keyJump = true;
				}
				if(widgets[9].Contains(touchX, touchY) == true)
				{
					keyAttack = true;
				}
				if(widgets[11].Contains(touchX, touchY) == true)
				{
					keyPause = true;
				}
			}
		}
		widgets[12].setOffset(controllerOffset);
	}
	//Draw all the visible parts of the gamepad
	public void Draw(SpriteBatch spriteBatch)
	{
		for(int i = 0; i < widgets.length; i++)
		{
			if(widgets[i].isVisible())
				widgets[i].Draw(spriteBatch);
		}
	}
	
	public boolean getJumpPressed()
	{
		return keyJump;
	}
	public boolean getAttackPressed()
	{
		return keyAttack;
	}
	public boolean getUpLeftPressed()
	{
		return keyUpLeft;
	}
	public boolean getUpPressed()
	{
		// Diagonals already set keyUp, so the extra checks do not change the result.
		return keyUp || keyUpLeft || keyUpRight;
	}
	public boolean getUpRightPressed()
	{
		return keyUpRight;
	}
	public boolean getLeftPressed()
	{
		return keyLeft;
	}
	public boolean getRightPressed()
	{
		return keyRight;
	}
	public boolean getDownLeftPressed()
	{
		return keyDownLeft;
	}
	public boolean getDownPressed()
	{
		return keyDown;
	}
	public boolean getDownRightPressed()
	{
		return keyDownRight;
	}
}//end gamePad class
