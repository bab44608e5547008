/*
 * Impact flash that fades out quickly, drawn from a region of the shared character texture,
 * centred on its location and rotated about its centre. ParticleManager revives pooled instances
 * built by the default constructor. Update fades them and then removes them, and Draw maps world
 * coordinates to screen coordinates.
 */
package com.norlano.full.particleClasses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

public class Particle_Impact extends Particle{
    float xScale = 1f;
    float yScale = 1f;

    /**
     * Pool constructor: allocates its own vectors and colour and starts dormant until addImpact
     * reuses it.
     */
    public Particle_Impact(){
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
     * Builds an already live particle that keeps the given vectors by reference, with a frame of
     * 0.5 s.
     */
    public Particle_Impact( Vector2 loc, Vector2 traj, float size, int _owner){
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
        // Tested before this step's fade, so the particle lives one more update after alpha
        // reaches 0; the clamp below is what lets alpha equal 0 exactly. At 2.5 per second, alpha
        // 1 reaches 0 after about 0.4 s, well before addImpact's 5 s frame runs out.
        if(drawColor.a == 0){

            KillMe();
        }
        drawColor.a -= (2.5f * elapsedTime);
        if (drawColor.a < 0){
            drawColor.a = 0;
        }
        // Every update sets scale to 1, so the 0.1 set by addImpact only holds until the first
        // update.
        scale = 1f;
        super.Update(elapsedTime);
    }

    public void Draw(SpriteBatch spriteBatch, Vector2 scroll){

        // Flips y: with Zoom 2, Location.y 50 and scroll.y 0, drawPosition.y is 600 - 100 = 500
        // before centring. Subtracting half the scaled size centres the sprite on Location, and
        // the half-size origin makes it rotate about that centre.
        drawPosition.x = (Location.x * GameEngine.Zoom) - scroll.x;
        drawPosition.y = (600f - (Location.y * GameEngine.Zoom)) - scroll.y;
        drawPosition.y -= (scale * Constants.impactRect.height * GameEngine.Zoom / 2);
        drawPosition.x -= (scale * Constants.impactRect.width * GameEngine.Zoom / 2);
        xScale = scale * GameEngine.Zoom;
        yScale = scale * GameEngine.Zoom;
        spriteBatch.setColor(drawColor);
        spriteBatch.draw(Assets.charTextures, drawPosition.x, drawPosition.y,
                xScale * (Constants.impactRect.width / 2f), yScale * (Constants.impactRect.height / 2f),
                xScale * Constants.impactRect.width,
                yScale * Constants.impactRect.height,
                1, 1,
                rotation, (int) Constants.impactRect.x, (int) Constants.impactRect.y,
                (int) Constants.impactRect.width,
                (int) Constants.impactRect.height, false, false);
        // Resets the batch tint so sprites drawn after this one are not faded.
        spriteBatch.setColor(Color.WHITE);
    }
}
