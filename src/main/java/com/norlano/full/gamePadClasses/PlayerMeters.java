package com.norlano.full.gamePadClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.charClasses.GameCharacter;
import com.norlano.full.levelClasses.Level;
import com.norlano.full.menuClasses.MenuWidget;

/**
 * HUD showing the health and heat meters with overlays that fade, plus elapsed time and record
 * time. setLevel and setCharacter must be called before Update or Draw.
 */
public class PlayerMeters
{
	//the top and right edge of the screen. Used to height and position values
	float top;
	float right;
	Vector2 centeredPosition;
	//how much to multiply the coordinates of the device's screen by to get the "normal"
	float xScale,yScale;
	//the various widgets that make up the overlay
	MenuWidget []widgets;
	String timeDisplayString;
	String marinesAliveString;
	//Used to fade the meter overlays in and out on taking health damage
	Color overlayColor;
	float alphaPerSedond;
	Color heatOverlayColor;
	float heatAlphaPerSecond;
	
	GameCharacter heroChar;
	Level currentLevel;
	
	
	public PlayerMeters()
	{
		widgets = new MenuWidget[8];
		top = Gdx.graphics.getHeight();
		right = Gdx.graphics.getWidth();
		centeredPosition = new Vector2(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);
		xScale = Gdx.graphics.getWidth()/480.0f;
		yScale = Gdx.graphics.getHeight()/320.0f;
		
		heroChar = null;
		
		overlayColor = new Color(Color.WHITE);
		alphaPerSedond = 1.0f;
		heatOverlayColor = new Color(Color.WHITE);
		heatAlphaPerSecond = 0.5f;
		// The heat overlay starts hidden, while the health overlay starts fully opaque and fades
		// out over the first second.
		heatOverlayColor.a = 0;
			
		//set up the widget array
		Vector2 topLeft = new Vector2(0, top);
		Vector2 topRight = new Vector2(right, top);
		widgets[0] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.meter_Health_Background, topLeft, Constants.meter_Health_Background_Offset, 1,1);
		widgets[1] = new MenuWidget(Assets.weaponsAndHudTextures, new Rectangle(Constants.meter_Health), topLeft, new Vector2(Constants.meter_Health_Offset), 1,1);
		
		widgets[2] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.meter_Heat_Background, topRight, Constants.meter_Heat_Background_Offset, 1,1);
		widgets[3] = new MenuWidget(Assets.weaponsAndHudTextures, new Rectangle(Constants.meter_Heat), topRight, new Vector2(Constants.meter_Heat_Offset), 1,1);
	
		widgets[4] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.meter_Time_Background, topLeft, Constants.meter_Time_Background_Offset, 1,1);
		widgets[5] = new MenuWidget(Assets.weaponsAndHudTextures, Constants.meter_Marines_Background, topRight, Constants.meter_Marines_Background_Offset, 1,1);
		
		widgets[6] = new MenuWidget(Assets.weaponsAndHudTextures, new Rectangle(Constants.meter_Heat_Icon), topRight, new Vector2(Constants.meter_Heat_Icon_Offset), 1,1);
		widgets[7] = new MenuWidget(Assets.weaponsAndHudTextures, new Rectangle(Constants.meter_Health_Icon), topLeft, new Vector2(Constants.meter_Health_Icon_Offset), 1,1);
	
	}//end constructor
	
	public void setLevel(Level _level)
	{
		currentLevel = _level;
	}
	
	public void setCharacter(GameCharacter _char)
	{
		heroChar = _char;
	}
	
	public void Update(float elapsedTime)
	{
		// Health and weapon heat are read as 0 to 1 fractions that shrink or grow the filled bars.
		float currentPercentage = heroChar.getHealthPercentage();
		float healthHeight;
		//we want to make sure that there is always at least 5% of the health meter showing
		//otherwise it looks really weird
		if(currentPercentage < 0.05f)
			currentPercentage = 0.05f;
		
		//get the heigh between the health meters high and low points
		healthHeight = 1.0f - currentPercentage;
		// Half of the removed height shifts the bar down, matching a rectangle drawn from its
		// centre; with height 100 and 40%, the height is 40 and the offset drops by 30.
		healthHeight *= Constants.meter_Health.height/2.0f;
		float offsetY = Constants.meter_Health_Offset.y - healthHeight;
		
		float scaledHeight = Constants.meter_Health.height * currentPercentage;
		
		widgets[1].setRectangleHeight(scaledHeight);
		widgets[1].setOffsetY(offsetY);
		
		float currentWeaponPercentage = heroChar.getWeaponHeatPercentage();
		//if the weapon is fully overheated, fully show the heat overlay
		if(currentWeaponPercentage >= 1.0f)
		{
			heatOverlayColor.a = 1.0f;
		}
		if(currentWeaponPercentage < 0.05f)
			currentWeaponPercentage = 0.05f;
		
		healthHeight = 1.0f - currentWeaponPercentage;
		// The heat bar uses the health bar's height for its shift, so its math matches the health
		// meter only while both heights are equal.
		healthHeight *= Constants.meter_Health.height/2.0f;
		offsetY = Constants.meter_Heat_Offset.y - healthHeight;
		scaledHeight = Constants.meter_Heat.height * currentWeaponPercentage;
		widgets[3].setRectangleHeight(scaledHeight);
		widgets[3].setOffsetY(offsetY);
		
		// Fades take 1 second for health and 2 seconds for heat; alpha is clamped at 0 so it never
		// goes below zero.
		overlayColor.a -= alphaPerSedond * elapsedTime;
		heatOverlayColor.a -= heatAlphaPerSecond * elapsedTime;
		if(overlayColor.a < 0)
			overlayColor.a = 0;
		if(heatOverlayColor.a < 0)
			heatOverlayColor.a = 0;
	}
	//Draw all the visible meters and their overlays
	public void Draw(SpriteBatch spriteBatch)
	{
		for(int i = 0; i < widgets.length; i++)
		{
			if(widgets[i].isVisible())
			{
				widgets[i].Draw(spriteBatch);
				// Widgets 0 and 7 take the health tint and 2 and 6 take the heat tint; the batch
				// color is reset to white so later draws are not tinted.
				if(i == 0 || i == 7)
				{
					spriteBatch.setColor(overlayColor);
					spriteBatch.draw(Assets.nullTex, widgets[i].getPosition().x,
							widgets[i].getPosition().y, widgets[i].getRectangleWidth(),
							widgets[i].getRectangleHeight(), 0, 0, 2, 2, false, false);
					spriteBatch.setColor(Color.WHITE);
				}
				else if(i == 2 || i == 6)
				{
					spriteBatch.setColor(heatOverlayColor);
					spriteBatch.draw(Assets.nullTex, widgets[i].getPosition().x,
							widgets[i].getPosition().y, widgets[i].getRectangleWidth(),
							widgets[i].getRectangleHeight(), 0, 0, 2, 2, false, false);
					spriteBatch.setColor(Color.WHITE);
				}
			}
		}
		// Times are cut to five characters, not rounded; 12.3456 shows as "12.34".
		timeDisplayString = Float.toString(currentLevel.getTimeElapsed());
		//cut the float down to its first 5 characters
		if(timeDisplayString.length() > 5)
			timeDisplayString = timeDisplayString.substring(0, 5);
		//draw the time
		Assets.descriptiveTextFont.draw(spriteBatch, timeDisplayString,
				Constants.meter_Time_Text_Offset.x, top + Constants.meter_Time_Text_Offset.y);
		
		//draw the record
		timeDisplayString = Float.toString(currentLevel.getRecord());
		//cut the float down to its first 5 characters
		if(timeDisplayString.length() > 5)
			timeDisplayString = timeDisplayString.substring(0, 5);
		// The record is drawn at the time row's height on the right side of the screen.
		Assets.descriptiveTextFont.draw(spriteBatch, timeDisplayString,
				right + Constants.meter_Marines_Text_Offset.x, top + Constants.meter_Time_Text_Offset.y);
	}
	
	//fully show the health overlay so it fades out again
	public void healthHit()
	{
		overlayColor.a = 1.0f;
	}
}//end PlayerMeters class
