/*
 * Manages the player's side: slot 0 holds the hero the player controls and slots 1 to 4 hold
 * marines. intialize creates or resets all five and leaves the marines hidden; addMarine later
 * brings one into play. Update and Draw touch only living members, apart from the hero, which is
 * always drawn. The enemy array from setEnemyCharacters and currentLevel from setLevel must both
 * be set before intialize, because new marines receive them. EnemyManager in turn hands this array
 * to each new enemy.
 */
package com.norlano.full.levelClasses;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.charClasses.GameCharacter;
import com.norlano.full.charClasses.GameCharacter_Hero;
import com.norlano.full.charClasses.GameCharacter_Marine;
import com.norlano.full.gamePadClasses.GamePad;

 public class GoodGuysManager {
	 
	 Level currentLevel;

	 /**
	  * The same array as EnemyManager's pool; here it is only passed on to new marines.
	  */
	 private GameCharacter[] enemyCharacters;
	
	 private int difficultyLevel=1;

	 float elapsedTimeSinceLastCheck=0;
	 
	 /**
	  * Count of live good guys, read through getGoodGuysAlive. addMarine raises it, and goodGuyHit
	  * lowers it when a hit kills.
	  */
	 int goodGuyCount=0;
	 
	 int maxEnemiesAlive=3;
	 
	 float maxTimeToCheck=5;
	 
	 private GameCharacter[] goodGuysCharacters;
	 
     /**
      * Five slots, so Length returns 5, which EnemyManager uses as the first enemy ID.
      */
     public GoodGuysManager(){
		 
		 goodGuysCharacters=new GameCharacter[5];
		 
	     difficultyLevel=0;	 
		
	}
	 
    public void setEnemyCharacters(GameCharacter[] _enemyCharacters){
		 
		 enemyCharacters=_enemyCharacters;
	 
    }
	 
	public int Length(){
		
		return goodGuysCharacters.length;
	
	}
	 
	public GameCharacter[] GetGoodGuysList(){
		
		return  goodGuysCharacters;
	
	}
	
	public Rectangle getCollisionBox(int i,int defIdx){
		
		return goodGuysCharacters[i].getCollisionBoxFromAnimSet(defIdx);
	
	}
	 
	public GameCharacter getGoodGuy(int i){
		
		return goodGuysCharacters[i];
	
	}
	
	 /**
	  * The hero is set up first because each new marine is given goodGuysCharacters[0]. On later
	  * calls every slot is reused and reset. The marines then get fixed per-slot weapon IDs 13, 0,
	  * 21 and 4 instead of the 5 they were given at creation.
	  */
	 public void  intialize(GamePad _gamePad,int weaponID){
		
		// The hero starts 250 units along x, with y left at 0.
		Vector2 heroStartLocation=new Vector2(250,0);
		
		Vector2 defaultLoc=new Vector2(0,0);
		
		 if(goodGuysCharacters[0]==null){
		     	   
		     // Built with the gamepad and the weapon ID chosen by the player.
		     goodGuysCharacters[0]=new GameCharacter_Hero(Assets.marineCharacterDefinitions[0],_gamePad, heroStartLocation,currentLevel,weaponID); 
		     goodGuysCharacters[0].initialize();	   
		     goodGuysCharacters[0].ID=0;
		     goodGuyCount++;
			goodGuysCharacters[0].setTeamID(0);
		     
		 } else{
			    
			 goodGuysCharacters[0].setLevel(currentLevel);
		     goodGuysCharacters[0].setWeaponID(weaponID);
		     goodGuysCharacters[0].charHealth=100;
		     goodGuysCharacters[0].setExists(true);
		     goodGuysCharacters[0].ID=0;
		     goodGuysCharacters[0].setAnim("idle", false);
		     goodGuysCharacters[0].initialize();	   
		     goodGuysCharacters[0].setTeamID(0);
		 }
		 	
		 for(int i=1;i<goodGuysCharacters.length;i++){
		 
			 if(goodGuysCharacters[i]==null){
		 
		     	// Marine definitions are indexed by slot, so slot i uses
		     	// marineCharacterDefinitions[i].
		     	goodGuysCharacters[i]=new GameCharacter_Marine(Assets.marineCharacterDefinitions[i], defaultLoc,currentLevel,goodGuysCharacters[0],enemyCharacters); 
		     	goodGuysCharacters[i].ID=i;
		     	goodGuysCharacters[i].setWeaponID(5);
		     	goodGuysCharacters[i].setExists(false);
		     	goodGuysCharacters[i].initialize();	   
		     	goodGuysCharacters[i].setTeamID(0);
		     	     	
		     }  else{
		     
		    	goodGuysCharacters[i].setLevel(currentLevel);
			     	
		    	if(i==1)
		    	
		    		goodGuysCharacters[i].setWeaponID(13);
		    	
		    	else
					
		    		if(i==2)
		    			
		    			goodGuysCharacters[i].setWeaponID(0); 
		    		
		    		else if(i==3)
		    			
		    			goodGuysCharacters[i].setWeaponID(21);
					    
		    		else if(i==4)
		    			 
		    		     goodGuysCharacters[i].setWeaponID(4);
		    		
		    	goodGuysCharacters[i].setExists(false);
		     	
		    	goodGuysCharacters[i].ID=i;
		    	
		    	goodGuysCharacters[i].initialize();	   
		    
		    	goodGuysCharacters[i].charHealth=100;
		    	
		    	goodGuysCharacters[i].setAnim("idle", false);
		    	
		    	goodGuysCharacters[i].setTeamID(0);
		    	
			 }
		    	
		    	// This runs on every marine pass, so intialize always ends with the count at zero,
		    	// which also wipes the hero's increment from the first call.
		    	goodGuyCount=0;
		     
		 }
	
	 }
	 
	 public GameCharacter getPlayerCharacter(){
		
	 	return goodGuysCharacters[0];
	 
	 }
	
	 /**
	  * Applies a melee hit, then lowers the count if the good guy is dead afterwards.
	  */
	 public void goodGuyHit(int i, int strength) {
			
		 goodGuysCharacters[i].meleeHit(strength);	
		
		 if(!goodGuysCharacters[i].isCharAlive()) goodGuyCount--;	
		 
	}
	
	 public void  Update(float elapsedTime){
		 
		 for(int i=0;i<goodGuysCharacters.length;i++){
		 
			 if(goodGuysCharacters[i]!=null && goodGuysCharacters[i].isCharAlive()) goodGuysCharacters[i].Update(elapsedTime);
		 
		 }
		
	 }
	 
	 
	 /**
	  * x starts 100 units behind the player, since both random bounds are equal, and is then
	  * clamped to the level. A player at x 60 gives -40, which is clamped to 0. y is snapped to
	  * the first solid cell of that column, as in the enemy spawn code.
	  */
	 private  Vector2  getMarineSpawnLocation(){
		 
	 	 Vector2 playerLoc=getPlayerCharacter().getLoc();
	 	 
		 Vector2 marineLoc=new Vector2(MathUtils.random(playerLoc.x-100, playerLoc.x-100),0);
		 
		 if(marineLoc.x<0) marineLoc.x=0;
			 
		 else if(marineLoc.x>(currentLevel.getXSize()-1)*Constants.collisionSquareSize)
			 
			  marineLoc.x=(currentLevel.getXSize()-1)*Constants.collisionSquareSize;
			 
		 int x=(int)(marineLoc.x/Constants.collisionSquareSize);
			 
			 int max=currentLevel.getYSize();
			 
			 marineLoc.y=(max-1)*Constants.collisionSquareSize-1;
			 
			 for(int i=0;i<max;i++){
				 
				 if(currentLevel.col[x][i]==1){
					 
					 marineLoc.y=Constants.collisionSquareSize*i-1;
					 
					 break;
					 
				 }
				 
			 }
			 
			 return marineLoc;
	 
	 }
	 
	 /**
	  * Marines are drawn before the hero, so the hero appears on top in the batch. Each
	  * character's own particles are drawn right after it, matched by ID.
	  */
	 public void Draw(SpriteBatch spriteBatch,Vector2 scroll){
		
		 for(int i=1;i<goodGuysCharacters.length;i++){
		 
			 if(goodGuysCharacters[i]!=null && goodGuysCharacters[i].isCharAlive()){
				 
				 goodGuysCharacters[i].Draw(spriteBatch, scroll); currentLevel.DrawOwnedParticles(goodGuysCharacters[i].ID,spriteBatch);
				 
			 }
		 
		 }
		 
		 if(goodGuysCharacters[0]!=null){
			   
		     goodGuysCharacters[0].Draw(spriteBatch, scroll);
		     
		     currentLevel.DrawOwnedParticles(goodGuysCharacters[0].ID,spriteBatch);
		     
		 }
		 
	 }

	public void setLevel(Level _level) {
		
		currentLevel=_level;
	
	}

	public int getGoodGuysAlive() {
		
		return goodGuyCount;
	
	}

	public void setGoodGuyCount(int value) {
		
		goodGuyCount=0;
		
	}
	
    /**
     * Takes the first empty marine slot, or else the last dead one, since the loop stops only on
     * null. The hero slot is never chosen. The chosen slot is moved behind the player and counted.
     */
    public void addMarine(){
		 
		 int addIndex=-1;
		 
		 for(int i=1;i<goodGuysCharacters.length;i++){
		 
			 if(goodGuysCharacters[i]==null){ addIndex=i; break; } else if(!goodGuysCharacters[i].isCharAlive()){ 	 addIndex=i;  }
			 
		 }
		 
		 if(addIndex>-1){
	 	
			 Vector2 spawnLocation=getMarineSpawnLocation();
			 	
			 goodGuysCharacters[addIndex].setLocation(spawnLocation);
			 				 	
			 goodGuyCount++;
			 
		 }	 
	  			 
	 }
	 
    /**
     * Unlike the other overload, this stops at the first empty or dead marine slot. It places the
     * slot at the given point, marks it as existing, calls hopLeft and getStartingGoal, and counts
     * it. Nothing happens while all four marines are alive.
     */
    public void addMarine(Vector2 spawnLocation){
		 
		 int addIndex=-1;
		 
		 for(int i=1;i<goodGuysCharacters.length;i++){
		 
			 if(goodGuysCharacters[i]==null){ addIndex=i; break; } else if(!goodGuysCharacters[i].isCharAlive()){ 	 addIndex=i; break; }
			 
		 }
		 
		 if(addIndex>-1){
	 		
			 	
			 goodGuysCharacters[addIndex].setLocation(spawnLocation);
			 				 	
			 goodGuysCharacters[addIndex].setExists(true);
			 					 	
			 goodGuysCharacters[addIndex].hopLeft();
				 
			 goodGuysCharacters[addIndex].getStartingGoal();
				 	
			 goodGuyCount++;
			 	    	 	  	
		 }
	 	  	 			 
	 }

	
}
