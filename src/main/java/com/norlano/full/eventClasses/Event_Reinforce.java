package com.norlano.full.eventClasses;

public class Event_Reinforce extends Event
{
	@Override
	public void update(float elapsedTime)
	{
		// Updates triggered first; currentLevel must be set before the event fires.
		super.update(elapsedTime);
		//if this event has been triggered but hasn't finished yet
		if(triggered && finished == false)
		{
			currentLevel.Reinforce(soldiersAdded);
			// Marking finished stops Reinforce from being called again on later frames.
			finished = true;
		}
	}
}
