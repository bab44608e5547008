/*
 * Runs the enemy side of a level from a fixed pool of 70 characters that are reused rather than
 * allocated during play. intialize fills or resets every slot as dead and hidden, with IDs that
 * start after the good guys' slots. Update then advances each enemy and counts deaths. On a timer
 * it revives the first dead slot just beyond a screen edge, standing on the ground. Difficulty
 * shortens the spawn interval, raises the live cap and is nudged up or down at random every few
 * seconds. setLevel must come before intialize and Update, since both pass currentLevel on and
 * read its collision grid.
 */
package com.norlano.full.levelClasses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.Utilities;
import com.norlano.full.charClasses.GameCharacter;
import com.norlano.full.charClasses.GameCharacter_Enemy;

 public class EnemyManager {
		
	 /**
	  * intialize fills every slot, and the spawn search in Update calls methods on slots without a
	  * null check, so it relies on that.
	  */
	 private GameCharacter[] enemyCharacters;
	 
	 /**
	  * Scales spawning in Update. At level 2 a check happens once more than 2.5 seconds have
	  * passed, and up to 6 enemies may be alive. At zero or below nothing spawns.
	  */
	 private int difficultyLevel=1;
	 
	 Level currentLevel;
	 
	 /**
	  * Seconds since the last spawn check that passed; it is reset only when all of that check's
	  * conditions hold.
	  */
	 float elapsedTimeSinceLastCheck=0;
	 
	 /**
	  * enemyCount tracks live enemies (up on spawn, down on death) and is compared with the live
	  * cap; enemiesKilled counts deaths since intialize.
	  */
	 int enemyCount=0,enemiesKilled=0;
	 
	 int maxEnemiesAlive=3;
	 
	 private GoodGuysManager goodGuysManager;
	 
	 int campaignNumber;
	 
	 boolean survival=false;
	 
	 /**
	  * Each time this exceeds maxTimeForDifficultyRaise, difficulty moves one step and the timer
	  * restarts.
	  */
	 float  elapsedTimeSinceLastDifficultyRaise=0;
	 
	 float  maxTimeForDifficultyRaise=5;
	 
	 public EnemyManager(GoodGuysManager _goodGuysManager){
		 
		 enemyCharacters=new GameCharacter[70];
		 
		 goodGuysManager=_goodGuysManager;
	 
	 }
	 
	 float maxTimeToCheck=5;
	 
	 /**
	  * On the first call each slot is built with a random enemy definition (MathUtils.random(1,4)
	  * includes both ends). On later calls the existing slots are reused and their health is set
	  * back to 100. Either way each slot is killed and hidden, so the spawn search treats it as
	  * free. Kill and live counts reset, but difficulty and timers carry over.
	  */
	 public void  intialize(boolean _survival,int _campaignNumber){
		 
		 survival=_survival;
		 
		 campaignNumber=_campaignNumber;
		 
		 Vector2 defaultLoc=new Vector2(0,0);
		 
		 enemiesKilled=0;
		 
		 for(int i=0;i<enemyCharacters.length;i++){
			 
			 if(enemyCharacters[i]==null){
		 
		     	enemyCharacters[i]=new GameCharacter_Enemy(Assets.enemyCharacterDefinitions[MathUtils.random(1,4)],defaultLoc, currentLevel,goodGuysManager.GetGoodGuysList());
		     		 
		     	enemyCharacters[i].KillMe();
		     	
		     	enemyCharacters[i].setExists(false);
		     	
		     	// With 5 good guy slots, enemy IDs run from 5 to 74 and never clash with good guy
		     	// IDs 0 to 4.
		     	enemyCharacters[i].ID=goodGuysManager.Length()+i;
		     	
		     	enemyCharacters[i].setTeamID(1);
		     	
		     }  else{
		     
		    	enemyCharacters[i].setLevel(currentLevel);
		     
		    	enemyCharacters[i].KillMe();
	     	
		    	enemyCharacters[i].setExists(false);
		    	
		    	enemyCharacters[i].charHealth=100;
		    	
		    	enemyCharacters[i].ID=goodGuysManager.Length()+i;
		    	
		    	enemyCharacters[i].setTeamID(1);
		    
			 }
			 
		 }
		 
		 enemyCount=0;
		 
	}
	 
	public int Length(){
		
		return enemyCharacters.length;
	
	}
	 
	public Rectangle getCollisionBox(int i,int defIdx){
		
		return enemyCharacters[i].getCollisionBoxFromAnimSet(defIdx);
	
	}
	 
	public GameCharacter getEnemy(int i){
		
		return enemyCharacters[i];
	
	}

	public void enemyHit(int i,int strength) {
		
		enemyCharacters[i].bulletHit(strength);
		
	}
	
	/**
	 * Ordinary enemies are updated only while alive. Training targets are updated even while
	 * dying, and their kill is counted at the moment they start dying.
	 */
	public void  Update(float elapsedTime,Vector2 scroll){
		 
		 int  i;
		 
		 for(i=0;i<enemyCharacters.length;i++){
		 
			 if(enemyCharacters[i]!=null && !enemyCharacters[i].isTarget() && enemyCharacters[i].isCharAlive()){
				 
				 enemyCharacters[i].Update(elapsedTime);
				 
				 if(!enemyCharacters[i].isCharAlive()){
					 
					  enemyCount--;  enemiesKilled++;
				 
				 }
				 
			 }else if(enemyCharacters[i]!=null && enemyCharacters[i].isTarget()){
				 
				 if(!enemyCharacters[i].isDying()){
				 
					 enemyCharacters[i].Update(elapsedTime);
					 
					 if(enemyCharacters[i].isDying()){
						 
						  enemyCount--; enemiesKilled++;
						 
					 }
				 
				 }else{
				 
					 enemyCharacters[i].Update(elapsedTime);
					 
				 }
				 
			 }
			 
		 }
		 
		 elapsedTimeSinceLastCheck+=elapsedTime;
		 
		 // Example at difficulty 3: a spawn is tried once more than 5/3 ≈ 1.67 seconds have
		 // gathered and fewer than 9 enemies are alive.
		 if(difficultyLevel>0 && elapsedTimeSinceLastCheck>(maxTimeToCheck/difficultyLevel) && enemyCount<(maxEnemiesAlive*difficultyLevel)){
		 
			 // The timer resets even if no dead slot is found, so a full pool waits a whole
			 // interval before the next try.
			 elapsedTimeSinceLastCheck=0;
		 
			 int addIndex=-1;
		 
			 // Takes the first dead slot.
			 for(i=0;i<enemyCharacters.length;i++){
			 
				 if(!enemyCharacters[i].isCharAlive()){
					 
					 addIndex=i;  break;
					 
				 }
				 
			 }	 
			 
			 if(addIndex>-1){
		 	
			 	Vector2 spawnLocation=getEnemySpawnLocation(scroll);
			    
			 	enemyCharacters[addIndex].setLevel(currentLevel);
				 	
			 	enemyCharacters[addIndex].setLocation(spawnLocation);
			 	
			 	enemyCharacters[addIndex].setExists(true);
				 	
			 	// Health grows with difficulty: 100 at level 1, 130 at level 4.
			 	enemyCharacters[addIndex].charHealth=(difficultyLevel*10)+90;
				 				 	
			 	enemyCharacters[addIndex].setAnim("idle", false);
				 				 	
			 	// The definition now follows the campaign (campaign 0 uses index 1) and replaces
			 	// the random one chosen in intialize.
			 	enemyCharacters[addIndex].setCharDef(Assets.enemyCharacterDefinitions[campaignNumber+1]);	
			 	
			 	enemyCharacters[addIndex].setSuperBug(false);
			 	
				// Runs only after level, location, definition and flags are set on the slot.
				enemyCharacters[addIndex].initialize();	
				 	
				// MathUtils.random(11) returns 0 to 11 inclusive, so about one spawn in twelve is
				// a super bug.
				int random=MathUtils.random(11);
				 	 				 	
				// occasionally spawn a bigger, tougher and slower super bug
			 	if(random==1){
				 		
			 		// Scale is set on both branches because a reused slot may still carry 1.3 from
			 		// an earlier super bug.
			 		enemyCharacters[addIndex].setScale(1.3f);	
				 		
			 		// At difficulty 1 a super bug has 100 + 300 = 400 health and 60% of its normal
			 		// speed.
			 		enemyCharacters[addIndex].charHealth+=300;  enemyCharacters[addIndex].speed*=0.6f;
				 		
			 		enemyCharacters[addIndex].setSuperBug(true);
				 		
			 	}else  enemyCharacters[addIndex].setScale(1);
				 	
			 	enemyCount++;
				 
	 		}	  	
		 			 
		}
		 
		// Every 5 seconds MathUtils.random(0,4) picks one of five values. A 4 lowers difficulty by
		// one and any other value raises it, so it climbs by 0.6 per step on average, with no
		// upper or lower bound.
		elapsedTimeSinceLastDifficultyRaise+=elapsedTime;
		 
		if(elapsedTimeSinceLastDifficultyRaise>maxTimeForDifficultyRaise){
		 
			int randomInt=MathUtils.random(0,4);
			 
			if(randomInt==4){
				 
				difficultyLevel--;
				 
				elapsedTimeSinceLastDifficultyRaise=0;
				 
			}else{
				 
				difficultyLevel++;
				 
				elapsedTimeSinceLastDifficultyRaise=0;
				 
			}
			 
		}
			 
	}
	
	public GameCharacter[] GetEnemyList(){
		
		return  enemyCharacters;
	
	}
	 
	 /**
	  * Picks a side and puts x 10 pixels past that screen edge, in world coordinates. If that
	  * column lies off the level (column 0 or less, or at or past the level width), the opposite
	  * edge is used. y is then snapped to the ground of that column.
	  */
	 private  Vector2  getEnemySpawnLocation(Vector2 scroll){
		 
		 Vector2 enemyLoc=new Vector2(0,0);
		 
		 // MathUtils.random(1) returns 0 or 1, so each side is equally likely.
		 int side=MathUtils.random(1);
		 
		 int x;
		 
		 if(side<1){
			 
				enemyLoc.x=Utilities.getWorldXCoordinateFromScreenXCoordinate(-10, scroll.x);
				 
				x=(int)(enemyLoc.x/Constants.collisionSquareSize);
				
				if(x<=0){
				
					enemyLoc.x=Utilities.getWorldXCoordinateFromScreenXCoordinate(Gdx.graphics.getWidth()+10, scroll.x);
					
				}
				 
			 
		 }else{
				
			 enemyLoc.x=Utilities.getWorldXCoordinateFromScreenXCoordinate(Gdx.graphics.getWidth()+10, scroll.x);
				 
			 x=(int)(enemyLoc.x/Constants.collisionSquareSize);
			 
			 if(x>=currentLevel.getXSize()){
				 
				enemyLoc.x=Utilities.getWorldXCoordinateFromScreenXCoordinate(-10, scroll.x);
				
			 }
			 
		}
			 
			 // Recomputed because x may have moved to the other edge.
			 x=(int)(enemyLoc.x/Constants.collisionSquareSize);
			 
			 int max=currentLevel.getYSize();
			 
			 // This y is the fallback when the column holds no solid cell: just before the last
			 // row.
			 enemyLoc.y=(max-1)*Constants.collisionSquareSize-1;
			 
			 for(int i=0;i<max;i++){
				 
				 // The first solid cell from index 0 decides y, one unit before that cell starts.
				 // For example, with 32-unit cells and a hit at row 10, y is 319.
				 if(currentLevel.col[x][i]==1){
					 
					 enemyLoc.y=Constants.collisionSquareSize*i-1;
					 
					 break;
					 
				 }
				 
			 }
			 
			 return enemyLoc;
	 
	 }
	 
	 /**
	  * Only living enemies are drawn; dead slots stay hidden in the pool.
	  */
	 public void Draw(SpriteBatch spriteBatch,Vector2 scroll){
		
		 for(int i=0;i<enemyCharacters.length;i++){
		 
			 if(enemyCharacters[i]!=null && enemyCharacters[i].isCharAlive())  enemyCharacters[i].Draw(spriteBatch, scroll);
		 
		 }
		 
	 }

	public void setLevel(Level _level) {
		
		currentLevel=_level;
	
	}
	
	public void setDifficultyLevel(int _difficultyLevel){
		 
		difficultyLevel=_difficultyLevel;
	 
	}
	
	/**
	 * Snaps the given position to the ground the same way the spawn code does, writing y into the
	 * caller's vector. It then places a training target there with a fixed health of 100. The
	 * first empty slot is preferred; otherwise the last dead one is used, since the loop breaks
	 * only on null. Nothing is added while every slot holds a living character.
	 */
	public void addTrainingTarget(Vector2 oBPosition) {
		
		int x=(int)(oBPosition.x/Constants.collisionSquareSize);
		 
		int max=currentLevel.getYSize();
		 
		oBPosition.y=(max-1)*Constants.collisionSquareSize-1;
		 
		int i;
		
		for( i=0;i<max;i++){
			 
			 if(currentLevel.col[x][i]==1){
				 
				 oBPosition.y=Constants.collisionSquareSize*i-1;
				 
				 break;
				 
			 }
			 
		 }
		
		 int addIndex=-1;
		 
		 for(i=0;i<enemyCharacters.length;i++){
		 
			 if(enemyCharacters[i]==null){ addIndex=i; break; } else if(!enemyCharacters[i].isCharAlive()){ 	 addIndex=i;  }
			 
		 }
		 
		 if(addIndex>-1){
		 	
			enemyCharacters[addIndex].setLevel(currentLevel);
			 	
			enemyCharacters[addIndex].setLocation(oBPosition);
			 	
			enemyCharacters[addIndex].setExists(true);
			 	
			enemyCharacters[addIndex].charHealth=100;
			 				 	
			enemyCharacters[addIndex].setAnim("idle", false);
			 				 	
			enemyCharacters[addIndex].setCharDef(Assets.trainingEnemy);	
				 	
			enemyCharacters[addIndex].initialize();	
			 	
			enemyCount++;
		  				 	  	
		}
		
	}

	/**
	 * Level_Clear reads this to decide when the level is finished.
	 */
	public int getEnemiesKilled() {
		
		return enemiesKilled;
	
	}
	
}
