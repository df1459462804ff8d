/*
 * Holds one multiplayer user's name, ID, rank and XP, derives a padded display name and an XP tier
 * from them, and works out where that user's profile picture comes from. The constructor fills the
 * tier and display name once. isProfileImageReady is then polled with frame deltas and moves
 * through IDLE, FETCHURL and DOWNLOAD: it asks the action resolver for a picture URL, which
 * arrives later through setProfilePictureURL, and then hands that URL to the file downloader.
 * profileImagePath is set only on a poll that returns true.
 */
package com.cynorix.la.multiplayer;

import com.badlogic.gdx.Gdx;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.FileDownloader;

public class NewMultiplayerUser 
{
	private String name, truncatedName, userID;
	private int rank, xp, xpToNextRank;
	private String derbyRankName;
	private int localProfileImageNumber;
	private float profileImageTimeout, profileImageTimer;
	private String profileImagePath; //User's profile path if they exist already, or will be saved when downloaded, OR "default"
	
	//Makes an attempt to download an image from the server
	private enum IMAGESTATE {IDLE, FETCHURL, DOWNLOAD};
	/**
	 * Only moves forward, from IDLE to FETCHURL to DOWNLOAD, so the URL request and the download
	 * each start at most once per instance.
	 */
	private IMAGESTATE state;
	private String profilePictureURL;
	
	public NewMultiplayerUser(String name, String id, int rank, int xp, float profileImageTimeout)
	{
		this.name = name;
		this.userID = id;
		this.rank = rank;
		this.xp = xp;
		
		this.profileImageTimeout = profileImageTimeout;
		this.profileImageTimer = 0;		
		this.profilePictureURL = null;
		
		state = IMAGESTATE.IDLE;
		
		setDerbyRank(xp);
		truncateName();
	}
	
	/**
	 * Poll once per frame with elapsed seconds; checks run in priority order. An ID ending in
	 * "img" plus two digits selects a bundled image. Past the timeout, a pending URL request falls
	 * back to "default" and a started download is taken to have produced the atlas. An atlas PNG
	 * already in external storage is used at once. Otherwise the next network step starts and the
	 * method returns false.
	 */
	public boolean isProfileImageReady(float delta)
	{
		if(fetchImageNumberFromID(userID) != -1)
		{
			profileImagePath = "local";
			localProfileImageNumber = fetchImageNumberFromID(userID);
			return true;
		}
		
		profileImageTimer += delta;
		if(profileImageTimer > profileImageTimeout)
		{
			// In IDLE past the timeout no case matches, so the poll falls through and still starts
			// the URL request.
			switch(state)
			{
			case FETCHURL:
				profileImagePath = "default";
				return true;
			case DOWNLOAD:
				profileImagePath = LineAttack.getExternalFilePathMultiplayer() + "/" + "user" + userID + "Atlas.atlas";
				return true;
			}
		}
		
		//If all else fails, check if the Atlas Texture can be set - IT IS AVAILABLE IN THIS DEVICE
		if(Gdx.files.external(LineAttack.getExternalFilePathMultiplayer() + "/" + "user" + userID + "Atlas.png").exists())
		{
			profileImagePath = LineAttack.getExternalFilePathMultiplayer() + "/" + "user" + userID + "Atlas.atlas";
			return true;
		}
		
		//NOTE: for these cases, never return true
		
		if(state == IMAGESTATE.IDLE)
		{
			LineAttack.getActionResolver().fetchProfilePictureForMultiplayerUser(this);
			state = IMAGESTATE.FETCHURL;
		}
		
		if(state == IMAGESTATE.FETCHURL && profilePictureURL != null)
		{
			FileDownloader.downloadFile("user" + userID + "Atlas", profilePictureURL, true);
			state = IMAGESTATE.DOWNLOAD;
		}		
			
		return false;
	}
	
	public String getProfileImagePath()
	{
		return this.profileImagePath;
	}
	
	public void setDerbyRank(int newXP)
	{
		// Each tier ends at an inclusive upper bound, and xpToNextRank is the distance to the next
		// tier's first value: 150 XP is rookie, with 201-150 = 51 to go. Above 2100 the target is
		// 5001. Negative XP matches no branch and leaves both fields unchanged.
		if(newXP >=0 && newXP <= 75)
		{
			derbyRankName = "toddler";
			xpToNextRank = 76-newXP;
		}
		else if(newXP > 75 && newXP <= 200)
		{
			derbyRankName = "rookie";
			xpToNextRank = 201-newXP;
		}
		else if(newXP > 200 && newXP <= 500)
		{
			derbyRankName = "rebel";
			xpToNextRank = 501-newXP;
		}
		else if(newXP > 500 && newXP <= 800)
		{
			derbyRankName = "bully";
			xpToNextRank = 801-newXP;
		}
		else if(newXP > 800 && newXP <= 1200)
		{
			derbyRankName = "top-dogg";
			xpToNextRank = 1201-newXP;
		}
		else if(newXP > 1200 && newXP <= 1600)
		{
			derbyRankName = "outlaw";
			xpToNextRank = 1601-newXP;
		}
		else if(newXP > 1600 && newXP <= 2100)
		{
			derbyRankName = "maniac";
			xpToNextRank = 2101-newXP;
		}
		else if(newXP > 2100)
		{
			derbyRankName = "reaper";
			xpToNextRank = 5001-newXP;
		}
	}
	
	/**
	 * Keeps the first space-delimited word. A word over four characters becomes its first five
	 * plus "..", so "Jonathan" gives "Jonat..". Shorter words are padded with spaces on both
	 * sides, and an empty first word stays empty.
	 */
	public void truncateName()
	{
		String tempString = new String();
		
		//Extract the first name
		if(name.indexOf(" ") != -1) 
			tempString = name.substring(0, name.indexOf(" "));
		else
			tempString = name;
		
		//If the name is longer than 4 characters, start truncating
		if(tempString.length() > 4)
		{
			truncatedName = tempString.substring(0,5) + "..";
		}
		else if (tempString.length() == 4)
			truncatedName = "  " + tempString + " ";
		else if (tempString.length() == 3)
			truncatedName = "   " + tempString + "  ";
		else if (tempString.length() == 2)
			truncatedName = "    " + tempString + "  ";
		else if (tempString.length() == 1)
			truncatedName = "     " + tempString + "   ";
		else
			truncatedName = tempString;
	}
	
	public void setProfilePictureURL(String URL)
	{
		this.profilePictureURL = URL;
	}
	
	//Getters and Setters
	public String getName()
	{
		return name;
	}
	
	public int getRank()
	{
		return rank;
	}
	
	public String getDerbyRankName()
	{
		return derbyRankName;
	}
	
	public int getXp()
	{
		return xp;
	}
	
	public int getXpToNextRank()
	{
		return xpToNextRank;
	}
	
	public String getFirstName()
	{
		String tempString;
		
		if(name.indexOf(" ") != -1)
		{
			tempString = name.substring(0, name.indexOf(" "));		
			return tempString;
		}
		else
		{
			return name;
		}
	}
	
	public String getTruncatedName()
	{
		return truncatedName;
	}
	
	public String getUserID()
	{
		return userID;
	}
	
	public int getLocalProfileImageNumber()
	{
		return localProfileImageNumber;
	}
	
	public int fetchImageNumberFromID(String userID)
	{
		int value = -1;
		String str = new String(); 
		// Looks at the last five characters. If the first three are "img", the last two are parsed
		// as the image number, so "xyzimg07" gives 7; any other ending yields -1. An ID under five
		// characters makes substring throw, and a non-numeric tail makes parseInt throw.
		int startIndex = userID.length() - 5;
		
		str = userID.substring(startIndex, userID.length() - 2);
		
		if(str.equals("img"))
		{	
			str = userID.substring(userID.length() - 2, userID.length());
			value = Integer.parseInt(str);
		}		
		
		return value;
	}
}
