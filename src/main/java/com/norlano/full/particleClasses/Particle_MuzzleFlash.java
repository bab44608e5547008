/*
 * Short muzzle flash that can be bound to a shooter: it draws at a shared Location plus offset,
 * both supplied by ParticleManager.addMuzzleFlash. It is rotated for vertical shots or mirrored
 * for leftward ones, and lives for 0.1 s of frame time while its alpha fades.
 */
package com.norlano.full.particleClasses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

public class Particle_MuzzleFlash extends Particle {

    /**
     * Added to Location at draw time; it is held by reference, so the caller can move the flash
     * point.
     */
    public Vector2 offset;
    float xScale = 1f;
    float yScale = 1f;
    /**
     * Passed to the batch as flipX to mirror the sprite horizontally.
     */
    boolean facingLeft = false;

    public Particle_MuzzleFlash(){
        super();
        Location = new Vector2();
        Trajectory = new Vector2();
        scale = 1f;
        owner = -1;
        Exists = false;
        frame = 0.1f;
        additive = false;
        sRect = new Rectangle(0, 0, 25, 25);
        drawPosition = new Vector2();
        drawColor = new Color(Color.WHITE);
    }

    public Particle_MuzzleFlash( Vector2 loc, Vector2 traj, float size, int _owner){
        super();
        owner = _owner;
        Location = loc;
        Trajectory = traj;
        scale = size;
        Exists = true;
        frame = 0.1f;
        additive = false;
        drawPosition = new Vector2();
        drawColor = new Color(Color.WHITE);
    }

    @Override
    public void Update(float elapsedTime) {
        // Alpha is not clamped; at 3 per second it has only fallen to about 0.7 when the 0.1 s
        // frame ends and the base Update removes the flash.
        drawColor.a -= (3f * elapsedTime);
        super.Update(elapsedTime);
    }

    public void Draw(SpriteBatch spriteBatch, Vector2 scroll){
        Vector2 LocationCopy = Location.cpy();
        // Same world-to-screen mapping as the other particles, applied to Location plus offset: x
        // is scaled by Zoom less scroll, y is flipped against 600, and both are shifted by half
        // the scaled sprite size.
        drawPosition.x = ((LocationCopy.x + offset.x) * GameEngine.Zoom) - scroll.x;
        drawPosition.y = (600f - ((LocationCopy.y + offset.y) * GameEngine.Zoom)) - scroll.y;
        drawPosition.y -= (scale * sRect.height * GameEngine.Zoom / 2);
        drawPosition.x -= (scale * sRect.width * GameEngine.Zoom / 2);
        xScale = scale * GameEngine.Zoom;
        yScale = scale * GameEngine.Zoom;
        // sRect becomes the source region and size used by the draw call below.
        sRect = Constants.mediumMuzzleFlash;
        spriteBatch.setColor(drawColor);
        spriteBatch.draw(Assets.charTextures, drawPosition.x, drawPosition.y,
                xScale * (sRect.width / 2f), yScale * (sRect.height / 2f),
                xScale * sRect.width,
                yScale * sRect.height,
                1, 1,
                rotation, (int)sRect.x, (int)sRect.y,
                (int)sRect.width,
                (int)sRect.height, facingLeft, false);
        spriteBatch.setColor(Color.WHITE);
    }
}
