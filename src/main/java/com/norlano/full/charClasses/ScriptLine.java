package com.norlano.full.charClasses;

/**
 * Parses one space-separated script command plus its integer or string arguments.
 */
public class ScriptLine {

	Commands command;
	String sParam;
	int iParam;
	int iParam2;
	int iParam3;
	
	public ScriptLine(String line) {
		
		// Words are matched by exact lowercase equality; an unknown word leaves command null.
		String [] splitLine = line.split(" ");
		
		try {
			if(splitLine[0].equals("setanim")) {
				command = Commands.SetAnim;
				sParam = splitLine[1];
			}
			else if(splitLine[0].equals("goto")) {
				command = Commands.Goto;
				iParam = Integer.parseInt(splitLine[1]);
			}
			else if(splitLine[0].equals("firebullet")) {
				command = Commands.FireBullet;	
				iParam = Integer.parseInt(splitLine[1]);
			}
			else if(splitLine[0].equals("ifupgoto")) {
				command = Commands.IfUpGoto;
				iParam = Integer.parseInt(splitLine[1]);
			}
			else if(splitLine[0].equals("ifdowngoto")) {
				command = Commands.IfDownGoto;
				iParam = Integer.parseInt(splitLine[1]);
			}
			else if(splitLine[0].equals("fadetoblack")) {
				command = Commands.FadeToBlack;
			}
			else if(splitLine[0].equals("init")) {
				command = Commands.Init;
				iParam = Integer.parseInt(splitLine[1]);
				iParam2 = Integer.parseInt(splitLine[2]);
				iParam3 = Integer.parseInt(splitLine[3]);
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
