/*
 * Wraps the gdx-facebook library for sign-in, feed posting, sign-out and lookups of other users'
 * profile pictures, with one shared instance returned by getInstance. login signs in for read
 * access, then requests the "me" node and stores the returned name and ID; those two fields alone
 * decide isLoggedIn. Sharing runs share, then a libGDX text prompt whose listener calls shareFlow,
 * which asks for publish permission before posting. fetchProfilePictureForMultiplayerUser serves
 * NewMultiplayerUser's polling by pushing the picture URL into that user object when the request
 * returns.
 */
package com.cynorix.la.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.WaitMessageBox;
import com.cynorix.la.multiplayer.NewMultiplayerUser;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.SignInMode;
import de.tomgrill.gdxfacebook.core.SignInResult;

public class FacebookCore 
{
	private GDXFacebook facebook;
	private GDXFacebookConfig config = new GDXFacebookConfig();
	/**
	 * Created when the class loads, so the SDK is installed before any caller reaches getInstance.
	 * The constructor is still public, and every further instance calls install again.
	 */
	private static FacebookCore instance = new FacebookCore();
	
	private String fbName, fbID;
	
	public FacebookCore()
	{		
		config.APP_ID = "YOUR_FACEBOOK_APP_ID";
		config.PREF_FILENAME = ".facebookSessionData";
		config.GRAPH_API_VERSION = "v2.6";
		
		facebook = GDXFacebookSystem.install(config);
	}
	
	public void login()
	{
		final Array<String> permissions = new Array<String>();
		permissions.add("public_profile");
				
		// Sign-in by itself yields no profile data; the nested graph request, on success, is what
		// fills fbName and fbID. Every cancel, fail or error path, at either level, shows a toast
		// and sets the WaitMessageBox abort flag.
		facebook.signIn(SignInMode.READ,permissions, new GDXFacebookCallback<SignInResult>() 
		{
			@Override
		    public void onSuccess(SignInResult signInResult) 
			{
				GDXFacebookGraphRequest request = new GDXFacebookGraphRequest().setNode("me").useCurrentAccessToken();
		        
				facebook.newGraphRequest(request, new GDXFacebookCallback<JsonResult>() 
		        {
		            @Override
		            public void onSuccess(JsonResult result) 
		            {
		                JsonValue root = result.getJsonValue();
		                
		                //Prints out data
		                for(int i = 0; i < root.size; i++)
		                {
		                	System.out.println("FacebookCore: data is " + root.get(i).toString());
		                }
		                
		                fbName = root.getString("name");
		                fbID = root.getString("id");
		                
		                // Name and ID are joined with "&" into one string for the game-wide
		                // current user.
		                LineAttack.setCurrentNameAndID(fbName + "&" + fbID);
		                LineAttack.getActionResolver().showToastAndroid("Successfully logged in as " + fbName);
		                LineAttack.getActionResolver().sendTrackingEvent("LoggedInFB");
		                
		                // The stored flag limits the 100-currency bonus to one grant: the first
		                // successful login adds it and sets the flag, and later logins skip it.
		                if(!PreferenceHandler.getFirstFBLogin()) //Only get the 100 bonus once
		                {
		                	PreferenceHandler.addToBasicCurrency(100);
		                	PreferenceHandler.putFirstFBLogin(true);
		                }
		            }

		            @Override
		            public void onCancel() 
		            {
		            	LineAttack.getActionResolver().showToastAndroid("Login with Facebook to get 100 cash!");
		            	WaitMessageBox.setAbortStatus(true);
		            }

					@Override
					public void onFail(Throwable t) 
					{
						LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
						WaitMessageBox.setAbortStatus(true);
					}

					@Override
					public void onError(GDXFacebookError error) 
					{		
						LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
						WaitMessageBox.setAbortStatus(true);
					}
		        });
		    }

			@Override
			public void onCancel() 
			{				
				LineAttack.getActionResolver().showToastAndroid("Login with Facebook to get 100 cash!");
				WaitMessageBox.setAbortStatus(true);
			}

			@Override
			public void onError(GDXFacebookError error) 
			{				
				LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
				WaitMessageBox.setAbortStatus(true);
			}

			@Override
			public void onFail(Throwable t) 
			{				
				LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
				WaitMessageBox.setAbortStatus(true);
			}
		});
	}
	
	//Uses Gdx Input text input to get message, then goes for the Facebook Login
	public void share(String calledFor)
	{
		// Logged-in status here means the local name/ID pair, which only a successful login
		// callback on this instance sets.
		if(!isLoggedIn())
			LineAttack.getActionResolver().showToastAndroid("Please login to Facebook first.");
		else
		{
			String carnageShare = "'Compete in the Carnage Mode and beat my High Score of " + PreferenceHandler.getHighScore() + "!'";
			String derbyShare = "'Check out Derby Online and challenge my XP of " + PreferenceHandler.getMultiplayerPoints() + "!'";
			
			// Only "carnage" and "multiplayer" open the prompt, each with its own example text;
			// any other value does nothing. The typed text goes to textInputListener, not back to
			// this method.
			if("carnage".equals(calledFor))
				Gdx.input.getTextInput(textInputListener, "Enter a message to share on Facebook. Example- " + carnageShare, null, null);
			else if("multiplayer".equals(calledFor))
				Gdx.input.getTextInput(textInputListener, "Enter a message to share on Facebook. Example- " + derbyShare, null, null);
		}
	}
	
	public void shareFlow(final String text)
	{	
		//Request this permission
		final Array<String> permissions = new Array<String>();
		permissions.add("publish_actions");
		
		// Posting needs its own sign-in with publish permission even after a read login, and the
		// post is sent only after that sign-in succeeds.
		facebook.signIn(SignInMode.PUBLISH, permissions, new GDXFacebookCallback<SignInResult>() 
		{
			@Override
			public void onCancel() 
			{				
				LineAttack.getActionResolver().showToastAndroid("Permission denied.");
			}

			@Override
			public void onError(GDXFacebookError error) 
			{				
				LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
			}

			@Override
			public void onFail(Throwable t) 
			{				
				LineAttack.getActionResolver().showToastAndroid("Could not connect to Facebook.");
			}

			@Override
			public void onSuccess(SignInResult signInResult) 
			{
				System.out.println("FacebookCore: now attempting a publish feed");

		        GDXFacebookGraphRequest request = new GDXFacebookGraphRequest().setNode("me/feed").useCurrentAccessToken();
		        
		        // A POST to me/feed creates a feed entry with the typed text, a fixed link and a
		        // caption.
		        request.setMethod("POST");
		        request.putField("message",text);
		        request.putField("link", "https://studio.example/page");
		        request.putField("caption", "Mean Machines");
		        
		        facebook.newGraphRequest(request, new GDXFacebookCallback<JsonResult>() 
		        {
		            @Override
		            public void onSuccess(JsonResult result) 
		            {
		                LineAttack.getActionResolver().showToastAndroid("Success!");
		            }

		            @Override
		            public void onCancel() 
		            {
		            }

		            @Override
		            public void onFail(Throwable t) 
		            {
		                System.out.println("FacebookCore: failure in publish is " + t.getMessage());
		                LineAttack.getActionResolver().showToastAndroid("Action Failed");
		            }

		            @Override
		            public void onError(GDXFacebookError error) 
		            {
		                System.out.println("FacebookCore: error in publish is " + error.getErrorMessage());
		                LineAttack.getActionResolver().showToastAndroid("Action Failed");
		            }
		        });
			}
		});
	}
	
	public void fetchProfilePictureForMultiplayerUser(final NewMultiplayerUser user)
	{
		final String userID = user.getUserID();
		
	    //Get a JSON map back with just the URL of the picture
	    final GDXFacebookGraphRequest request = new GDXFacebookGraphRequest().setNode(userID + "/picture");
	    request.putField("redirect", "false");
	    request.putField("width", "128");
	    request.putField("height", "128");
	    request.putField("access_token", "YOUR_FACEBOOK_APP_ID|YOUR_FACEBOOK_APP_SECRET");
	    
	    facebook.newGraphRequest(request, new GDXFacebookCallback<JsonResult>() 
	    {
	        @Override
	        public void onSuccess(JsonResult result) 
	        {
	            // The URL is handed to the user object, whose state machine starts the download on
	            // its next poll.
	            JsonValue root = result.getJsonValue().get("data");
	            
	            user.setProfilePictureURL(root.getString("url"));
	        }

	        @Override
	        public void onCancel() 
	        {
	        }

	        // Failures are only logged. The user stays in its URL-fetch state until its own
	        // timeout selects the default image.
	        @Override
	        public void onFail(Throwable t) 
	        {
	            System.out.println("FacebookCore: failure is " + t.getMessage());
	        }

	        @Override
	        public void onError(GDXFacebookError error) 
	        {
	            System.out.println("FacebookCore: error is " + error.getErrorMessage());
	        }
	    });
	}
	
	public void logout()
	{
		// Clearing the local name and ID makes isLoggedIn false; the game-wide current user,
		// name/ID list and score list are reset too.
		facebook.signOut();
		fbName = null;
		fbID = null;
		LineAttack.setCurrentNameAndID(null);
		LineAttack.setNameAndIDList(null);
		LineAttack.setScoreList(null);
		LineAttack.getActionResolver().showToastAndroid("Successfully logged out of Facebook.");
	}
	
	private Input.TextInputListener textInputListener = new Input.TextInputListener() 
	{
		@Override
		public void input(String text) 
		{
			// Text shorter than five characters is rejected with a toast and nothing is posted, so
			// the user must start share again.
			if(text.length() < 5)
				LineAttack.getActionResolver().showToastAndroid("Please enter at least 5 characters.");
			else
			{
				String facebookMessage = text;
				shareFlow(facebookMessage);
			}
		}

		@Override
		public void canceled() 
		{
		}
	};
	
	//Getters And Setters
	public static FacebookCore getInstance()
	{
		return instance;
	}
	
	public String getName()
	{
		return fbName;
	}
	
	public String getID()
	{
		return fbID;
	}
	
	public boolean isLoggedIn()
	{
		// Both fields are set together only in the login callback and cleared together in logout.
		if(fbName != null && fbID != null)
			return true;
		else
			return false;
	}
}
