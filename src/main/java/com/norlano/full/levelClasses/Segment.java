/*
 * Holds the placement of one level segment: its location, scale (1,1 by default), rotation (0 by
 * default) and the index of its segment definition.
 */
package com.norlano.full.levelClasses;

import com.badlogic.gdx.math.Vector2;

 public class Segment {
		
	Vector2 loc;
	
	Vector2 scale=new Vector2(1.0f,1.0f);
	
	int segDefIdx;
	
	float rot=0;
	
	public Vector2 GetScale(){ return scale; }
	
	public void SetScale(Vector2 _scale){  scale=_scale; }
	
	public Vector2 GetLoc(){ return loc; }
	
	public float GetRot(){ return rot; }
	
	public void SetRot(float _rot){  rot=_rot; }
	
	public int GetDefIdx(){  return  segDefIdx; }

	/**
	 * Keeps the caller's vector itself, not a copy.
	 */
	public void SetLoc(Vector2 _loc) {
	
		loc=_loc;
	
	}

	public void SetDefIdx(int _defIdx) {

		segDefIdx=_defIdx;
		
	}
}
