/*
 * A named animation with 32 keyframe slots, each filled with a new KeyFrame at construction and
 * replaceable by index.
 */
package com.norlano.full.charClasses;

public class Animation {

	public String name = "";
	
	KeyFrame[] keyFrame = new KeyFrame[32];

	public Animation()
	{
		for (int i = 0; i < keyFrame.length; i++)
			keyFrame[i] = new KeyFrame();
	}
	
	public KeyFrame GetKeyFrame(int idx)
	{
		return keyFrame[idx];
	}
	
	
	public void SetKeyFrame(int idx, KeyFrame _keyFrame)
	{
		keyFrame[idx] = _keyFrame;
	}
	
	
	/**
	 * This returns the backing array itself, so writes into it change this animation.
	 */
	public KeyFrame[] getKeyFrameArray()
	{
		return keyFrame;
	}
	
	
}
