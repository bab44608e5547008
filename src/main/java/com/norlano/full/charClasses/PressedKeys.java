/*
 * Lists the seven named key states a character's input can take.
 */
package com.norlano.full.charClasses;

public enum PressedKeys {
	
	None, Upper, Lower, Attack, Secondary, SecUp, SecDown
}
