/*
 * Keeps fixed pools of smoke, shrapnel, impact and muzzle-flash particles that are allocated once
 * and reused. The add methods revive the first dormant slot of a pool, Update advances only live
 * slots, and the two draw methods render live slots filtered by owner tag: -1 for world effects,
 * or a caller's ID for effects tied to it. Exists is the only in-use marker, so a particle returns
 * itself to its pool by clearing it in its own Update.
 */
package com.norlano.full.particleClasses;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.levelClasses.Level;

public class ParticleManager {
	Level level;
	Particle_Smoke[] smokeArray;
	Particle_Shrapnel[] shrapnelArray;
	Particle_Impact[] impactArray;
	Particle_MuzzleFlash[] muzzleFlashArray;

	/**
	 * Pool sizes cap how many effects of each kind can be live at once: 64 each for smoke,
	 * shrapnel and impact, and 16 for muzzle flashes. Every slot is filled here, so later loops
	 * never meet a null element.
	 */
	public ParticleManager(){
		smokeArray = new Particle_Smoke[64];
		shrapnelArray = new Particle_Shrapnel[64];
		impactArray = new Particle_Impact[64];
		muzzleFlashArray = new Particle_MuzzleFlash[16];

		for (int i = 0; i < smokeArray.length; i++){
			smokeArray[i] = new Particle_Smoke();
		}
		for (int i = 0; i < shrapnelArray.length; i++){
			shrapnelArray[i] = new Particle_Shrapnel();
		}
		for (int i = 0; i < impactArray.length; i++){
			impactArray[i] = new Particle_Impact();
		}
		for (int i = 0; i < muzzleFlashArray.length; i++){
			muzzleFlashArray[i] = new Particle_MuzzleFlash();
		}
	}

	/**
	 * Dormant slots are skipped, so their alpha and lifetime stay frozen until an add method
	 * resets them.
	 */
	public void Update(float elapsedTime){

		for (int i = 0; i < smokeArray.length; i++){
			if(smokeArray[i].Exists){
				smokeArray[i].Update(elapsedTime);
			}
		}
		for (int i = 0; i < shrapnelArray.length; i++){
			if(shrapnelArray[i].Exists){
				shrapnelArray[i].Update(elapsedTime);
			}
		}
		for (int i = 0; i < impactArray.length; i++){
			if(impactArray[i].Exists){
				impactArray[i].Update(elapsedTime);
			}
		}
		for (int i = 0; i < muzzleFlashArray.length; i++){
			if(muzzleFlashArray[i].Exists){
				muzzleFlashArray[i].Update(elapsedTime);
			}
		}
	}

	/**
	 * Takes the first free slot; if all 64 are live the request is dropped with no error. Position
	 * and velocity are copied component by component into the slot's own vectors, so later changes
	 * to loc or traj do not move the particle. Alpha, lifetime, starting scale and a random
	 * rotation of 0 to 359 degrees are reset because the slot still holds values from its last
	 * use.
	 */
	public void addSmoke(Vector2 loc, Vector2 traj){
		for (int i = 0; i < smokeArray.length; i++){
			if(!smokeArray[i].Exists){
				smokeArray[i].Location.x = (loc.x);
				smokeArray[i].Location.y = (loc.y);
				smokeArray[i].Trajectory.x = (traj.x);
				smokeArray[i].Trajectory.y = (traj.y);
				smokeArray[i].drawColor.a = 1;
				smokeArray[i].frame = 5;
				smokeArray[i].scale = 0.1f;
				smokeArray[i].rotation = MathUtils.random(0,359);
				smokeArray[i].Exists =true;
				break;
			}
		}
	}

	/**
	 * Same slot search and reset as addSmoke; owner is never set, so the particle keeps the -1
	 * from its constructor and only DrawUnowned draws it.
	 */
	public void addImpact(Vector2 loc, Vector2 traj){
		for (int i = 0; i < impactArray.length; i++){
			if(!impactArray[i].Exists){
				impactArray[i].Location.x = (loc.x);
				impactArray[i].Location.y = (loc.y);
				impactArray[i].Trajectory.x = (traj.x);
				impactArray[i].Trajectory.y = (traj.y);
				impactArray[i].drawColor.a = 1;
				impactArray[i].frame = 5;
				impactArray[i].scale = 0.1f;
				impactArray[i].rotation = MathUtils.random(0,359);
				impactArray[i].Exists =true;
				break;
			}
		}
	}

	/**
	 * Same slot search and reset as addSmoke, on the shrapnel pool.
	 */
	public void addShrapnel(Vector2 loc, Vector2 traj){
		for (int i = 0; i < shrapnelArray.length; i++){
			if(!shrapnelArray[i].Exists){
				shrapnelArray[i].Location.x = (loc.x);
				shrapnelArray[i].Location.y = (loc.y);
				shrapnelArray[i].Trajectory.x = (traj.x);
				shrapnelArray[i].Trajectory.y = (traj.y);
				shrapnelArray[i].drawColor.a = 1;
				shrapnelArray[i].frame = 5;
				shrapnelArray[i].scale = 0.1f;
				shrapnelArray[i].rotation = MathUtils.random(0,359);
				shrapnelArray[i].Exists =true;
				break;
			}
		}
	}

	/**
	 * Unlike the other add methods, loc and offset are stored by reference, so the flash follows
	 * later changes to the caller's vectors. Trajectory stays the zero vector from the pool
	 * constructor, so the base Update never shifts the shared loc. Lifetime is 0.1 s.
	 */
	public void addMuzzleFlash(int _owner, Vector2 loc, Vector2 offset, boolean facingLeft, boolean facingUp,
							   boolean facingDown){
		for (int i = 0; i < muzzleFlashArray.length; i++){
			if(!muzzleFlashArray[i].Exists){
				muzzleFlashArray[i].owner = _owner;
				muzzleFlashArray[i].Location = (loc);
				muzzleFlashArray[i].offset = offset;
				muzzleFlashArray[i].drawColor.a = 1;
				muzzleFlashArray[i].frame = 0.1f;
				// Up is tested before down, so if both are true the flash points up. Vertical
				// flashes ignore facingLeft; horizontal ones are mirrored through it instead of
				// being rotated.
				if(facingUp){
					muzzleFlashArray[i].rotation = 90;
					muzzleFlashArray[i].facingLeft = false;
				}
				else if(facingDown){
					muzzleFlashArray[i].rotation = -90;
					muzzleFlashArray[i].facingLeft = false;
				}
				else{
					muzzleFlashArray[i].rotation = 0;
					muzzleFlashArray[i].facingLeft = facingLeft;
				}
				muzzleFlashArray[i].Exists =true;
				break;
			}
		}
	}

	/**
	 * Draws world-level effects (owner -1) in the order smoke, shrapnel, impact, muzzle flash, so
	 * later pools appear on top of earlier ones within the batch.
	 */
	public void DrawUnowned(SpriteBatch spriteBatch, Vector2 scroll){
		for (int i = 0; i < smokeArray.length; i++){
			if(smokeArray[i].Exists) {
				if(smokeArray[i].owner == -1) {
					smokeArray[i].Draw(spriteBatch, scroll);
				}
			}
		}
		for (int i = 0; i < shrapnelArray.length; i++){
			if(shrapnelArray[i].Exists) {
				if(shrapnelArray[i].owner == -1) {
					shrapnelArray[i].Draw(spriteBatch, scroll);
				}
			}
		}
		for (int i = 0; i < impactArray.length; i++){
			if(impactArray[i].Exists) {
				if(impactArray[i].owner == -1) {
					impactArray[i].Draw(spriteBatch, scroll);
				}
			}
		}
		for (int i = 0; i < muzzleFlashArray.length; i++){
			if(muzzleFlashArray[i].Exists) {
				if(muzzleFlashArray[i].owner == -1) {
					muzzleFlashArray[i].Draw(spriteBatch, scroll);
				}
			}
		}
	}

	/**
	 * Draws only live particles tagged with ownerID, so effects bound to one entity can go in that
	 * entity's draw pass; passing -1 gives the same result as DrawUnowned.
	 */
	public void DrawOwned(int ownerID, SpriteBatch spriteBatch, Vector2 scroll){
		for (int i = 0; i < smokeArray.length; i++){
			if(smokeArray[i].Exists) {
				if(smokeArray[i].owner == ownerID) {
					smokeArray[i].Draw(spriteBatch, scroll);
				}
			}
		}
		for (int i = 0; i < shrapnelArray.length; i++){
			if(shrapnelArray[i].Exists) {
				if(shrapnelArray[i].owner == ownerID) {
					shrapnelArray[i].Draw(spriteBatch, scroll);
				}
			}
		}
		for (int i = 0; i < impactArray.length; i++){
			if(impactArray[i].Exists) {
				if(impactArray[i].owner == ownerID) {
					impactArray[i].Draw(spriteBatch, scroll);
				}
			}
		}
		for (int i = 0; i < muzzleFlashArray.length; i++){
			if(muzzleFlashArray[i].Exists) {
				if(muzzleFlashArray[i].owner == ownerID) {
					muzzleFlashArray[i].Draw(spriteBatch, scroll);
				}
			}
		}
	}

	public void setLevel (Level _level){ level = _level;}
}
