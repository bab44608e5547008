/*
 * Base state for a pooled 2D particle: position, velocity, remaining lifetime, tint and owner tag.
 * Update moves it and ends its life, and subclasses add fading and drawing.
 */
package com.norlano.full.particleClasses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Particle {
    public Vector2 Location;
    public Vector2 Trajectory;
    public float frame;
    public float scale;
    public float a;
    public float r;
    public float b;
    public float g;
    protected float rotation;
    protected int owner = -1;
    public boolean Exists;
    public boolean refract;
    public boolean Shaded = true;
    protected boolean additive;
    public Rectangle sRect;
    public Vector2 drawPosition;
    public Color drawColor;
    public boolean Menu = false;
    protected int flag;
    public boolean Background;

	/**
	 * Moves by Trajectory times the elapsed seconds and counts frame down as remaining life; a
	 * frame of 5 ends after about 5 s, when frame drops below zero and Exists is cleared.
	 */
	public void Update(float elapsedTime){
		Location.x += Trajectory.x * elapsedTime;
		Location.y += Trajectory.y * elapsedTime;
		frame -= elapsedTime;
		if (frame < 0){
			KillMe();
		}
	}

    protected void KillMe(){
        Exists = false;
    }

    /**
     * Draws nothing; ParticleManager calls the subclasses' Draw(SpriteBatch, Vector2) overloads
     * instead.
     */
    public void Draw(SpriteBatch spriteBatch){

    }
}
