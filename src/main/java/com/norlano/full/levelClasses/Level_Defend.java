package com.norlano.full.levelClasses;

import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

import java.lang.reflect.Array;

 /**
  * Adds no win check of its own; Update only runs the base level logic.
  */
 public class Level_Defend extends Level{

				public Level_Defend(int _campaign,GameEngine _gameEngine,int _playerWeaponID){
					
					  super();
					  
					  campaign=_campaign;
					  
					  gameEngine=_gameEngine;
					  
					  playerWeaponID=_playerWeaponID;
					  
					  segDef=new SegmentDefinition[64];
					  
					  // Builds a LAYER_NUM by SEGMENT_NUM grid of segments through reflection.
					  int dimensions[] = {LAYER_NUM, SEGMENT_NUM};
					 				  
					  Seg=(Segment[][]) Array.newInstance(Segment.class,dimensions);
					  
					  			String fileName=Constants.campaign_Folder_Path.concat(Integer.toString(campaign).concat(Constants.level_Texture_FileName));
					 						  			
					  			// The old level texture is released before the campaign texture
					  			// loads; segment definitions are read afterwards.
					  			Assets.releaseLevelTexture();
					  			
					  			Assets.loadLevelTexture(fileName);
					 						
					  			ReadSegmentDefinitions();
					  
					}
		
					public void Update(float elapsedTime){
												
						super.Update(elapsedTime); 
						
					}
					
	}
