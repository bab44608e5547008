/*
 * Shows eventString1 for duration once the tracked character's x reaches eventPosition.x.
 */
package com.norlano.full.eventClasses;

public class Event_OnScreenText extends Event
{
	@Override
	public void update(float elapsedTime)
	{
		super.update(elapsedTime);
		
		if(triggered && finished == false)
		{
			//display the message
			currentLevel.displayMessage(eventString1,duration);
			// Without this the message would be shown again on every later update.
			finished = true;
		}
	}
}
