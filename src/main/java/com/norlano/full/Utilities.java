/*
 * Helpers that read one line from a reader as an int, a float or a raw string for the save
 * loaders, plus a conversion from screen X to world X.
 */
package com.norlano.full;

import java.io.BufferedReader;
import java.io.IOException;

public class Utilities {

	public static int ReadInt(BufferedReader buffreader)
	{
		// If readLine throws, "-99999" is what gets parsed; at end of stream the null line makes
		// parseInt throw.
		String line = "-99999";
		try	{
			line = buffreader.readLine();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
        return Integer.parseInt(line);
	}
	
	
    public static float ReadFloat(BufferedReader buffreader)
	{
		String line = "-99999";
		try {
			line = buffreader.readLine();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
        return Float.parseFloat(line);
	}
    
    public static String ReadString(BufferedReader buffreader)
	{
		String line = "-99999";
		try	{
			line = buffreader.readLine();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
        return line;
	}
    
    
    
	public static float getWorldXCoordinateFromScreenXCoordinate(float screenX, float scrollX)
	{
		// With screenX 100, scrollX 20 and Zoom 2, this gives (100 + 20) / 2 = 60.
		return (screenX + scrollX) / GameEngine.Zoom;
	}    

}
