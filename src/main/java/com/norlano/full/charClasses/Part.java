package com.norlano.full.charClasses;

import com.badlogic.gdx.math.Vector2;

/**
 * One sprite part placed within a frame by texture index, scale, position and rotation.
 */
public class Part {

	public int idx; 			//Phys tex ID
	public Vector2 scaling; 	//x, y
	public Vector2 location; 	//x, y	
	public float rotation; 		//rotation in radians
	public int flip;
	
	public Part() {
		idx = -1;
		scaling = new Vector2();
		location = new Vector2();
		rotation = 0;
		flip = 0;
	}
}
