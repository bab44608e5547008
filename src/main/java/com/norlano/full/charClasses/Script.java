/*
 * Runs, for the bound character, the script lines stored on one key frame of its character
 * definition, mapping each parsed command onto a character method.
 */
package com.norlano.full.charClasses;

public class Script {

    GameCharacter character;

	public Script(GameCharacter _character) {
		character = _character;
	}
	
    /**
     * Runs the script lines of one key frame in order; empty slots and unknown commands are
     * skipped.
     */
    public void DoScript(int animIdx, int keyFrameIdx) {
    	
    	boolean done = false;
    	
    	CharDef charDef = character.GetCharDef();
    	AnimationSet animationSet = charDef.GetAnimationSet(animIdx);
    	KeyFrame keyFrame = animationSet.GetAnimation(animIdx).GetKeyFrame(keyFrameIdx);
    	
    	// Goto and IfDyingGoto set done, which ends the loop, so later lines in the frame do not
    	// run.
    	for(int i = 0; i < keyFrame.getScriptArray().length && !done; i++) {
    		
    		ScriptLine line = keyFrame.GetScript(i);
    		
    		// ScriptLine leaves the command null when the text was not recognized.
    		if(line == null || line.GetCommand() == null)
    			continue;
    		
    		switch(line.GetCommand()) {
    		
    			case SetAnim: {
    				character.SetAnim(line.GetSParam());
    				break;
    			}    			
    			case Goto: {
    				character.SetFrame(line.GetIParam());
    				done = true;
    				break;
    			}
    			case Slide: {
    				character.Slide(line.GetIParam());
    				break;
    			}
    			case Backup: {
    				// Backup reuses Slide with the sign flipped; for example, "backup 5" calls
    				// Slide(-5).
    				character.Slide(-line.GetIParam());    				
    				break;
    			}
    			case SetJump: {
    				character.SetJump(line.GetIParam());
    				break;
    			}
    			case IfDyingGoto: {
    				done = true;
    				break;
    			}
    			case KillMe: {
    				character.KillMe();    				
    				break;
    			}
    			// FireBullet, IfUpGoto, IfDownGoto, FadeToBlack and Init are parsed but have no
    			// case here.
    			default:
    				break;
    		}
    	}
    }
}
