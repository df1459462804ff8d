/*
 * Wraps the App42 storage, scoreboard and upload services for the game and pushes each result into
 * static state on LineAttack, NewMultiplayerScreen, PreferenceHandler or WaitMessageBox. Every
 * service call is asynchronous, and multi-step flows chain from one callback into the next method:
 * coupon lookup, then the used-coupon check, then redeem; leaderboard pages, then the daily
 * ranking. Online levels work as a batch. fetchOnlineLevelParameters reads counts from the detail
 * collection, then starts the four list fetches and downloadAllFiles. performDownloadCheck is
 * polled to decide when lists and files are complete.
 */
package com.cynorix.la.android;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.FileDownloader;
import com.cynorix.la.helpers.KVPair;
import com.cynorix.la.helpers.WaitMessageBox;
import com.cynorix.la.multiplayer.NewMultiplayerScreen;
import com.cynorix.la.services.PreferenceHandler;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Response;
import com.shephertz.app42.paas.sdk.android.game.Game;
import com.shephertz.app42.paas.sdk.android.game.ScoreBoardService;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.Storage.JSONDocument;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.upload.Upload;
import com.shephertz.app42.paas.sdk.android.upload.UploadService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance fields hold the list counts, the fetched lists and the leaderboard buffers that the
 * callbacks fill and that later calls read, so one instance should serve a whole fetch-and-check
 * cycle.
 */
public class DatabaseManager {
	private final String dbName = "LINEATTACKDB";
	private final String gameName = "lineattack";
	private final String multiplayerGameName = "lineattackmultiplayer";
	private String CouponCollectionName = "CouponCollection";
	private String usedCouponCollectionName = "UsedCouponCollection";
	private String NewsCollectionName = "NewsCollection";
	/**
	 * The four numbered level collections map one-to-one onto onlineList1..4 in
	 * fetchOnlineLevelParameters.
	 */
	private String onlineLevelCollectionName1 = "onlineLevelCollection";
	private String onlineLevelCollectionName2 = "onlineLevelCollection2";
	private String onlineLevelCollectionName3 = "onlineLevelCollection3";
	private String onlineLevelCollectionName4 = "onlineLevelCollection4";
	private String carnageLevelCollectionName = "endlessModeCollection";
	/**
	 * This collection holds small key/value documents that several getters scan by key, such as
	 * noOfOnlineLists, minVersionCode, isDownTimeOn, adSkipLimit and isDiscount.
	 */
	private String onlineLevelDetailCollectionName = "onlineLevelDetailCollection";
	private StorageService storageService;
	private ScoreBoardService scoreBoardService;
	UploadService uploadService;
	private ArrayList<String> news;
	private ArrayList<KVPair> onlineList1, onlineList2, onlineList3, onlineList4, carnageList;
	/**
	 * This field is static, so every instance shares the same page position; fetchNScores resets
	 * it before each all-time fetch.
	 */
	private static int leaderboardOffset;
	private ArrayList<String> leaderBoardNames, todaysLeaderboardNames;
	private ArrayList<Integer> leaderBoardScores, todaysLeaderboardScores;
	/**
	 * Both counts are set by fetchOnlineLevelParameters. They stay 0 until then, and
	 * performDownloadCheck refuses to report success while either is 0.
	 */
	private int noOfOnlineLists, noOfOnlineFilesRequired;


	/**
	 * App42API must be initialized before the build calls, because the services are created from
	 * that global setup; the lists start empty so performDownloadCheck can test their sizes before
	 * any fetch.
	 */
	public DatabaseManager(Context c){
		App42API.initialize(c,"YOUR_APP42_API_KEY","YOUR_APP42_SECRET_KEY");
		storageService = App42API.buildStorageService(); 
		scoreBoardService = App42API.buildScoreBoardService();
		uploadService = App42API.buildUploadService();
		noOfOnlineLists = 0;
		noOfOnlineFilesRequired = 0;
		leaderboardOffset = 0;
		leaderBoardNames = new ArrayList<String>();
		leaderBoardScores = new ArrayList<Integer>();
		carnageList = new ArrayList<KVPair>();
		onlineList1 = new ArrayList<KVPair>();
		onlineList2 = new ArrayList<KVPair>();
		onlineList3 = new ArrayList<KVPair>();
		onlineList4 = new ArrayList<KVPair>();
	}

	/**
	 * Sets the global App42 logged-in user, which applies to the service calls made after this
	 * one.
	 */
	public void setUserID(String ID){
		App42API.setLoggedInUser(ID);
		System.out.println("DatabaseManager: userID is "+ID);
	}

	/**
	 * Stores a document with a single "couponCode" field, the key that sendCouponCode later
	 * searches on.
	 */
	public void makeCouponCollection(String code){
		JSONObject json = new JSONObject();
		try {
			json.put("couponCode", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		storageService.insertJSONDocument(dbName, CouponCollectionName, json, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("DatabaseManager: couponCode successfully registered");
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					System.out.println("DatabaseManager:: objectId is "+jsonDocList.get(i).getDocId());
				}
			}

			public void onException(Exception ex) {
				System.out.println("DatabaseManager: Exception Message" + ex.getMessage());
			}
		});
	}

	/**
	 * Starts redemption. A document with this code must exist in the coupon collection, and only
	 * then does the chain move on to the per-device check. Any failure, including no match, ends
	 * in the same toast, because the exception path also covers a missing document.
	 */
	public void sendCouponCode(final String couponCode, final String deviceID){
		System.out.println("DBM: checkCouponCode, received code is : "+couponCode);

		storageService.findDocumentByKeyValue(dbName, CouponCollectionName, "couponCode", couponCode, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbName is " + storage.getDbName());
				System.out.println("collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					System.out.println("DBM: CouponCollection MATCH: Jsondoc is " + jsonDocList.get(i).getJsonDoc());
				}

				// The device check is started from inside the success callback, so it runs only
				// after the code is confirmed to exist.
				checkIfDeviceUsedThisCoupon(couponCode, deviceID);
			}

			public void onException(Exception ex) {
				System.out.println("Exception Message" + ex.getCause());
				System.out.println("DBM: checkCouponCode: no match for code in db");
				LineAttack.getActionResolver().showToastAndroid("Invalid code or no network access");

			}
		});
	}

	/**
	 * The used-coupon collection stores documents as {deviceID: code}, so the device ID is the key
	 * and the code is the value searched for. Here a match means the device already redeemed this
	 * code, and only the exception path (nothing found or a request failure) goes on to
	 * registerRedeem.
	 */
	public void checkIfDeviceUsedThisCoupon(final String code, final String deviceID){
		System.out.println("DBM: checking if the device has already used the same code.");

		storageService.findDocumentByKeyValue(dbName, usedCouponCollectionName, deviceID, code, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbName is " + storage.getDbName());
				System.out.println("collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					System.out.println("DBM: Device has used this coupon: Jsondoc is " + jsonDocList.get(i).getJsonDoc());
				}
				LineAttack.getActionResolver().showToastAndroid("Error: Coupon already used or no network connection");
			}

			public void onException(Exception ex) {
				System.out.println("Exception Message" + ex.getCause());
				System.out.println("DBM: Seems that the device hasn't used this coupon, attempting to redeem");
				registerRedeem(code, deviceID);
			}
		});
	}

	/**
	 * Records the device/code pair and then grants the reward. The code must be at least four
	 * characters long, since characters 0–1 choose one-time handling and characters 2–3 choose the
	 * reward; a shorter code makes substring throw.
	 */
	public void registerRedeem(final String code, String deviceID){
		System.out.println("DBM: Attempting to redeem the code");
		JSONObject result = new JSONObject();
		try {
			result.put(deviceID, code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		storageService.insertJSONDocument(dbName, usedCouponCollectionName, result, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("DatabaseManager: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					System.out.println("DatabaseManager:: objectId is "+jsonDocList.get(i).getDocId());
				}
				System.out.println("DBM: successfully added device,code pair to the DB");
				// For a code such as "OTab99", the reward type is "ab", taken from index 2 up to
				// but not including 4.
				String rewardType = code.substring(2, 4);
				LineAttack.performAction(rewardType);
			}

			public void onException(Exception ex) {
				LineAttack.getActionResolver().showToastAndroid("Error: Coupon already used or no network connection");
				System.out.println("DatabaseManager: Exception Message" + ex.getMessage());
			}
		});

		// The delete below is issued right after the insert request rather than from its callback,
		// so it does not wait for the insert's outcome. A code starting with "ot" or "OT" is
		// removed from the coupon collection, so the first lookup in sendCouponCode will then fail
		// for every device.
		String identifier = code.substring(0, 2);
		if(identifier.equals("ot") || identifier.equals("OT")){
			storageService.deleteDocumentsByKeyValue(dbName, CouponCollectionName, "couponCode", code, new App42CallBack() {

				public void onSuccess(Object response) {
					App42Response app42response = (App42Response) response;
					System.out.println("DatabaseManaer: OT coupon found and successfully removed from db "+app42response);
				}

				public void onException(Exception ex) {
					System.out.println("Exception Message" + ex.getMessage());
				}
			});
		}

	}

	/**
	 * The combined name-and-ID string is submitted as the scoreboard user name, and later
	 * leaderboard fetches return that same string.
	 */
	public void addFacebookScore(final String playerNameAndID ,int score){

		BigDecimal bdScore = new BigDecimal(score); 
		String nameToSubmit = playerNameAndID;
		scoreBoardService.saveUserScore(gameName, nameToSubmit, bdScore, new App42CallBack()
		{
			public void onSuccess(Object response)
			{
				Game game = (Game) response;

				// The loop prints one line per score entry in the response; the entries are not
				// otherwise used.
				for(int i=0; i<game.getScoreList().size(); i++)
				{
					System.out.println("DatabaseManager: app42 score submitted successfully "+playerNameAndID);
				}

			}

			public void onException(Exception ex)
			{
				System.out.println("DatabaseManager: App42 score submission Exception Message" + ex.getMessage());
			}

		});

	}

	/**
	 * Fresh list objects are created here rather than cleared, so lists already handed to
	 * LineAttack by an earlier mountStrings stay as they were.
	 */
	public void fetchNScores(int n){
		leaderboardOffset = 0; 
		leaderBoardNames = new ArrayList<String>();
		leaderBoardScores = new ArrayList<Integer>();
		fetchNScoresR(n);
	}

	/**
	 * Pages through the all-time ranking by calling itself from each success callback. The offset
	 * advances by n before the request is sent. With n = 50, pages are requested at offsets 0, 50,
	 * 100, 150 and 200; the offset then becomes 250, and the next call takes the daily branch. A
	 * failed page sets the wait box's abort flag and stops the chain.
	 */
	public void fetchNScoresR(final int n){
		if(leaderboardOffset>200){
			Calendar cal = Calendar.getInstance();
			Date today = cal.getTime();
			// The daily window runs from this moment yesterday to now, not from calendar midnight.
			cal.add(Calendar.DATE, -1); 
			Date yesterday = cal.getTime();

			// Publishes the all-time lists at once. The daily lists it passes here are those from
			// the previous daily fetch, or null if none has completed, until the callback below
			// calls mountStrings again.
			mountStrings();
			fetchTopRankingByDate(yesterday, today);
		}
		else{
			// The page offset is stored on the shared scoreBoardService, so it carries over into
			// any later getTopNRankers call that does not reset it.
			scoreBoardService.setPageOffset(leaderboardOffset);
			leaderboardOffset = leaderboardOffset + n;

			scoreBoardService.getTopNRankers(gameName, n, new App42CallBack() {

				public void onSuccess(Object response) {
					Game game = (Game) response;
					System.out.println("DatabaseManager: leaderboard list of size +"+game.getScoreList().size()+" received");
					for(int i=0; i<game.getScoreList().size(); i++){
						String n = game.getScoreList().get(i).getUserName();	
						leaderBoardNames.add(n);
						leaderBoardScores.add(game.getScoreList().get(i).getValue().intValue());
					}
					fetchNScoresR(n);
				}

				public void onException(Exception ex) {
					System.out.println("DatabaseManager: exception in fetching ALL TIME scores: "+ex);
					WaitMessageBox.setAbortStatus(true);
				}
			});
		}
	}

	/**
	 * Builds the daily lists from scratch on each success and keeps only the first entry for each
	 * user name, so a player with several scores in the window appears once, at the position of
	 * that first entry.
	 */
	public void fetchTopRankingByDate(Date startDate, Date endDate){

		scoreBoardService.getTopRankings(gameName, startDate, endDate,new App42CallBack() 
		{
			public void onSuccess(Object response)
			{
				todaysLeaderboardNames = new ArrayList<String>();
				todaysLeaderboardScores = new ArrayList<Integer>();

				Game game = (Game) response;

				System.out.println("Game Name is : " + game.getName());
				for(int i=0; i<game.getScoreList().size(); i++)
				{
					String n = game.getScoreList().get(i).getUserName();	
					if(!playerNameAlreadyPresentInList(n)){
						todaysLeaderboardNames.add(n);
						todaysLeaderboardScores.add(game.getScoreList().get(i).getValue().intValue());

						System.out.println("userName is : " + game.getScoreList().get(i).getUserName());
						System.out.println("score is : " + game.getScoreList().get(i).getValue());
						System.out.println("Created On is  :" + game.getScoreList().get(i).getCreatedOn());
						System.out.println("scoreId is : " + game.getScoreList().get(i).getScoreId());
					}

				}

				mountStrings();
			}

			public void onException(Exception ex) 
			{
				System.out.println("DatabaseManager: exception in fetching TODAYS scores: "+ex);
			}

		}); 
	}

	/**
	 * Hands the current list references to LineAttack, replacing whatever lists it held before.
	 */
	private void mountStrings(){
		LineAttack.setNameAndIDList(leaderBoardNames);
		LineAttack.setScoreList(leaderBoardScores);
		LineAttack.setTodaysNameAndIDList(todaysLeaderboardNames);
		LineAttack.setTodaysScoreList(todaysLeaderboardScores);
	}

	/**
	 * A linear scan over today's names, which makes deduplicating k entries cost up to about k²/2
	 * comparisons.
	 */
	private boolean playerNameAlreadyPresentInList(String name){
		for(int i = 0; i<todaysLeaderboardNames.size(); i++){
			if(todaysLeaderboardNames.get(i).equals(name))
				return true;
		}

		return false;
	}

	/**
	 * Saves XP to the separate multiplayer scoreboard. On success it signals NewMultiplayerScreen,
	 * and on failure it sets the wait box's abort flag so a waiting screen can stop.
	 */
	public void addMultiplayerScore(final String playerNameAndID, int xp){
		scoreBoardService.saveUserScore(multiplayerGameName, playerNameAndID, new BigDecimal(xp), new App42CallBack()
		{
			public void onSuccess(Object response)
			{
				System.out.println("DatabaseManager: app42 multiplayer XP submitted successfully "+playerNameAndID);
				NewMultiplayerScreen.setScoreSendSuccess();
			}

			public void onException(Exception ex)
			{
				System.out.println("DatabaseManager: App42 multiplayer XP submission Exception Message" + ex.getMessage());
				WaitMessageBox.setAbortStatus(true);
			}
		});
	}

	public void fetchNScoresMultiplayer(int n){
		// The offset is reset to 0 because fetchNScoresR leaves the shared service positioned on
		// its last page.
		scoreBoardService.setPageOffset(0);
		scoreBoardService.getTopNRankers(multiplayerGameName, n, new App42CallBack() {

			public void onSuccess(Object response) {
				Game game = (Game) response;
				ArrayList<String> names = new ArrayList<String>();
				ArrayList<Integer> scores = new ArrayList<Integer>();
				for(int i=0; i<game.getScoreList().size(); i++){
					names.add(game.getScoreList().get(i).getUserName());
					scores.add(game.getScoreList().get(i).getValue().intValue());
				}
				NewMultiplayerScreen.setNameAndIDListMultiplayer(names);
				NewMultiplayerScreen.setScoreListMultiplayer(scores);
			}

			public void onException(Exception ex) {
				System.out.println("DatabaseManager: exception in fetching multiplayer scores: "+ex);
				WaitMessageBox.setAbortStatus(true);
			}
		});
	}

	/**
	 * Adds a news document with a single "news" field; getNews reads these back.
	 */
	public void makeNews(String news){
		JSONObject json = new JSONObject();
		try {
			json.put("news", news);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		storageService.insertJSONDocument(dbName, NewsCollectionName, json, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("DatabaseManager: news item successfully added");
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					System.out.println("DatabaseManager:: objectId is "+jsonDocList.get(i).getDocId());
				}
			}

			public void onException(Exception ex) {
				System.out.println("DatabaseManager: Exception Message" + ex.getMessage());
			}
		});
	}

	/**
	 * Returns the news list right away. The callback fills that same list object later, so the
	 * caller sees entries only after the response has been handled.
	 */
	public ArrayList<String> getNews(){
		news = new ArrayList<String>();
		storageService.findAllDocuments(dbName, NewsCollectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbName is " + storage.getDbName());
				System.out.println("collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{	
					// The document text is read by character position rather than parsed as JSON.
					// A document is kept only when the character at index 9 is '1'. The text kept
					// runs from index 10 up to, but not including, the last two characters: a
					// 30-character document yields characters 10 through 27.
					int length = jsonDocList.get(i).jsonDoc.length();
					if(jsonDocList.get(i).jsonDoc.charAt(9) == '1'){
						String toAdd = jsonDocList.get(i).jsonDoc.substring(10, length-2);
						news.add(toAdd);
						System.out.println("DatabaseManager: news fetched- "+jsonDocList.get(i).jsonDoc);
					}
				}

			}

			public void onException(Exception ex) {
				System.out.println("Exception Message" + ex.getMessage());
			}
		});

		return news;
	}

	/**
	 * Inserts a one-field document into any named collection, which is how the key/value pairs
	 * read by the detail getters and the level-list fetches are written.
	 */
	public void addOnlineLevelProperty(String collectionName, String key, String val){
		JSONObject json = new JSONObject();
		try {
			json.put(key, val);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		storageService.insertJSONDocument(dbName, collectionName, json, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("DatabaseManager: onlineLevel succesfully configured");
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					System.out.println("DatabaseManager:: objectId is "+jsonDocList.get(i).getDocId());
				}
			}

			public void onException(Exception ex) {
				System.out.println("DatabaseManager: Exception Message" + ex.getMessage());
			}
		});
	}

	/**
	 * Polled to decide whether the online batch is complete. It returns true only when
	 * noOfOnlineLists is between 1 and 4, each of the first noOfOnlineLists lists has at least one
	 * pair, the saved asset count has reached the required count, and both configured counts are
	 * non-zero. For example, with two lists where list1 holds 3 pairs and list2 is empty, it
	 * returns false. Values outside 1–4 match no case and also give false.
	 */
	public boolean performDownloadCheck(){
		boolean didLoadAllLists = false, didLoadAllAssets = false;
		boolean result=false;

		switch(noOfOnlineLists){
		case 1:
			if(onlineList1.size()>0) didLoadAllLists=true; break;
		case 2:
			if(onlineList1.size()>0 && onlineList2.size()>0) didLoadAllLists=true; break;
		case 3:
			if(onlineList1.size()>0 && onlineList2.size()>0 && onlineList3.size()>0) didLoadAllLists=true; break;
		case 4:
			if(onlineList1.size()>0 && onlineList2.size()>0 && onlineList3.size()>0 && onlineList4.size()>0) didLoadAllLists=true; break;
		}

		if(LineAttack.onlineAssetsSaved>= LineAttack.onlineAssetsRequired)
			didLoadAllAssets=true;

		if(didLoadAllAssets && didLoadAllLists && noOfOnlineLists != 0 && noOfOnlineFilesRequired != 0){
			// The lists are published to LineAttack only when the check passes, so LineAttack
			// never receives a partly loaded batch from this method.
			LineAttack.onlineList1 = onlineList1;
			LineAttack.onlineList2 = onlineList2;
			LineAttack.onlineList3 = onlineList3;
			LineAttack.onlineList4 = onlineList4;
			result = true;
		}

		return result;
	}

	/**
	 * Scans every detail document and stores the value of each matching key in preferences. If
	 * several documents carry the key, the last one processed wins.
	 */
	public void getLuckyPatcherPackageNames(){
		storageService.findAllDocuments(dbName, onlineLevelDetailCollectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbm: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					try {
						JSONObject dummy = new JSONObject(jsonDocList.get(i).getJsonDoc());
						for(int j=0;j<dummy.names().length();j++){
							if(dummy.names().getString(j).equals("luckyPatcherPackageName")){
								PreferenceHandler.setLuckyPatcherPackageNames(""+(dummy.getString(dummy.names().getString(j)))); 
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			public void onException(Exception ex) {
				System.out.println("DBM: Exception in getting luckyPatcherPackageName"+ex.getMessage());
			}
		});
	}


	/**
	 * Scans all detail documents for the two minimum version keys and stores each value as an int
	 * on LineAttack, with later documents overriding earlier ones. The parse expects a numeric
	 * string.
	 */
	public void getMinimumVersionCode(){
		storageService.findAllDocuments(dbName, onlineLevelDetailCollectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbm: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					try {
						JSONObject dummy = new JSONObject(jsonDocList.get(i).getJsonDoc());
						for(int j=0;j<dummy.names().length();j++){
							if(dummy.names().getString(j).equals("minVersionCode"))
								LineAttack.minimumVersionCodeLivewire = Integer.parseInt((dummy.getString(dummy.names().getString(j))));
							else if(dummy.names().getString(j).equals("minVersionCodeMultiplayer"))
								LineAttack.minimumVersionCodeMultiplayer = Integer.parseInt((dummy.getString(dummy.names().getString(j))));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			public void onException(Exception ex) {
				System.out.println("DBM: Exception in getting minVersionCode"+ex.getMessage());
			}
		});
	}
	
	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case, so any other stored
	 * value turns downtime off. A later matching document overrides an earlier one.
	 */
	public void getIsDownTimeOn(){
		storageService.findAllDocuments(dbName, onlineLevelDetailCollectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbm: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					try {
						JSONObject dummy = new JSONObject(jsonDocList.get(i).getJsonDoc());
						for(int j=0;j<dummy.names().length();j++){
							if(dummy.names().getString(j).equals("isDownTimeOn")){
								boolean isDown = Boolean.parseBoolean(dummy.getString(dummy.names().getString(j)));
								if(isDown)
									LineAttack.setIsDownTimeOn(true);
								else
									LineAttack.setIsDownTimeOn(false);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			public void onException(Exception ex) {
				System.out.println("DBM: Exception in getting Down Time status "+ex.getMessage());
			}
		});
	}

	/**
	 * Compares the remote asset iteration with the stored one. When they differ, it deletes the
	 * external asset directory and stores the new number. Because downloadAllFiles skips only
	 * files that already exist there, the next download fetches every file again.
	 */
	public void getOnlineAssetsIteration(){
		storageService.findAllDocuments(dbName, onlineLevelDetailCollectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbm: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					try {
						JSONObject dummy = new JSONObject(jsonDocList.get(i).getJsonDoc());
						for(int j=0;j<dummy.names().length();j++){
							if(dummy.names().getString(j).equals("onlineAssetsIteration"))
								if(Integer.parseInt((dummy.getString(dummy.names().getString(j))))!=PreferenceHandler.getOnlineAssetsIteration()){
									FileHandle internalFileWork = Gdx.files.external(LineAttack.getExternalFilePathLivewire());
									internalFileWork.deleteDirectory();
									PreferenceHandler.putOnlineAssetsIteration(Integer.parseInt((dummy.getString(dummy.names().getString(j)))));
								}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			public void onException(Exception ex) {
				System.out.println("DBM: Exception in getting onlineAssetsIteration"+ex.getMessage());
			}
		});	}

	/**
	 * Writes the remote ad-skip limit into preferences only when it differs from the stored value.
	 */
	public void getAdSkipLimit(){
		storageService.findAllDocuments(dbName, onlineLevelDetailCollectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbm: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					try {
						JSONObject dummy = new JSONObject(jsonDocList.get(i).getJsonDoc());
						for(int j=0;j<dummy.names().length();j++){
							if(dummy.names().getString(j).equals("adSkipLimit"))
								if(Integer.parseInt((dummy.getString(dummy.names().getString(j))))!=PreferenceHandler.getAdSkipLimit()){
									PreferenceHandler.putAdSkipLimit(Integer.parseInt((dummy.getString(dummy.names().getString(j)))));
								}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			public void onException(Exception ex) {
				System.out.println("DBM: Exception in getting adSkipLimit"+ex.getMessage());
			}
		});
	}
	

	/**
	 * Reads the list and file counts from the detail documents, then starts the whole online fetch
	 * once, after the last document has been processed. If the collection is empty, or the last
	 * document fails to parse, nothing is started.
	 */
	public void fetchOnlineLevelParameters(){
		storageService.findAllDocuments(dbName, onlineLevelDetailCollectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbm: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					try {
						JSONObject dummy = new JSONObject(jsonDocList.get(i).getJsonDoc());
						for(int j=0;j<dummy.names().length();j++){
							if(dummy.names().getString(j).equals("noOfOnlineLists")){
								noOfOnlineLists = Integer.parseInt((dummy.getString(dummy.names().getString(j))));
								LineAttack.onlineListsAvailable = noOfOnlineLists;
							}
							else if(dummy.names().getString(j).equals("noOfOnlineFilesRequired"))
								noOfOnlineFilesRequired = Integer.parseInt((dummy.getString(dummy.names().getString(j))));
						}
						if(i==jsonDocList.size()-1){
							// New list objects are created before they are passed on, because
							// getOnlineLevelList fills the exact list it receives. These fields
							// are also what performDownloadCheck inspects, so stale pairs from an
							// earlier fetch cannot count toward completion.
							onlineList1 = new ArrayList<KVPair>();
							onlineList2 = new ArrayList<KVPair>();
							onlineList3 = new ArrayList<KVPair>();
							onlineList4 = new ArrayList<KVPair>();
							LineAttack.onlineListsSaved = 0; // counts the lists of this fetch

							getOnlineLevelList(onlineLevelCollectionName1,onlineList1);
							getOnlineLevelList(onlineLevelCollectionName2,onlineList2);
							getOnlineLevelList(onlineLevelCollectionName3,onlineList3);
							getOnlineLevelList(onlineLevelCollectionName4,onlineList4);
							downloadAllFiles(); //call once, after the last document
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			public void onException(Exception ex) {
				System.out.println("DBM: Exception in getting online list"+ex.getMessage());
			}
		});
	}

	/**
	 * Appends one KVPair for every key of every document in the collection. The saved-list counter
	 * is raised as soon as any response arrives, even one with no documents.
	 */
	public void getOnlineLevelList(String collectionName, final ArrayList<KVPair> listToPopulate){
		storageService.findAllDocuments(dbName, collectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbm: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				System.out.println("DBM: fetched list size is "+jsonDocList.size());
				LineAttack.onlineListsSaved++;
				for(int i =0; i<jsonDocList.size(); i++)
				{
					try {
						JSONObject dummy = new JSONObject(jsonDocList.get(i).getJsonDoc());
						for(int j=0;j<dummy.names().length();j++){
							listToPopulate.add(new KVPair(dummy.names().getString(j),dummy.getString(dummy.names().getString(j))));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			public void onException(Exception ex) {
				System.out.println("DBM: Exception in getting online list"+ex.getMessage());
			}
		});
	}

	/**
	 * carnageList is created once in the constructor and only appended to, so each call adds its
	 * pairs after those from earlier calls. The same list object is then handed to LineAttack.
	 */
	public void getCarnageLevelList(){
		storageService.findAllDocuments(dbName, carnageLevelCollectionName, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("dbm: collection Name is " + storage.getCollectionName());
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				System.out.println("DBM: fetched list size is "+jsonDocList.size());
				for(int i =0; i<jsonDocList.size(); i++)
				{
					try {
						JSONObject dummy = new JSONObject(jsonDocList.get(i).getJsonDoc());
						for(int j=0;j<dummy.names().length();j++){
							carnageList.add(new KVPair(dummy.names().getString(j),dummy.getString(dummy.names().getString(j))));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				LineAttack.carnageOnlineList = carnageList;
			}

			public void onException(Exception ex) {
				System.out.println("DBM: Exception in getting online list"+ex.getMessage());
			}
		});
	}


	/**
	 * Publishes the required file count and resets the saved count before the request. It then
	 * walks every file in the upload service, not just noOfOnlineFilesRequired of them.
	 */
	public void downloadAllFiles(){
		LineAttack.onlineAssetsRequired = noOfOnlineFilesRequired;	
		LineAttack.onlineAssetsSaved = 0; // counts the files of this download
		uploadService.getAllFiles(new App42CallBack() {

			public void onSuccess(Object response) {
				Upload upload = (Upload)response;
				ArrayList<Upload.File> fileList = upload.getFileList();

				for(int i=0;i<fileList.size();i++){
					System.out.println("DBM: downloaded fileName is :"+fileList.get(i).getName());
					// Files already present under the external asset path are counted as saved
					// without downloading. Missing ones go to FileDownloader, and the count for
					// those is not raised here.
					if(!Gdx.files.external(LineAttack.getExternalFilePathLivewire()+"/"+fileList.get(i).getName()).exists())
						FileDownloader.downloadFile(fileList.get(i).getName(),fileList.get(i).getUrl(),false);	
					else{		
						System.out.println("DBM: file exsists- not downloading");
						// The count is raised inside a lock on LineAttack.class, so increments
						// made while holding that lock are not lost when they overlap.
						synchronized (LineAttack.class) { LineAttack.onlineAssetsSaved++; }
					}
				}
			}

			public void onException(Exception ex) {
				System.out.println("Exception Message" + ex.getMessage());
			}
		});
	}
	
	/**
	 * Each call inserts a new document rather than updating an existing one.
	 */
	public void setShopDiscount(boolean isDiscount){
		String toPut;
		if(isDiscount)
			toPut = "true";
		else
			toPut = "false";
		
		JSONObject json = new JSONObject();
		try {
			json.put("isDiscount", toPut);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		storageService.insertJSONDocument(dbName, onlineLevelDetailCollectionName, json, new App42CallBack() {

			public void onSuccess(Object response) {
				Storage storage = (Storage) response;
				System.out.println("DatabaseManager: isDiscount preference successfully entered");
				ArrayList<JSONDocument> jsonDocList = storage.getJsonDocList();
				for(int i =0; i<jsonDocList.size(); i++)
				{
					System.out.println("DatabaseManager:: objectId is "+jsonDocList.get(i).getDocId());
				}
			}

			public void onException(Exception ex) {
				System.out.println("DatabaseManager: Exception Message" + ex.getMessage());
			}
		});
	}
	
	/**
	 * Turns the shop discount on if any detail document has isDiscount equal to "true". Any
	 * exception, including no match, turns it off. An earlier "true" document therefore keeps the
	 * discount on even after setShopDiscount(false) adds a "false" one.
	 */
	public void getShopDiscount(){
		storageService.findDocumentByKeyValue(dbName, onlineLevelDetailCollectionName, "isDiscount", "true", new App42CallBack() {

			public void onSuccess(Object response) {
				System.out.println("dbm: isDiscount was obtained as true");
				PreferenceHandler.putDiscountShopOn(true);
			}

			public void onException(Exception ex) {
				System.out.println("dbm: isDiscount was not obtained or was simply false. Defaulting to false.");
				PreferenceHandler.putDiscountShopOn(false);
			}
		});
	}


}
