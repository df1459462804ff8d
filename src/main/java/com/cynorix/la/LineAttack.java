/*
 * Acts as the libGDX entry point: create() counts launches and sends tracking events, loads four
 * gameplay tracks, builds the toast font and factory, resets per-session pack flags and opens the
 * splash screen. Most state is static, so screens reach derby lists, online level lists, music
 * control, the ActionResolver and the payment handler without a reference to this object.
 * setActionResolver must run before create(), because create() and initGamePlayMusic() call the
 * resolver straight away. render() draws the active screen and then the toast queue, and
 * performAction() turns a two-letter reward code into a stored purchase flag or currency grant.
 */
package com.cynorix.la;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.cynorix.la.Screens.SplashScreen;
import com.cynorix.la.helpers.KVPair;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.services.ActionResolver;
import com.cynorix.la.services.PaymentSystemHandler;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.services.Toast;

import java.util.ArrayList;
import java.util.Iterator;

public class LineAttack extends Game {

    //============global tracking variables================

    public static int rank = 0;
    public static int xp = 0;

    //rank screen
    public static int currencyReward;
    public static int rankUpReward;
    public static int xpReward;

    //derby
    public static ArrayList<String> namesAndIDList;
    /**
     * Derby leaderboard values that screens read and write directly; these are separate fields
     * from the private lists reached through the setter and getter pairs below.
     */
    public static ArrayList<Integer> scoresList;
    public static String derbyRankName;
    public static String previousDerbyRankName;
    public static int previousRank = 0;

    public static boolean isLoginProcessFB = false;

    //=============multiplayer style system========================

    // LIVE WIRE ASSETS
    public static int onlineAssetsRequired = 0;
    public static int onlineAssetsSaved = 0;
    public static int onlineListsAvailable = 0;
    public static int onlineListsSaved;

    /**
     * create() writes 1000 back into both minimum version codes each time it runs.
     */
    public static int minimumVersionCodeLivewire = 1000;

    // DERBY ONLINE ASSETS
    public static int multiplayerAssetsSaved = 0;
    public static int minimumVersionCodeMultiplayer = 1000;

    //=============================================



    //=============maintenance mode variables================
    private static boolean isDowntimeOn = false;

    private Manager assets = new Manager(false); //NON-EXTERNAL ASSETS!!!!

    private Manager assetsExternal = new Manager(true); //EXTERNAL ASSETS!!

    /**
     * Null until setActionResolver is called, and every tracking event and Android toast in this
     * class goes through it.
     */
    private static ActionResolver ar;

    private static String currentNameAndID;
    /**
     * The setters store the caller's list object itself, so later changes made by the caller show
     * through the getters.
     */
    private static ArrayList<String> nameAndID;
    private static ArrayList<Integer> scores;
    private static ArrayList<String> todaysNameAndID;
    private static ArrayList<Integer> todaysScores;


    //=============external file paths==============

    private static String externalFilePathLivewire = "/Android/data/com.cynorix.la.android/.liveWire";
    /**
     * Relative paths handed out by the getters; how they are resolved is left to the caller.
     */
    private static String externalFilePathMultiplayer = "/Android/data/com.cynorix.la.android/.derbyOnline";

    // Online lists
    public static ArrayList<KVPair> onlineList1;
    /**
     * Per-level online lists, looked up by level number 1 to 4 in getCurrentOnlineList; create()
     * replaces each one with a new empty list.
     */
    public static ArrayList<KVPair> onlineList2;
    public static ArrayList<KVPair> onlineList3;
    public static ArrayList<KVPair> onlineList4;

    public static ArrayList<KVPair> carnageOnlineList;


    /**
     * Four track slots filled by initGamePlayMusic and chosen by the last-played index in
     * playGameplayMusic; they are static so the static play and stop methods can reach them.
     */
    private static Music gameplayMusicDramaticRock;
    private static Music gameplayMusicDomenicRock;
    private static Music gameplayMusicThird;
    private static Music gameplayMusicFourth;

    private BitmapFont font12;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter12;
    private FreeTypeFontGenerator generatorSansBold;
    /**
     * Static so showToast can be called from any screen; both stay null until the end of create().
     */
    private static Toast.ToastFactory toastFactory;
    private static ArrayList<Toast> toasts;


    @Override
    public void create() {

        // Static fields outlive a Game instance in the same JVM, so the counters are reset here
        // rather than relying on their initializers.
        onlineAssetsRequired = 0;
        onlineAssetsSaved = 0;

        onlineListsAvailable = 0;

        minimumVersionCodeLivewire = 1000;


        // DERBY ONLINE ASSETS
        multiplayerAssetsSaved = 0;
        minimumVersionCodeMultiplayer = 1000;

        onlineList1 = new ArrayList<KVPair>();
        onlineList2 = new ArrayList<KVPair>();
        onlineList3 = new ArrayList<KVPair>();
        onlineList4 = new ArrayList<KVPair>();

        carnageOnlineList = new ArrayList<KVPair>();

        // The like-dialog counter only grows while the user has not liked the game.
        if (PreferenceHandler.getUserLiked() == false) {
            PreferenceHandler.putLikeDialogCount(PreferenceHandler.getLikeDialogCount() + 1);
        }

        // The count is stored before it is read back, so a stored 0 becomes 1 and falls in the
        // 0+to5 bucket; a count of 12 sends appLaunched10+to20 followed by the control type.
        PreferenceHandler.putLaunchCount(PreferenceHandler.getLaunchCount() + 1);
        String control = PreferenceHandler.getControlType();
        int launchCount = PreferenceHandler.getLaunchCount();

        //send tracking events for launch times
        if (launchCount > 20) {
            LineAttack.getActionResolver().sendTrackingEvent("appLaunched20+" + control);
        } else if (launchCount > 10 && launchCount <= 20) {
            LineAttack.getActionResolver().sendTrackingEvent("appLaunched10+to20" + control);
        } else if (launchCount > 5 && launchCount <= 10) {
            LineAttack.getActionResolver().sendTrackingEvent("appLaunched5+to10" + control);
        } else if (launchCount > 0 && launchCount <= 5) {
            LineAttack.getActionResolver().sendTrackingEvent("appLaunched0+to5" + control);
        }

       //if currency tracking
        if (PreferenceHandler.getBasicCurrency() < 50) {
            LineAttack.getActionResolver().sendTrackingEvent("CurrencyBelow50");
        } else if (PreferenceHandler.getBasicCurrency() < 100 && PreferenceHandler.getBasicCurrency() >= 50) {
            LineAttack.getActionResolver().sendTrackingEvent("Currency50-100");
        }

        LineAttack.getActionResolver().sendTrackingEvent("HighestCleared" + PreferenceHandler.getHighestLevelCleared());

        initGamePlayMusic();

        // Assigned to a static field, so getPaymentSystemHandler returns null until this line has
        // run.
        paymentSystem = new PaymentSystemHandler();

        // The splash screen is set before the font and toast factory exist, so showToast cannot be
        // used until create() returns.
        setScreen(new SplashScreen(this));

        // Pack flags and the selected body color are cleared on every launch, so they last for one
        // session only.
        PreferenceHandler.putPowerPackActive(false);
        PreferenceHandler.putShieldPackActive(false);
        PreferenceHandler.putKillshotPackActive(false);

        PreferenceHandler.putPlayerBodySelectedColor(null);

        parameter12 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The generator is needed only to build font12, so it is disposed right after; font12
        // itself lives until dispose().
        generatorSansBold = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montRegular.otf"));
        parameter12.size = 30;

        parameter12.color = Color.LIGHT_GRAY;
        parameter12.flip = false;

        font12 = generatorSansBold.generateFont(parameter12);
        generatorSansBold.dispose();



        // Toasts draw with font12 on a near-black background, at y 200 with a margin of 10. The
        // text wraps at 0.94 of the screen's width, so in the 375-wide desktop window the box with
        // its margins still fits and no word of the toasts is broken.
        toastFactory = new Toast.ToastFactory.Builder()
                .font(font12)
                .backgroundColor(new Color(0.05f, 0.05f, 0.05f, 1))
                .maxTextRelativeWidth(0.94f)
                .positionY(200)
                .margin(10)
                .build();

        toasts = new ArrayList<Toast>();
    }

    private static PaymentSystemHandler paymentSystem;

    /**
     * Queues a long toast; because render() draws only the head of the list, it appears after
     * every earlier toast has finished.
     */
    public static void showToast(String msgIn){
        toasts.add(toastFactory.create(msgIn, Toast.Length.LONG));
    }

    /**
     * When a track ends, the stored index moves up by one and the next slot starts; for example
     * index 2 becomes 3, so gameplayMusicThird plays. The finished track no longer reports
     * playing, so the guard in playGameplayMusic lets the call through.
     */
    Music.OnCompletionListener musicListener = new Music.OnCompletionListener() {
        @Override
        public void onCompletion(Music music) {
            PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex() + 1);
            playGameplayMusic();
        }
    };


    public void initGamePlayMusic() {

        // The folder is created if it is absent so that list() below always has a directory to
        // read.
        if (!Gdx.files.external("/MeanMachinesTracks").exists()) {
            Gdx.files.external("/MeanMachinesTracks").mkdirs();
        }

        ArrayList<String> fileNames = new ArrayList<String>();

        // Only files whose extension is exactly mp3 are kept, in the order list() returns them, so
        // the same extension in upper case is skipped.
        for (int i = 0; i < Gdx.files.external("/MeanMachinesTracks").list().length; i++) {
            if (Gdx.files.external("/MeanMachinesTracks").list()[i].extension().equals("mp3")) {
                fileNames.add(Gdx.files.external("/MeanMachinesTracks").list()[i].name());
                System.out.println("LineAttack: music file found " + fileNames.get(fileNames.size() - 1));

            }

        }

        // user tracks are used where present, otherwise the bundled ones
        try {
            // fileNames.get throws when too few files were found, which falls back to the bundled
            // track; with two mp3 files, indexes 0 and 1 feed DramaticRock and DomenicRock while
            // Third and Fourth stay bundled. The tracking event fires only when index 0 loads.
            gameplayMusicDramaticRock = Gdx.audio.newMusic(Gdx.files.external("/MeanMachinesTracks/" + fileNames.get(0)));
            LineAttack.getActionResolver().sendTrackingEvent("UserMusicLoaded");
        } catch (Exception e) {
            gameplayMusicDramaticRock = Gdx.audio.newMusic(Gdx.files.internal("sounds/gameplayFace2Face.mp3"));
        }

        try {
            gameplayMusicThird = Gdx.audio.newMusic(Gdx.files.external("/MeanMachinesTracks/" + fileNames.get(2)));
        } catch (Exception e) {
            gameplayMusicThird = Gdx.audio.newMusic(Gdx.files.internal("sounds/queen.mp3"));
        }

        try {
            gameplayMusicFourth = Gdx.audio.newMusic(Gdx.files.external("/MeanMachinesTracks/" + fileNames.get(3)));
        } catch (Exception e) {
            gameplayMusicFourth = Gdx.audio.newMusic(Gdx.files.internal("sounds/mmdec.mp3"));
        }

        try {
            gameplayMusicDomenicRock = Gdx.audio.newMusic(Gdx.files.external("/MeanMachinesTracks/" + fileNames.get(1)));
        } catch (Exception e) {
            gameplayMusicDomenicRock = Gdx.audio.newMusic(Gdx.files.internal("sounds/gameplayMusic.mp3"));
        }


        // All four tracks play at half volume and share one completion listener, which chains them
        // in index order.
        gameplayMusicDomenicRock.setVolume(0.5f);
        gameplayMusicDramaticRock.setVolume(0.5f);
        gameplayMusicThird.setVolume(0.5f);
        gameplayMusicFourth.setVolume(0.5f);

        gameplayMusicDomenicRock.setOnCompletionListener(musicListener);
        gameplayMusicDramaticRock.setOnCompletionListener(musicListener);
        gameplayMusicThird.setOnCompletionListener(musicListener);
        gameplayMusicFourth.setOnCompletionListener(musicListener);

    }

    public static void playGameplayMusic() {
        // Nothing starts if sound is off or any of the four tracks is already playing, so repeated
        // calls from screens never layer tracks.
        if (PreferenceHandler.getSoundOn() && !gameplayMusicDomenicRock.isPlaying() && !gameplayMusicDramaticRock.isPlaying()
                && !gameplayMusicThird.isPlaying() && !gameplayMusicFourth.isPlaying()) {
            try {
                // Index 4 plays DomenicRock, 3 plays Third, 2 plays DramaticRock and 1 plays
                // Fourth; any other value starts no track.
                int index = PreferenceHandler.getLastMusicPlayedIndex();
                if (index == 4) {

                    gameplayMusicDomenicRock.play();
                } else if (index == 3) {
                    gameplayMusicThird.play();
                } else if (index == 2) {
                    gameplayMusicDramaticRock.play();
                } else if (index == 1) {
                    gameplayMusicFourth.play();
                }
            } catch (Exception e) {
                System.out.println("LineAttack Screen " + e);
            }
        }
    }

    public static void stopGameplayMusic() {
        // Stopping all four avoids tracking which one is active; libGDX stop also rewinds, so the
        // next play starts from the beginning.
        gameplayMusicDomenicRock.stop();
        gameplayMusicDramaticRock.stop();
        gameplayMusicThird.stop();
        gameplayMusicFourth.stop();
    }


    @Override
    public void render () {
        // The screen is drawn first so that toasts appear on top of it.
        super.render();

        Iterator<Toast> it = toasts.iterator();
        // Only the head toast is drawn each frame; when its render returns false it has expired
        // and is removed, and the next toast is drawn in the same frame until one is still live.
        while (it.hasNext()) {
            Toast t = it.next();
            if (t.render(Gdx.graphics.getDeltaTime()) == false) {
                it.remove();
            } else {
                break;
            }
        }
    }

    @Override
    public void setScreen(Screen screen) {
        // Logs the external manager's loaded files on each screen change, including the splash
        // screen set in create().
        assetsExternal.printLoadedAssetFiles();

        super.setScreen(screen);
    }

    public Manager getAssets() {
        return assets;
    }

    public Manager getAssetsExternal() {
        return assetsExternal;
    }

    @Override
    public void dispose() {
        // Managers, tracks and the font are released here; the font generator was already disposed
        // in create().
        assets.dispose();
        assetsExternal.dispose();
        gameplayMusicDomenicRock.dispose();
        gameplayMusicDramaticRock.dispose();
        gameplayMusicThird.dispose();
        gameplayMusicFourth.dispose();
        font12.dispose();
    }

    /**
     * Android specific functionality setter
     * @param actionResolver
     */
    public static void setActionResolver(ActionResolver actionResolver) {
        // Must be called before create(), since create() sends tracking events through this
        // reference.
        ar = actionResolver;
    }

    /**
     * Android specific functionality getter
     */

    public static ActionResolver getActionResolver() {
        return ar;
    }

    /**
     * Get payment system handler
     *
     */

    public static PaymentSystemHandler getPaymentSystemHandler() {
        return paymentSystem;
    }

    /**
     * Derby related
     */

    public static void setNameAndIDList(ArrayList<String> list){
        nameAndID = list;
    }

    public static void setScoreList(ArrayList<Integer> list){
        scores = list;
    }


    public static void setTodaysNameAndIDList(ArrayList<String> list){
        todaysNameAndID = list;
    }

    public static void setTodaysScoreList(ArrayList<Integer> list){
        todaysScores = list;
    }

    public static void setCurrentNameAndID(String toSet) {
        currentNameAndID = toSet;
    }

    /**
     * Maintenance mode flag, read back only through getIsDowntimeOn.
     */
    public static void setIsDownTimeOn(boolean value) {
        isDowntimeOn = value;
    }

    public static String getCurrentNameAndID() {

      return currentNameAndID;
    }

    public static ArrayList<String> getNameAndIDList(){
        return nameAndID;
    }
    public static ArrayList<Integer> getScoreList(){
        return scores;
    }

    public static ArrayList<String> getTodaysNameAndIDList(){
        return todaysNameAndID;
    }
    public static ArrayList<Integer> getTodaysScoreList(){
        return todaysScores;
    }

    public static String getExternalFilePathLivewire(){
        return externalFilePathLivewire;
    }

    public static String getExternalFilePathMultiplayer(){
        return externalFilePathMultiplayer;
    }

    /**
     *
     * @param levelNo gets current multiplayer or racer level list
     * @return the online list for the level, or null for an unknown level
     */
    public static ArrayList<KVPair> getCurrentOnlineList(int levelNo) {

        // Levels 1 to 4 map to the four lists made in create(); any other number returns null, so
        // callers need a null check.
        if (levelNo == 1)
            return onlineList1;
        else if (levelNo == 2)
            return onlineList2;
        else if (levelNo == 3)
            return onlineList3;
        else if (levelNo == 4)
            return onlineList4;

        return null;
    }

    public static boolean getIsDowntimeOn() {
        return isDowntimeOn;
    }

    public static void performAction(String rewardType){

         // A reward code matches only in all lower case or all upper case; a mixed-case or unknown
         // code changes nothing and shows no toast. Confirmations go through the Android toast,
         // not the in-game queue.
         if (rewardType.equals("ra")||rewardType.equals("RA")){
            PreferenceHandler.putNoads(true);
            getActionResolver().showToastAndroid("Ads removed! Please restart the app.");

        } else if (rewardType.equals("50")||rewardType.equals("50")){
            // Currency codes add fixed amounts: 50 adds 50, 1h adds 100, 2h adds 200, 3h adds 300
            // and de adds 3000.
            getActionResolver().showToastAndroid("Success!");
            PreferenceHandler.addToBasicCurrency(50);
        } else if (rewardType.equals("1h")||rewardType.equals("1H")){
             getActionResolver().showToastAndroid("Success!");
             PreferenceHandler.addToBasicCurrency(100);
        }else if (rewardType.equals("2h")||rewardType.equals("2H")){
             getActionResolver().showToastAndroid("Success!");
             PreferenceHandler.addToBasicCurrency(200);
        }else if (rewardType.equals("3h")||rewardType.equals("3H")){
             getActionResolver().showToastAndroid("Success!");
             PreferenceHandler.addToBasicCurrency(300);

        } else if (rewardType.equals("de")||rewardType.equals("DE")){
             getActionResolver().showToastAndroid("Success!");
             PreferenceHandler.addToBasicCurrency(3000);

        } else if (rewardType.equals("ui")||rewardType.equals("UI")){
             // Unlock codes only set a stored purchase flag, and the message asks the user to
             // restart the app.
             getActionResolver().showToastAndroid("Inferno unlocked! Please restart the app.");
             PreferenceHandler.putYellowPlayerPurchased(true);

        } else if (rewardType.equals("ur")||rewardType.equals("UR")){
             getActionResolver().showToastAndroid("Ranger unlocked! Please restart the app.");
             PreferenceHandler.putHCBluePlayerPurchased(true);

        } else if (rewardType.equals("ud")||rewardType.equals("UD")){
             getActionResolver().showToastAndroid("Eclipse unlocked! Please restart the app.");
             PreferenceHandler.putDarkPlayerPurchased(true);

        } else if (rewardType.equals("uh")||rewardType.equals("UH")){
             getActionResolver().showToastAndroid("Hyper-X unlocked! Please restart the app.");
             PreferenceHandler.putHCYellowPlayerPurchased(true);

        } else if (rewardType.equals("us")||rewardType.equals("US")){
             getActionResolver().showToastAndroid("Spectre unlocked! Please restart the app.");
             PreferenceHandler.putSkeletonPlayerPurchased(true);

        } else if (rewardType.equals("ug")||rewardType.equals("UG")){
             getActionResolver().showToastAndroid("Viper unlocked! Please restart the app.");
             PreferenceHandler.putGreenPlayerPurchased(true);

        } else if (rewardType.equals("ua")||rewardType.equals("UA")){
             getActionResolver().showToastAndroid("Atom unlocked! Please restart the app.");
             PreferenceHandler.putRollcage1PlayerPurchased(true);

        } else if (rewardType.equals("ut")||rewardType.equals("UT")){
             getActionResolver().showToastAndroid("Torrent unlocked! Please restart the app.");
             PreferenceHandler.putRedPlayerPurchased(true);

        } else if (rewardType.equals("uc")||rewardType.equals("UC")){
             getActionResolver().showToastAndroid("Wasp unlocked! Please restart the app.");
             PreferenceHandler.putRollcage2PlayerPurchased(true);

        } else if (rewardType.equals("pk")||rewardType.equals("PK")){
             getActionResolver().showToastAndroid("Reward unlocked! Please restart the app.");
             PreferenceHandler.putIapKits(true);

        } else if (rewardType.equals("dr")||rewardType.equals("DR")){
             getActionResolver().showToastAndroid("Reward unlocked! Please restart the app.");
             PreferenceHandler.putIapDouble(true);
        }

    }

}
