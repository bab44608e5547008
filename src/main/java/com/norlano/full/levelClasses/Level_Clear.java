/*
 * Clear level type: it is built from the campaign's texture and segment definitions like the other
 * level types, and it finishes once the enemy manager's kill count reaches enemiesNeedKilled.
 */
package com.norlano.full.levelClasses;

import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

 public class Level_Clear extends Level{
			
	
			public Level_Clear(int _campaign,GameEngine _gameEngine,int _playerWeaponID){
				
				  super();
				  
				  campaign=_campaign;
				  
				  gameEngine=_gameEngine;
				  
				  playerWeaponID=_playerWeaponID;
				  
				  segDef=new SegmentDefinition[64];
				  
				 				  
				  Seg=new Segment[LAYER_NUM][SEGMENT_NUM];
				  
				  			// The path is the folder path, then the campaign number, then the
				  			// texture file name.
				  			String fileName=Constants.campaign_Folder_Path.concat(Integer.toString(campaign).concat(Constants.level_Texture_FileName));
				 						  			
				  			// The old texture is released before the new one is loaded.
				  			Assets.releaseLevelTexture();
				  			
				  			Assets.loadLevelTexture(fileName);
				 						
				  			ReadSegmentDefinitions();
				  
				}
			
		
			public void Update(float elapsedTime){
				
				super.Update(elapsedTime); 
				
				if(!menuLevel){ 
					
					// Uses >= so the level still completes when several kills in one update
					// overshoot the target.
					if(enemyManager.getEnemiesKilled()>=enemiesNeedKilled) gameEngine.levelComplete();
					
				}
				
			}
			
}
