/*
 * Shrapnel bit that drifts along its trajectory and fades out over about half a second.
 * ParticleManager revives pooled instances. Update fades the bit, caps its scale and removes it
 * once alpha hits 0, and Draw centres the sprite on its location in screen space.
 */
package com.norlano.full.particleClasses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

public class Particle_Shrapnel extends Particle{
    float xScale = 1f;
    float yScale = 1f;

    /**
     * Dormant pool instance with its own vectors; its 0.5 scale is cut to the 0.1 cap on the first
     * update.
     */
    public Particle_Shrapnel(){
        super();
        Location = new Vector2();
        Trajectory = new Vector2();
        scale = 0.5f;
        owner = -1;
        Exists = false;
        frame = 5;
        additive = false;
        sRect = new Rectangle(0, 0, 25, 25);
        drawPosition = new Vector2();
        drawColor = new Color(Color.WHITE);
    }

    /**
     * Live instance that shares the caller's vectors, with a 0.5 s frame.
     */
    public Particle_Shrapnel( Vector2 loc, Vector2 traj, float size, int _owner){
        super();
        owner = _owner;
        Location = loc;
        Trajectory = traj;
        scale = size;
        Exists = true;
        frame = 0.5f;
        additive = false;
        sRect = new Rectangle(0, 0, 25, 25);
        drawPosition = new Vector2();
        drawColor = new Color(Color.WHITE);
    }

    @Override
    public void Update(float elapsedTime) {
        // Tested before fading, so removal comes on the update after alpha is clamped to 0, and
        // the rest of that update still runs. With 0.25 s steps from alpha 1: 0.5, then 0, and the
        // third update removes it.
        if(drawColor.a == 0){

            KillMe();
        }
        drawColor.a -= (2f * elapsedTime);
        if (drawColor.a < 0){
            drawColor.a = 0;
        }
        // Growth is capped at 0.1, the value addShrapnel starts with, so pooled shrapnel keeps one
        // size. The compound assignment narrows the double product back to float.
        scale += (0.8 * elapsedTime);
        if (scale > 0.1f){
            scale = 0.1f;
        }
        super.Update(elapsedTime);
    }

    public void Draw(SpriteBatch spriteBatch, Vector2 scroll){

            // x is scaled by Zoom less scroll; y is flipped against 600, so a larger Location.y
            // draws higher on screen. Half the scaled shrapnelRect size is then subtracted to
            // centre the sprite, and the half-size origin keeps rotation about that centre.
            drawPosition.x = (Location.x * GameEngine.Zoom) - scroll.x;
            drawPosition.y = (600f - (Location.y * GameEngine.Zoom)) - scroll.y;
            drawPosition.y -= (scale * Constants.shrapnelRect.height * GameEngine.Zoom / 2);
            drawPosition.x -= (scale * Constants.shrapnelRect.width * GameEngine.Zoom / 2);
            xScale = scale * GameEngine.Zoom;
            yScale = scale * GameEngine.Zoom;
            spriteBatch.setColor(drawColor);
            spriteBatch.draw(Assets.charTextures, drawPosition.x, drawPosition.y,
                    xScale * (Constants.shrapnelRect.width / 2f), yScale * (Constants.shrapnelRect.height / 2f),
                    xScale * Constants.shrapnelRect.width,
                    yScale * Constants.shrapnelRect.height,
                    1, 1,
                rotation, (int) Constants.shrapnelRect.x, (int) Constants.shrapnelRect.y,
                    (int) Constants.shrapnelRect.width,
                (int) Constants.shrapnelRect.height, false, false);
            // Restores a white tint so later batch draws are unaffected.
            spriteBatch.setColor(Color.WHITE);
    }
}
