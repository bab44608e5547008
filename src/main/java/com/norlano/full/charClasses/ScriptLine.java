/*
 * Parses one space-separated script line into a Commands value plus either a string argument or up
 * to three integer arguments; for example, "init 1 2 3" gives iParam 1, iParam2 2 and iParam3 3.
 */
package com.norlano.full.charClasses;

public class ScriptLine {

	/**
	 * Null until a recognized word parses; Script skips lines where it is null.
	 */
	Commands command;
	String sParam;
	int iParam;
	int iParam2;
	int iParam3;
	
	public ScriptLine(String line) {
		
		// Words are matched by exact lowercase equality; an unknown word, or a missing or
		// non-numeric argument, leaves command null.
		String [] splitLine = line.split(" ");
		
		// Any exception from a missing token or a failed parseInt is swallowed. Numeric commands
		// parse the number first, so their command stays null, but setanim and firebullet assign
		// the command first and keep it, with sParam null or iParam 0.
		try {
			// Words after the needed arguments are ignored, and a doubled space produces an empty
			// token that fails parseInt.
			if(splitLine[0].equals("setanim")) {
				command = Commands.SetAnim;
				sParam = splitLine[1];
			}
			else if(splitLine[0].equals("goto")) {
				iParam = Integer.parseInt(splitLine[1]);
				command = Commands.Goto;
			}
			else if(splitLine[0].equals("firebullet")) {
				command = Commands.FireBullet;	
				iParam = Integer.parseInt(splitLine[1]);
			}
			else if(splitLine[0].equals("ifupgoto")) {
				iParam = Integer.parseInt(splitLine[1]);
				command = Commands.IfUpGoto;
			}
			else if(splitLine[0].equals("ifdowngoto")) {
				iParam = Integer.parseInt(splitLine[1]);
				command = Commands.IfDownGoto;
			}
			else if(splitLine[0].equals("fadetoblack")) {
				command = Commands.FadeToBlack;
			}
			else if(splitLine[0].equals("init")) {
				iParam = Integer.parseInt(splitLine[1]);
				iParam2 = Integer.parseInt(splitLine[2]);
				iParam3 = Integer.parseInt(splitLine[3]);
				command = Commands.Init;
			}
			else if(splitLine[0].equals("slide")) {
				iParam = Integer.parseInt(splitLine[1]);
				command = Commands.Slide;
			}
			else if(splitLine[0].equals("backup")) {
				iParam = Integer.parseInt(splitLine[1]);
				command = Commands.Backup;
			}
			else if(splitLine[0].equals("setjump")) {
				iParam = Integer.parseInt(splitLine[1]);
				command = Commands.SetJump;
			}
			else if(splitLine[0].equals("ifdyinggoto")) {
				iParam = Integer.parseInt(splitLine[1]);
				command = Commands.IfDyingGoto;
			}
			else if(splitLine[0].equals("killme")) {
				command = Commands.KillMe;
			}	
		}
		catch(Exception e) {}		
	}	
	public Commands GetCommand() {
		return command;
	}
	public int GetIParam() {
		return iParam;
	}
	public String GetSParam() {
		return sParam;
	}
}
