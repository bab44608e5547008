/*
 * Profile keeps weapon unlock states in a static table that every instance shares, four static
 * float records, and nine campaign progress counters per instance. Initialize sets default weapon
 * states and loads the records from the external file "records.odc", one float per line, and the
 * static writeToDisk saves them back in the same layout. The instance writeToDisk and readFromDisk
 * store the weapon table followed by the progress counters, one int per line, so both must keep
 * the same order and lengths. levelCompleted raises progress and unlocks weapons, which the static
 * isWeaponUnlocked and isWeaponPresent then read.
 */
package com.norlano.full;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class Profile {

	/**
	 * Sizes weaponsUnlocked once, when the class is initialised, so changing it afterwards does
	 * not resize the table.
	 */
	public static int weaponNum = 28;
	
	/**
	 * A value of 1 counts as unlocked, anything other than -1 counts as present, and -1 as absent;
	 * since it is static, readFromDisk on any Profile overwrites it for all of them.
	 */
	private static int[] weaponsUnlocked = new int[weaponNum];
	
	private static float[] records = new float[4];

	/**
	 * One counter per campaign index 0 to 8, which levelCompleted keeps at most 8.
	 */
	private int[] campaignProgress = new int[9];
	
	public Profile()
	{
		// The shared weapon table stays as Initialize or the last profile read left it.
		// Initialise campaign progress.
		for (int i = 0; i < campaignProgress.length; i++)
			campaignProgress[i] = 0;
	}
	
	
	public static void Initialize()
	{
		for (int i = 1; i < weaponsUnlocked.length; i++)
			weaponsUnlocked[i] = -1;

		weaponsUnlocked[0] = 1;
		weaponsUnlocked[1] = 1;
		weaponsUnlocked[4] = 1;
		weaponsUnlocked[6] = 0;
		weaponsUnlocked[10] = 0;
		weaponsUnlocked[13] = 1;
		weaponsUnlocked[14] = 1;
		weaponsUnlocked[16] = 0;
		weaponsUnlocked[17] = 1;
		weaponsUnlocked[19] = 0;
		weaponsUnlocked[21] = 0;
		
		// Reset the records
		for (int i = 0; i < records.length; i++)
			records[i] = 0;
		
		// Fetch the records from disk
		FileHandle file = Gdx.files.external("records.odc");
		// With no file present, every record keeps the zero set just above.
		if (file.exists())
		{
			InputStream inStream = file.read();
			InputStreamReader inputreader = new InputStreamReader (inStream);
			BufferedReader buffreader = new BufferedReader(inputreader);
	
			// Load the records
			for (int i = 0; i < records.length; i++)
				records[i] = Utilities.ReadFloat(buffreader);		

			try {
				buffreader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	
	
	/**
	 * ID must be 0 to 3, the length of records.
	 */
	public static float getRecord(int ID)
	{
		return records[ID];
	}
	
	public static void setRecord(int ID, float value)
	{
		records[ID] = value;
	}
	
	
	
	
	
	/**
	 * Writes the four records one per line, the same layout Initialize reads back. A failed save
	 * prints its exception.
	 */
	public static void writeToDisk()
	{	
		FileHandle handle = Gdx.files.external("records.odc");

		try {
			// write(false) truncates the file instead of appending.
			OutputStream out = handle.write(false);

			OutputStreamWriter outWriter = new OutputStreamWriter(out);
			BufferedWriter outBuffer = new BufferedWriter(outWriter);
			
			for (int i = 0; i < records.length; i++)
			{
				outBuffer.write(Float.toString(records[i]));
				outBuffer.newLine();
				
			}
	
			// Closing the BufferedWriter flushes the buffered lines, so it must happen before the
			// file is used.
			outBuffer.close();
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Writes 28 weapon lines and then 9 progress lines, 37 in all, in the order readFromDisk
	 * expects.
	 */
	public void writeToDisk(String fileName)
	{	
		FileHandle handle = Gdx.files.external(fileName);

		try {
			OutputStream out = handle.write(false);

			OutputStreamWriter outWriter = new OutputStreamWriter(out);
			BufferedWriter outBuffer = new BufferedWriter(outWriter);
			
			// Write the weaponsUnlocked data.
			for (int i = 0; i < weaponsUnlocked.length; i++)
			{
				outBuffer.write(Integer.toString(weaponsUnlocked[i]));
				outBuffer.newLine();
				
			}
	
			// Write the campaignProgress data.
			for (int i = 0; i < campaignProgress.length; i++)
			{
				outBuffer.write(Integer.toString(campaignProgress[i]));
				outBuffer.newLine();
				
			}
			
			
			outBuffer.close();
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * There is no exists check here, so libGDX's FileHandle.read throws if the file is missing.
	 */
	public void readFromDisk(String fileName)
	{	
		FileHandle file = Gdx.files.external(fileName);
		InputStream inStream = file.read();
		InputStreamReader inputreader = new InputStreamReader (inStream);
		BufferedReader buffreader = new BufferedReader(inputreader);

		// Read in the weaponsUnlocked data.
		for (int i = 0; i < weaponsUnlocked.length; i++)
			weaponsUnlocked[i] = ReadInt(buffreader);
		
		// Read in the campaignProgress data.
		for (int i = 0; i < campaignProgress.length; i++)
			campaignProgress[i] = ReadInt(buffreader);

		try {
			buffreader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	


    /**
     * If readLine throws, line stays "0" and 0 is returned; at end of stream readLine gives null
     * and parseInt throws.
     */
    private int ReadInt(BufferedReader buffreader)
    {
		String line = "0";
		try {
			line = buffreader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return Integer.parseInt(line);
    }
    
    
 
    
    
	
	/**
	 * selectedCampaign must be 0 to 8.
	 */
	public int getUnlockedLevelsForCampaign(int selectedCampaign)
	{
		return campaignProgress[selectedCampaign];
	}
	
	
	
	
	
	public static boolean isWeaponUnlocked(int campaign, int campaignWeapon)
	{
		// Find the global weaponID
		int globalWeapon = convertCampaignWeaponToGlobalWeapon(campaign, campaignWeapon);
		
		return weaponsUnlocked[globalWeapon] == 1;			
	}
	
	
	
	
	/**
	 * Slot 0 stands alone and each campaign owns the next three slots: campaign 2, weapon 1 gives
	 * 1 + 1 + 6 = 8.
	 */
	public static int convertCampaignWeaponToGlobalWeapon(int campaign, int campaignWeapon)
	{
		return campaignWeapon + 1 + campaign * 3;
	}
	
	
	
	
	public static int getCampaignFromGlobalWeapon(int globalWeapon)
	{
		// This inverts the mapping: global 8 gives (8 - 1) / 3 = 2, and global 0 gives -1.
		return globalWeapon > 0 ? (globalWeapon - 1) / 3 : -1;
	}
	
	
	
	
	public static int getCampaignWeaponFromGlobalWeapon(int globalWeapon)
	{
		int campaignID = getCampaignFromGlobalWeapon(globalWeapon);
		// For global 8, campaign 2 gives 8 - (6 + 1) = 1.
		return globalWeapon - ((campaignID * 3) + 1);
	}
	
	
	
	
	
	public static boolean isWeaponUnlocked(int globalWeapon)
	{
		return weaponsUnlocked[globalWeapon] == 1;			
	}
	
	
	
	
	public static boolean isWeaponPresent(int globalWeapon)
	{
		return weaponsUnlocked[globalWeapon] != -1;			
	}
	
	
	
	
	/**
	 * Progress only advances when the completed level equals the current counter: at 3, finishing
	 * level 3 gives 4, while replaying level 1 changes nothing.
	 */
	public void levelCompleted(int campaign, int localLevel)
	{
		// Unlock next level.
		if (campaignProgress[campaign] == localLevel)
		{
			campaignProgress[campaign]++;

			if (campaignProgress[campaign] > 8)
				campaignProgress[campaign] = 8;
		}

		// Certain levels unlock the campaign's weapons.
		if (localLevel == 2)
			weaponsUnlocked[convertCampaignWeaponToGlobalWeapon(campaign, 0)] = 1;
		
		else if (localLevel == 5)
			weaponsUnlocked[convertCampaignWeaponToGlobalWeapon(campaign, 1)] = 1;
	
		else if (localLevel == 8)
			weaponsUnlocked[convertCampaignWeaponToGlobalWeapon(campaign, 2)] = 1;

	}

}
