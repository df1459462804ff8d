/*
 * Wraps a SimpleFacebook instance to log in and out, publish a score feed and fetch profile data.
 * Each public action hops onto the given activity's UI thread before calling the library, and
 * results come back through the listener fields below. A successful login starts a profile fetch,
 * and the profile listener fills the cached name, ID and picture and pushes them into LineAttack;
 * logout clears them again. Failures show a toast and set the WaitMessageBox abort status.
 */
package com.cynorix.la.android;

import android.app.Activity;

import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.WaitMessageBox;
import com.cynorix.la.multiplayer.NewMultiplayerUser;
import com.cynorix.la.services.PreferenceHandler;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;

public class FacebookManager{
	
	/**
	 * Supplied by the constructor and used for every library call; the constructor does not check
	 * it for null.
	 */
	private SimpleFacebook mSimpleFacebook;
	private Feed feed;
	
	private String fbName;
	private String fbID;
	private String fbPicture;
	
	public FacebookManager(SimpleFacebook mSimpleFacebook)
	{
	    this.mSimpleFacebook = mSimpleFacebook;
	}
	
	/**
	 * The catch sees exceptions from run only when the caller is already on the UI thread, because
	 * runOnUiThread then runs it at once; otherwise the outcome arrives only through
	 * onLoginListener.
	 */
	public void loginFB(Activity a)
	{
		try{
		a.runOnUiThread(new Runnable()
		{
		  @Override
		  public void run()
		  {
		      mSimpleFacebook.login(onLoginListener); 
		  }
		});
		}catch(Exception e)
		{
			System.out.println("FacebookManager: exception in login request- "+e);
		}
		
	}
	
	/**
	 * Any exception is swallowed silently; success is reported only through onLogoutListener.
	 */
	public void logoutFB(Activity a)
	{
		try{
		a.runOnUiThread(new Runnable()
		{
		  @Override
		  public void run()
		  {
			  mSimpleFacebook.logout(onLogoutListener);
		  }
		});
		}catch(Exception e)
		{}
	}
	
	/**
	 * calledFor picks which stored stat goes into the description, e.g. "carnage" with a high
	 * score of 250 ends the text with "high score of 250!". A null calledFor throws before the try
	 * block is reached.
	 */
	public void postFeedFB(Activity a, String calledFor)
	{
		String description = null;
		String stat = "0";
		
		if(calledFor.equals("carnage"))
		{
			stat = PreferenceHandler.getHighScore()+"";
			description = "Check out Mean Machines and challenge my high score of ";
		}
		else if(calledFor.equals("multiplayer"))
		{
			stat = PreferenceHandler.getMultiplayerPoints()+"";
			description = "Check out the 'Derby Online' multiplayer mode in Mean Machines and beat my XP of ";
		}
		 // Stored in a field, but the runnable publishes a local copy taken below, so each call
		 // posts the feed it built.
		 feed = new Feed.Builder()
         .setMessage("")
         .setName("Mean Machines")
         .setCaption("")
         .setDescription(description+stat+"!")
         .setLink("https://studio-page.example/games ")
         .setPicture("https://media.example/icon.png")
         .build();	
		
		
		try{
			final Feed feedToPost = feed;
			a.runOnUiThread(new Runnable()
			{
			  @Override
			  public void run()
			  {
				  System.out.println("FacebookManager: postFB feed called");
				  mSimpleFacebook.publish(feedToPost, true, onPublishListener); 
			  }
			});
			}catch(Exception e)
			{
				System.out.println("FacebookManager: Pst fb feed exception ");
			}
	}
	
	
	
	/**
	 * Shared by every login call; onLogin only requests the profile, so the cached fields and
	 * isLoggedIn change later, in onProfileListener.
	 */
	OnLoginListener onLoginListener = new OnLoginListener()
	{
		@Override
		public void onLogin()
		{
			System.out.println("FacebookManager:fb logged in");
			// Only id, picture and name are requested, which are exactly the values
			// onProfileListener caches.
			Profile.Properties properties = new Profile.Properties.Builder()
									      .add("id")
									     .add("picture")
									      .add("name")
									      .build();
			mSimpleFacebook.getProfile(properties, onProfileListener);
			
			// The flag is read and then set, so the 100 basic currency is granted once per stored
			// preferences. It is granted on login success even if the profile fetch that follows
			// fails.
			if(!PreferenceHandler.getFirstFBLogin())
			{
				PreferenceHandler.addToBasicCurrency(100);
				PreferenceHandler.putFirstFBLogin(true);
			}// end if(run once code)
		}

		@Override
		public void onNotAcceptingPermissions(Permission.Type type)
		{
			LineAttack.getActionResolver().showToastAndroid("Login with Facebook to get 100 cash!");
			// Lets the waiting message box stop waiting when the login cannot finish.
			WaitMessageBox.setAbortStatus(true);
			// user didn't accept READ or WRITE permission
			
		}

		@Override
		public void onThinking()
		{
			System.out.println("FacebookManager: fb onThinking");
		}

		@Override
		public void onException(Throwable throwable)
		{
			System.out.println("FacebookManager: fb exception "+throwable);
			LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
			WaitMessageBox.setAbortStatus(true);
		}

		@Override
		public void onFail(String reason)
		{
			LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
			WaitMessageBox.setAbortStatus(true);
		}
	};
	
	OnLogoutListener onLogoutListener = new OnLogoutListener()
	{
		@Override
		public void onLogout()
		{
			System.out.println("AndroidLauncher: facebookLogout success");
			// Clearing name and ID makes isLoggedIn return false again.
			fbName = null;
			fbID = null;
			fbPicture = null;
			// Also resets the shared player key and the lists that LineAttack holds.
			LineAttack.setCurrentNameAndID(null);
			LineAttack.setNameAndIDList(null);
			LineAttack.setScoreList(null);
			LineAttack.getActionResolver().showToastAndroid("Successfully logged out of Facebook.");
		}

		@Override
		public void onThinking()
		{
			
		}

		@Override
		public void onException(Throwable throwable)
		{
			
			
		}

		@Override
		public void onFail(String reason)
		{
			
			
		}
	};
	
	
	
	OnProfileListener onProfileListener = new OnProfileListener()
	{

		@Override
		public void onComplete(Profile response)
		{	
			fbName = response.getName();
			fbID = response.getId();
			fbPicture = response.getPicture();
			System.out.println("FacebookManager: FB profile fetched");
			
			// The key is name and ID joined by "&", e.g. name N and ID 7 give "N&7"; the same
			// string is used for push registration.
			LineAttack.setCurrentNameAndID(fbName+"&"+fbID);
			LineAttack.getActionResolver().showToastAndroid("Successfully logged in");
			LineAttack.getActionResolver().sendTrackingEvent("LoggedInFB");
			LineAttack.getActionResolver().registerForPush(fbName+"&"+fbID);
			
			
		}
		
		 @Override
	   public void onException(Throwable throwable) 
		 {
			 LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
			 System.out.print("FacebookManager: Exception in fethcing profile: "+throwable);
			 // Like the login failures, this releases the waiting message box, because the login
			 // never reaches a usable state.
			 WaitMessageBox.setAbortStatus(true);
	   }

		 @Override
		 public void onFail(String reason)
		 {
			 LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
			 System.out.println("FacebookManager: Failed fetching profile: "+reason);
			 WaitMessageBox.setAbortStatus(true);
		 }
	 	};
	 	
	 	/**
	 	 * Only reports the result to the player; it changes no cached state.
	 	 */
	 	OnPublishListener onPublishListener = new OnPublishListener()
	 	{
			@Override
			public void onComplete(String postID)
			{
				System.out.println("FacebookManager: FB publish listener success postID: "+postID);
				LineAttack.getActionResolver().showToastAndroid("Success!");
			}

			@Override
			public void onThinking()
			{
				System.out.println("AndroidLauncher: FB publish listener thinking");
			}

			@Override
			public void onFail(String reason)
			{
				LineAttack.getActionResolver().showToastAndroid("Action failed. Please ensure you are logged in");
				System.out.println("FacebookManager: FB publish listener failed....reason: "+reason);
			}

			@Override
			public void onException(Throwable throwable)
			{
				LineAttack.getActionResolver().showToastAndroid("Action failed. Please ensure you arelogged in");
				System.out.println("FacebookManager: FB publish listener exception: "+throwable);
				
			}
	 		
	 	};

	/**
	 * Looks up another user's profile by ID, asking for a 128 by 128 small picture. The user ID is
	 * read on the calling thread before the hop. The answer is written back to the user object,
	 * and on failure or exception the URL is set to null.
	 */
	public void fetchProfilePictureForMultiplayerUser(Activity activity,final NewMultiplayerUser user)
	{
		
		final String userID = user.getUserID();
		activity.runOnUiThread(new Runnable()
		{
		  @Override
		  public void run()
		  {
			    PictureAttributes pictureAttributes = Attributes.createPictureAttributes();
			    pictureAttributes.setHeight(128);
			    pictureAttributes.setWidth(128);
			    pictureAttributes.setType(PictureAttributes.PictureType.SMALL);
			    
			    Profile.Properties properties = new Profile.Properties.Builder()
					      .add("id")
					     .add("picture", pictureAttributes)
					      .add("name")
					      .build();
				mSimpleFacebook.getProfile(userID, properties, new OnProfileListener() 
				{
					@Override
					public void onThinking(){}
					
					@Override
					public void onException(Throwable throwable){
						 user.setProfilePictureURL(null);
					}
					
					@Override
					public void onFail(String reason){
						 user.setProfilePictureURL(null);
					}
					
					@Override
					public void onComplete(Profile response){
						user.setProfilePictureURL(response.getPicture());
					}
				});
			  
		  }
		});
	}

	public String getName()
	{
		return fbName;
	}

	public String getID()
	{
		return fbID;
	}
	
	/**
	 * Sets name and ID directly, without the library, so isLoggedIn turns true once both are
	 * non-null; the picture is left unchanged.
	 */
	public void setFakeNameAndID(String n, String i){
		fbName = n;
		fbID = i;
	}

	public String getPicture()
	{
		return fbPicture;
	}
	
	/**
	 * Reads only the cached fields, so it is true only after a completed profile fetch or
	 * setFakeNameAndID, and stays false while a login is still in progress.
	 */
	public boolean isLoggedIn(){
		if(fbName == null || fbID == null){
			return false;
		}
		else
		{
			return true;
		}
		
	}
	

}
