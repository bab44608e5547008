/*
 * Holds one animation frame: a graphic reference, a duration and its script lines. The script
 * array has a single slot, so only index 0 works with SetScript and GetScript.
 */
package com.norlano.full.charClasses;

public class KeyFrame {

	public int frameRef;	//graphics
	public int duration;	
	ScriptLine [] script;	//logic
	
	
	public KeyFrame() {
		frameRef = -1;
		duration = 0;
		script = new ScriptLine[1];
		for(int i = 0; i < script.length; i++) {
			script[i] = null;
		}	
	}
	
	public void SetScript(int idx, String val) {
		script[idx] = new ScriptLine(val);
	}
	
	public ScriptLine GetScript(int idx) {
		return script[idx];
	}
	
	public ScriptLine [] getScriptArray() {
		return script;
	}
}
