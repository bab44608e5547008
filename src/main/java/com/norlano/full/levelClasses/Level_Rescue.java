/*
 * Rescue level type: it loads the campaign's level texture and segment definitions on
 * construction, and its Update adds nothing beyond the base level update.
 */
package com.norlano.full.levelClasses;

import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

 public class Level_Rescue extends Level{
			
	
			public Level_Rescue(int _campaign,GameEngine _gameEngine,int _playerWeaponID){
				
				  super();
				  
				  campaign=_campaign;
				  
				  gameEngine=_gameEngine;
				  
				  playerWeaponID=_playerWeaponID;
				 				  
				  segDef=new SegmentDefinition[64];
				  
				 				  
				  Seg=new Segment[LAYER_NUM][SEGMENT_NUM];
				
				  			// The path is the campaign folder, the campaign number and then the
				  			// texture file name.
				  			String fileName=Constants.campaign_Folder_Path.concat(Integer.toString(campaign).concat(Constants.level_Texture_FileName));
				 						  			
				  			// The old texture is released before loading.
				  			Assets.releaseLevelTexture();
				  			
				  			Assets.loadLevelTexture(fileName);
				 						
				  			ReadSegmentDefinitions();
				  
				}
			
		
			/**
			 * Only the base update runs.
			 */
			public void Update(float elapsedTime){
				
				super.Update(elapsedTime); 
			
			}
			
}
