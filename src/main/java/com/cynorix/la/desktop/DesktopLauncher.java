/*
 * Starts the game in a desktop window and acts as its ActionResolver. main configures the window,
 * installs a purchase manager and registers the launcher before the Lwjgl3Application constructor
 * runs the game. It also swaps in an input whose text dialog really asks the user. Backend and
 * score calls forward to DatabaseManager and Facebook calls to the FacebookCore singleton, while
 * toasts and alerts both appear as in-game toasts.
 */
package com.cynorix.la.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.stub.UnpaidPurchaseManager;
import com.cynorix.la.LineAttack;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.multiplayer.NewMultiplayerUser;
import com.cynorix.la.services.ActionResolver;
import com.cynorix.la.services.FacebookCore;

import java.util.ArrayList;
import java.util.UUID;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The desktop start: the game in a portrait window. Toasts go through LineAttack.showToast,
 * Facebook through FacebookCore and the backend through DatabaseManager, which the desktop builds
 * without an Android Context. Tracking, ads and push are stand-ins that only log.
 */
public class DesktopLauncher implements ActionResolver {

    /** The version code the project declares; AndroidManifest.xml gives the same number. */
    public static final int VERSION_CODE = 1;

    private final DatabaseManager databaseManager = new DatabaseManager(null);

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("LineAttack");
        config.setWindowedMode(375, 667);
        // The launcher is made before the config is finished because the window listener and the
        // resolver both need this same instance.
        final DesktopLauncher launcher = new DesktopLauncher();
        // The backend settings are read once the game has been created, since create resets them.
        config.setWindowListener(new Lwjgl3WindowAdapter() {
            @Override
            public void created(Lwjgl3Window window) {
                // postRunnable defers the reads into the render loop instead of running them
                // inside the window callback.
                Gdx.app.postRunnable(launcher::fetchRemoteSettings);
            }
        });
        // Both must be set before the Lwjgl3Application constructor, which creates the game and
        // runs its loop without returning until the window closes.
        PurchaseSystem.setManager(new UnpaidPurchaseManager());
        LineAttack.setActionResolver(launcher);
        new Lwjgl3Application(new LineAttack(), config) {
            // libGDX's desktop input only cancels text input; the coupon and share dialogs need typing.
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                // Only getTextInput is replaced; all other input comes from the default
                // implementation.
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) {
                        // The modal Swing dialog opens on Swing's event thread, so the render
                        // thread keeps running while it is up.
                        SwingUtilities.invokeLater(() -> {
                            // A null hint becomes an empty message, text is the dialog's initial
                            // value, and title becomes the dialog's title.
                            String answer = (String) JOptionPane.showInputDialog(null, hint == null ? "" : hint, title,
                                    JOptionPane.QUESTION_MESSAGE, null, null, text);
                            // The answer is handed back on the render thread, where the game's
                            // listeners run. Closing or cancelling the dialog gives null, which
                            // becomes canceled().
                            Gdx.app.postRunnable(() -> {
                                if (answer == null)
                                    listener.canceled();
                                else
                                    listener.input(answer);
                            });
                        });
                    }
                };
            }
        };
    }

    /**
     * Six backend reads: the Android list without the package-name read, since
     * isProhibitedAppFound here never checks packages.
     */
    private void fetchRemoteSettings() {
        databaseManager.getMinimumVersionCode();
        databaseManager.getIsDownTimeOn();
        databaseManager.getOnlineAssetsIteration();
        databaseManager.getCarnageLevelList();
        databaseManager.getShopDiscount();
        databaseManager.getAdSkipLimit();
    }

    @Override
    public void showToastAndroid(String message) {
        LineAttack.showToast(message);
    }

    @Override
    public String getUniqueDeviceID() {
        // The ID is a random UUID made on the first call and flushed to the desktop preferences,
        // so later calls and later runs return the same value. Deleting that preference file
        // yields a new ID.
        Preferences prefs = Gdx.app.getPreferences("com.cynorix.la.desktop");
        if (!prefs.contains("deviceID")) {
            prefs.putString("deviceID", UUID.randomUUID().toString());
            prefs.flush();
        }
        return prefs.getString("deviceID");
    }

    @Override
    public boolean performDownloadCheck() {
        return databaseManager.performDownloadCheck();
    }

    @Override
    public void getAllOnlineLevelsAndFiles() {
        databaseManager.fetchOnlineLevelParameters();
    }

    @Override
    public boolean isLoggedIn() {
        // A local Derby profile counts once NewMultiplayerScreen has set its name with isLoginProcessFB false.
        return FacebookCore.getInstance().isLoggedIn() || (!LineAttack.isLoginProcessFB && LineAttack.getCurrentNameAndID() != null);
    }

    @Override
    public void shareFB(String statusString) {
        FacebookCore.getInstance().share(statusString);
    }

    @Override
    public void loginFB() {
        FacebookCore.getInstance().login();
    }

    @Override
    public void logoutFB() {
        FacebookCore.getInstance().logout();
    }

    @Override
    public void fetchProfilePictureForMultiplayerUser(NewMultiplayerUser user) {
        FacebookCore.getInstance().fetchProfilePictureForMultiplayerUser(user);
    }

    @Override
    public void sendTrackingEvent(String eventName) {
        System.out.println("DesktopLauncher: tracking event " + eventName);
    }

    @Override
    public void sendScore(int score) {
        if (LineAttack.getCurrentNameAndID() != null)
            databaseManager.addFacebookScore(LineAttack.getCurrentNameAndID(), score);
    }

    @Override
    public void sendMultiplayerScore(int score) {
        databaseManager.addMultiplayerScore(LineAttack.getCurrentNameAndID(), score);
    }

    @Override
    public void fetchNScores() {
        // 10 and 1000 are the numbers passed to DatabaseManager for the solo and multiplayer
        // lists.
        databaseManager.fetchNScores(10);
    }

    @Override
    public void fetchNScoresMultiplayer() {
        databaseManager.fetchNScoresMultiplayer(1000);
    }

    @Override
    public ArrayList<String> getNews() {
        return databaseManager.getNews();
    }

    @Override
    public void registerForPush(String email) {
        System.out.println("DesktopLauncher: push registration for " + email);
    }

    @Override
    public void applyCouponCode(String couponCode) {
        // The coupon goes with the UUID from getUniqueDeviceID, so one desktop install always
        // presents the same ID.
        databaseManager.sendCouponCode(couponCode, getUniqueDeviceID());
    }

    @Override
    public void showInterstitial() {
        System.out.println("DesktopLauncher: no interstitial ad to show");
    }

    @Override
    public void showVideoAd() {
        System.out.println("DesktopLauncher: no video ad available");
    }

    @Override
    public int getAppVersionCode() {
        // Returns the constant instead of reading any package data, so a new release changes this
        // value only by editing VERSION_CODE.
        return VERSION_CODE;
    }

    @Override
    public void getIsDownTimeOn() {
        databaseManager.getIsDownTimeOn();
    }

    @Override
    public void getMinimumVersionCode() {
        databaseManager.getMinimumVersionCode();
    }

    @Override
    public void showUIAlert(String message) {
        // Alerts have no dialog on desktop and appear as the same in-game toast as
        // showToastAndroid.
        LineAttack.showToast(message);
    }

    @Override
    public boolean isProhibitedAppFound() {
        // Always false, since no package list is read on desktop.
        return false;
    }
}
