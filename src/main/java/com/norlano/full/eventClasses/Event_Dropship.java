package com.norlano.full.eventClasses;

public class Event_Dropship extends Event
{
	
	/**
	 * Does nothing and never calls super, so this event never triggers or finishes.
	 */
	@Override
	public void update(float elapsedTime)
	{
	}
}
