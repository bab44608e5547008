/*
 * Holds one drawable pose: a name, 18 sprite parts and a collision rectangle that stays 20 by 20
 * until AnimationSet.Read overwrites it.
 */
package com.norlano.full.charClasses;

import com.badlogic.gdx.math.Rectangle;

public class Frame
{
	Part[] part = new Part[18];
	public String name;
	public Rectangle collisionRect;
	
	public Frame()
	{
		for (int i=0; i<part.length; i++)
		{
			part[i] = new Part();
		}
		name = "";		
		collisionRect = new Rectangle();
		collisionRect.width = 20;
		collisionRect.height = 20;
	}
	
	public Part GetPart(int idx)
	{
		return part[idx];
	}
	
	public void SetPart(int idx, Part _part)
	{
		part[idx] = _part;
	}
	
	public Part[] GetPartArray()
	{
		return part;
	}
	


}
