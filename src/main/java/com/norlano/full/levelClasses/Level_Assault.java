/*
 * Assault level type: it loads this campaign's level texture and segment definitions when built,
 * and it finishes once the hero moves past the goal's x position.
 */
package com.norlano.full.levelClasses;

import com.norlano.full.Assets;
import com.norlano.full.Constants;
import com.norlano.full.GameEngine;

 public class Level_Assault extends Level{

				public Level_Assault(int _campaign,GameEngine _gameEngine,int _playerWeaponID){
					
					  super();
					  
					  campaign=_campaign;
					  
					  gameEngine=_gameEngine;
					  
					  playerWeaponID=_playerWeaponID;
					  
					  // Room for 64 segment definitions; placed segments are kept per layer in
					  // Seg.
					  segDef=new SegmentDefinition[64];
					  
					 				  
					  Seg=new Segment[LAYER_NUM][SEGMENT_NUM];
					 
					  			// The path is the campaign folder path, then the campaign number,
					  			// then the texture file name, so campaign 2 puts a 2 between the
					  			// two.
					  			String fileName=Constants.campaign_Folder_Path.concat(Integer.toString(campaign).concat(Constants.level_Texture_FileName));
					 						  			
					  			// The previous level texture is released before this campaign's
					  			// texture is loaded.
					  			Assets.releaseLevelTexture();
					  			
					  			Assets.loadLevelTexture(fileName);
					 						
					  			ReadSegmentDefinitions();
					  
					}
		
				/**
				 * The base update runs first. Outside menu levels, levelComplete is then called on
				 * every update in which the hero's x is past goalPosition.x.
				 */
				public void Update(float elapsedTime){
											
					super.Update(elapsedTime); 
					
					if(!menuLevel){ 
													
 					   if(goodGuysManager.getPlayerCharacter().getLoc().x>goalPosition.x)
 						      gameEngine.levelComplete();

 					}	
					
				}
				
	}
