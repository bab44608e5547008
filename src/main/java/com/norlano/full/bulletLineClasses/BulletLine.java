/*
 * A tracer line between two world points that stays active for a short time and is drawn as one
 * segment shading from grey to white. Activate arms a 0.04-second countdown, Update spends it, and
 * BulletLineManager draws only lines that are still active.
 */
package com.norlano.full.bulletLineClasses;

import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.GameEngine;

public class BulletLine {

	private boolean active = false;
	private float lifeSpan = 0.04f;
	/**
	 * Starting at lifeSpan means the full duration is already loaded before the first Activate.
	 */
	private float frame = lifeSpan;
	
	private Vector2 start = new Vector2();
	private Vector2 end = new Vector2();
	
	public int startX, startY;
	public int endX, endY;
	

	// Constructor
	public BulletLine(int _startX, int _startY, int _endX, int _endY)
	{
		startX = _startX;
		startY = _startY;
		endX = _endX;
		endY = _endY;
	}
	
	
	public void setValues(int _startX, int _startY, int _endX, int _endY)
	{
		startX = _startX;
		startY = _startY;
		endX = _endX;
		endY = _endY;		
	}
	
	
	public void Update(float elapsedTime)
	{
		frame -= elapsedTime;
		// The line only dies once frame drops below zero, so it lasts at least 0.04 seconds of
		// elapsed time.
		if (frame < 0)
			active = false;
	}

	
	
	public void Draw(ImmediateModeRenderer renderer, Vector2 scroll)
	{
		// World to screen: scale by Zoom and subtract the scroll.
		start.x = (startX * GameEngine.Zoom) - scroll.x;
		// Y is flipped against a height of 600: startY 100 with Zoom 1 and no scroll gives 500.
		start.y = 600 -(startY * GameEngine.Zoom) - scroll.y;
		
		end.x = (endX * GameEngine.Zoom) - scroll.x;
		end.y = 600 - (endY * GameEngine.Zoom) - scroll.y;

        // The start vertex has alpha 0 and the end alpha 1, so the line fades in toward its end;
        // the two vertices form one GL_LINES segment.
        renderer.color(0.7f, 0.7f, 0.7f, 0);
        renderer.vertex(start.x, start.y, 0);
        renderer.color(1, 1, 1, 1);
        renderer.vertex(end.x, end.y, 0);
	}

	
	public void Activate()
	{
		active = true;
		frame = lifeSpan;	
	}

	
	public void DeActivate()
	{
		active = false;
	}

	
	public boolean isActive()
	{
		return active;
	}


}
