/*
 * A fixed pool of 32 BulletLine objects that is reused rather than reallocated. addBulletLine
 * takes the first inactive slot, Update ages only active lines, and Draw pauses the caller's
 * SpriteBatch to draw every active line as a coloured GL_LINES segment.
 */
package com.norlano.full.bulletLineClasses;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Vector2;

public class BulletLineManager {
	
	BulletLine[] bulletLines = new BulletLine[32];
	
	/**
	 * Built without normals, with per-vertex colours and with no texture coordinates, which
	 * matches the color and vertex calls in BulletLine.Draw.
	 */
	ImmediateModeRenderer renderer = new ImmediateModeRenderer20(false, true, 0);
	
	public BulletLineManager()
	{
		for (int i = 0; i < bulletLines.length; i++)
			bulletLines[i] = new BulletLine(0, 0, 0, 0);
			
	}
	
	
	public void Update(float elapsedTime)
	{
		for (int i = 0; i < bulletLines.length; i++)
		{
			if (bulletLines[i].isActive() == true)
				bulletLines[i].Update(elapsedTime);
		}
		
	}
	
	
	public void addBulletLine(int _startX, int _startY, int _endX, int _endY)
	{
		// Find the first line that is dead.
		for (int i = 0; i < bulletLines.length; i++)
		{
			// When all 32 lines are active, the new line is dropped.
			if (bulletLines[i].isActive() == false)
			{
				bulletLines[i].setValues(_startX, _startY, _endX, _endY);
				bulletLines[i].Activate();
				break;
			}
		}
		
		
	}
	
	
	
	public void Draw(SpriteBatch spriteBatch, Vector2 scroll)
	{
		// The caller's batch must be between begin and end; ending it flushes the sprites so the
		// lines draw over them, and begin restores the batch state the caller expects.
		spriteBatch.end();
	
		renderer.begin(spriteBatch.getProjectionMatrix(), GL20.GL_LINES);
	
		for (int i = 0; i < bulletLines.length; i++)
		{
			if (bulletLines[i].isActive() == true)
				bulletLines[i].Draw(renderer, scroll);
		}
	
		renderer.end();
	
		spriteBatch.begin();
	
	}
	


}
