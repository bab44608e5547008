package com.norlano.full.charClasses;

/**
 * Script commands run by AnimationSet.DoScriptLine, which handles only some of them.
 */
public enum Commands {
	SetAnim, //set a specific animation
	Goto, //go to a specific keyFrame
	FireBullet,
	IfUpGoto,
	IfDownGoto,
	Float,
	UnFloat,
	Slide,
	Backup,
	SetJump,
	JoyMove,
	ClearKeys,
	SetUpperGoto,
	SetLowerGoto,
	SetAtkGoto,
	SetAnyGoto, 
	SetSecondaryGoto,
	SetSecUpGoto,
	SetSecDownGoto,
	PlaySound,
	Ethereal,
	Solid,
	Speed,
	HP,
	DeathCheck,
	IfDyingGoto,
	KillMe,
	AI,
	CanCancel,
	Size,
	NoLifty,
	FadeToBlack,
	Init,
	
}
