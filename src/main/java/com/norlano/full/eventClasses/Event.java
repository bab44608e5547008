package com.norlano.full.eventClasses;

import com.badlogic.gdx.math.Vector2;
import com.norlano.full.charClasses.GameCharacter;
import com.norlano.full.levelClasses.Level;

/**
 * Base trigger that fires once the tracked character's x reaches eventPosition.x; subclasses act
 * on triggered and set finished so their work runs a single time.
 */
public class Event 
{
	//the character that will trigger the event
	public GameCharacter trackingCharacter;
	//the level this event is acting on
	public Level currentLevel;
	//Whether the event has been triggered
	protected boolean triggered;
	//Whether the event has finished
	protected boolean finished;
	//The location the event is taking place
	public Vector2 eventPosition;
	public Vector2 OBPosition1,OBPosition2,OBPosition3;
	//The strings to display to the screen
	public String eventString1, eventString2;
	//The amount to spawn or modify
	public int soldiersAdded;
	public int enemiesAttacking;
	public int intensityLevel;
	//the duration of a screen message
	public int duration;
	
	public Event()
	{
		triggered = false;
		finished = false;
		// Default positions sit at (-50,-50), so an event built with this constructor triggers as
		// soon as the character's x is at or above -50.
		eventPosition = new Vector2(-50,-50);
		OBPosition1 = new Vector2(-50,-50);
		OBPosition2 = new Vector2(-50,-50);
		OBPosition3 = new Vector2(-50,-50);
		eventString1 = "";
		eventString2 = "";
		soldiersAdded = 0;
		enemiesAttacking = 0;
		intensityLevel = 0;
		duration = 0;
	}
	
	/**
	 * The vectors are stored as passed, not copied, so changing them outside also moves this
	 * event.
	 */
	public Event(Vector2 _eventPosition, Vector2 _OBPosition1, Vector2 _OBPosition2, Vector2 _OBPosition3, String _eventString1,
			String _eventString2,int _soldiersAdded, int _enemiesAttacking, int _intensityLevel,int _duration)
	{
		triggered = false;
		finished = false;
		eventPosition = _eventPosition;
		OBPosition1 = _OBPosition1;
		OBPosition2 = _OBPosition2;
		OBPosition3 = _OBPosition3;
		eventString1 = _eventString1;
		eventString2 = _eventString2;
		soldiersAdded = _soldiersAdded;
		enemiesAttacking = _enemiesAttacking;
		intensityLevel = _intensityLevel;
		duration = _duration;
	}
	
	/**
	 * Needs trackingCharacter set first or the x check throws. Once triggered it stays triggered;
	 * moving back left does not reset it.
	 */
	public void update(float elapsedTime)
	{
		//if we haven't been triggered yet
		if(triggered == false)
		{
			//if the character has passed the event
			if(trackingCharacter.getLoc().x >= eventPosition.x)
			{
				triggered = true;
			}
		}
	}
}
