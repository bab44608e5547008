/*
 * Smoke puff that drifts, spins, grows and fades over about one second. ParticleManager revives
 * pooled instances with a small starting scale. Update changes alpha, rotation and scale each
 * step, and Draw renders the smokeRect region centred and rotated on its location.
 */
package com.norlano.full.particleClasses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

public class Particle_Smoke extends Particle{
    float xScale = 1f;
    float yScale = 1f;

    /**
     * Dormant pool instance with its own vectors and colour, waiting for addSmoke.
     */
    public Particle_Smoke(){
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
     * Live instance that uses the caller's vectors by reference.
     */
    public Particle_Smoke( Vector2 loc, Vector2 traj, float size, int _owner){
        super();
        owner = _owner;
        Location = loc;
        Trajectory = traj;
        scale = size;
        Exists = true;
        frame = 5;
        additive = false;
        sRect = new Rectangle(0, 0, 25, 25);
        drawPosition = new Vector2();
        drawColor = new Color(Color.WHITE);
    }

    @Override
    public void Update(float elapsedTime) {
        // Tested before this step's fade, so the puff is removed on the update after its alpha is
        // clamped to 0; the rest of this update still runs.
        if(drawColor.a == 0){

            KillMe();
        }
        // At 1 per second, alpha 1 reaches 0 after about 1 s, before the 5 s frame expires, so the
        // fade sets the lifetime.
        drawColor.a -= (1f * elapsedTime);
        if (drawColor.a < 0){
            drawColor.a = 0;
        }
        // Spins 20 degrees per second. Scale grows 0.8 per second with no cap: from addSmoke's 0.1
        // it is about 0.5 after 0.5 s and 0.9 after 1 s, as alpha reaches 0.
        rotation += (20f * elapsedTime);
        scale += (0.8 * elapsedTime);
        super.Update(elapsedTime);
    }

    public void Draw(SpriteBatch spriteBatch, Vector2 scroll){

            // Zoom-scaled and scrolled, with y flipped against 600, then offset by half the scaled
            // size so the growing sprite stays centred on Location.
            drawPosition.x = (Location.x * GameEngine.Zoom) - scroll.x;
            drawPosition.y = (600f - (Location.y * GameEngine.Zoom)) - scroll.y;
            drawPosition.y -= (scale * Constants.smokeRect.height * GameEngine.Zoom / 2);
            drawPosition.x -= (scale * Constants.smokeRect.width * GameEngine.Zoom / 2);
            xScale = scale * GameEngine.Zoom;
            yScale = scale * GameEngine.Zoom;
            spriteBatch.setColor(drawColor);
            spriteBatch.draw(Assets.charTextures, drawPosition.x, drawPosition.y,
                    xScale * (Constants.smokeRect.width / 2f), yScale * (Constants.smokeRect.height / 2f),
                    xScale * Constants.smokeRect.width,
                    yScale * Constants.smokeRect.height,
                    1, 1,
                rotation, (int) Constants.smokeRect.x, (int) Constants.smokeRect.y,
                    (int) Constants.smokeRect.width,
                (int) Constants.smokeRect.height, false, false);
            // Resets the batch colour so later draws are not faded.
            spriteBatch.setColor(Color.WHITE);
    }
}
