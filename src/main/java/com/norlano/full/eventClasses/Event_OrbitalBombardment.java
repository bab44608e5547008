package com.norlano.full.eventClasses;

public class Event_OrbitalBombardment extends Event
{
	@Override
	public void update(float elapsedTime)
	{
		// The base check must run first so triggered is current before any action.
		super.update(elapsedTime);
		
		if(triggered && finished == false)
		{
			//a soldiers added value of -1 means we add training targets to the level
			if(soldiersAdded == -1)
			{
				currentLevel.addTrainingTarget(OBPosition1);
				currentLevel.addTrainingTarget(OBPosition2);
				currentLevel.addTrainingTarget(OBPosition3);
			}
			//a soldiersAdded  value of -2 means we initiate a shaking attack
			if(soldiersAdded == -2)
			{
				currentLevel.intitiateShakingAttack();
			}
			//a soldiersAdded value of -3 means we change the difficulty
			if(soldiersAdded == -3)
			{
				currentLevel.changeDifficulty(intensityLevel);
			}
			// Finished even when no code matched, so the event never acts again.
			finished = true;
		}
	}
}
