/*
 * Once the base check triggers it, passes soldiersAdded to the level's DropPlayer; setting
 * finished stops later updates repeating it.
 */
package com.norlano.full.eventClasses;

public class Event_Dropship extends Event
{
	
	@Override
	public void update(float elapsedTime)
	{
		super.update(elapsedTime);
		if(triggered && finished == false)
		{
			currentLevel.DropPlayer(soldiersAdded);
			finished = true;
		}
	}
}
