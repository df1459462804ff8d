package com.cynorix.la.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.services.Encryption;
import com.cynorix.la.services.PreferenceHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;

/**
 * What the LiveWire tests share: the backend content a test makes (the App42 stand-in's uploaded
 * files, and documents written through DatabaseManager's own insert method), saved progress as
 * input, and the way from the main menu to the LiveWire level list.
 */
public final class LiveWire {

    public static final String DETAILS = "onlineLevelDetailCollection";

    private LiveWire() {
    }

    /**
     * Before the start: a backend whose settings say minimum version 1 and no downtime, and whose
     * uploaded files are the given names, read from the returned folder (the test puts them there).
     */
    public static Path backend(String name, String... uploadedFiles) throws IOException {
        Path dir = Paths.get("target", name).toAbsolutePath();
        delete(dir.toFile());
        Path files = Files.createDirectories(dir.resolve("files"));
        JSONArray settings = new JSONArray()
                .put(new JSONObject().put("minVersionCode", "1"))
                .put(new JSONObject().put("isDownTimeOn", "false"));
        JSONObject seed = new JSONObject()
                .put("storage", new JSONObject().put("LINEATTACKDB", new JSONObject().put(DETAILS, settings)))
                .put("files", new JSONArray(uploadedFiles));
        Files.writeString(dir.resolve("seed.json"), seed.toString());
        System.setProperty("app42.seed", dir.resolve("seed.json").toString());
        return files;
    }

    /** An atlas name.atlas with one 4x4 cell per region on its page name.png, in the folder. */
    public static void atlas(Path folder, String name, String... regions) throws IOException {
        BufferedImage page = new BufferedImage(4 * regions.length, 4, BufferedImage.TYPE_INT_ARGB);
        StringBuilder text = new StringBuilder("\n" + name + ".png\nsize:" + page.getWidth() + ",4\nfilter:Linear,Linear\n");
        for (int i = 0; i < regions.length; i++) {
            for (int x = 0; x < 4; x++)
                for (int y = 0; y < 4; y++)
                    page.setRGB(4 * i + x, y, Color.HSBtoRGB(i / (float) regions.length, 1, 1));
            text.append(regions[i]).append("\nbounds:").append(4 * i).append(",0,4,4\nindex:-1\n");
        }
        ImageIO.write(page, "png", folder.resolve(name + ".png").toFile());
        Files.writeString(folder.resolve(name + ".atlas"), text);
    }

    /** Writes one document {key: value} into the backend collection, as DatabaseManager authors it. */
    public static void write(String collection, String key, String value) {
        Desktop.run(() -> database().addOnlineLevelProperty(collection, key, value));
    }

    /** The backend settings read afresh through the ActionResolver, as the desktop start reads them. */
    public static void readSettings() {
        Desktop.run(() -> {
            LineAttack.getActionResolver().getMinimumVersionCode();
            LineAttack.getActionResolver().getIsDownTimeOn();
        });
    }

    private static DatabaseManager database() {
        return Desktop.get(LineAttack.getActionResolver(), "databaseManager");
    }

    /** Saved progress as the test's input (it may go down); the main menu's one-time panels taken as seen. */
    public static void progress(int highest) {
        Desktop.run(() -> {
            Gdx.app.getPreferences("net.yantragroup.lineattack.prefs")
                    .putString(Encryption.encrypt("highestLevelCleared"), Encryption.encrypt("" + highest)).flush();
            PreferenceHandler.putNotificationDialogShown(true);
            PreferenceHandler.putUserTracksDialogShown(true);
            for (String feature : new String[] {"Carnage Mode unlocked!", "Derby Online unlocked!", "LiveWire unlocked!"})
                if (!PreferenceHandler.getFeatures().contains("&" + feature + "&"))
                    PreferenceHandler.addFeatures(feature + "&");
        });
    }

    /** Nothing downloaded yet, as on a fresh install: no LiveWire folder, no file counted. */
    public static void nothingDownloaded() {
        Desktop.run(() -> {
            folder().deleteDirectory();
            LineAttack.onlineAssetsSaved = 0;
        });
    }

    /** The external LiveWire folder the downloads go to. */
    public static com.badlogic.gdx.files.FileHandle folder() {
        return Gdx.files.external(LineAttack.getExternalFilePathLivewire());
    }

    /** On the main menu: PLAY if the mode tiles are not out yet, then the LiveWire tile once it has slid in. */
    public static MainMenuScreen tapTile() {
        MainMenuScreen menu = Desktop.waitForScreen(MainMenuScreen.class);
        Actor tile = Desktop.get(menu, "onlineButton");
        if (tile == null || tile.getStage() == null) {
            Desktop.tap(Desktop.get(menu, "playButton"));
            tile = Desktop.get(menu, "onlineButton");
        }
        Desktop.settle(tile);
        Desktop.tap(tile);
        return menu;
    }

    /** Taps the LiveWire tile and waits until the level list shows (after a download if one is needed). */
    public static Group openList() {
        MainMenuScreen menu = tapTile();
        OnlineLevelTable table = Desktop.get(menu, "onlineLevelTable");
        Desktop.waitUntil(() -> Desktop.call(() -> {
            Group list = Desktop.get(table, "groupToReturn");
            return list != null && list.getStage() != null;
        }), 20);
        Group list = Desktop.get(table, "groupToReturn");
        Desktop.settle(list);
        return list;
    }

    /** The level card at the index on the list (group0 is level 1), or null. */
    public static Group card(Group list, int index) {
        com.badlogic.gdx.utils.Array<Actor> cards = Desktop.named(list.getStage(), "group" + index);
        return cards.size == 0 ? null : (Group) cards.first();
    }

    /** The card's START button. */
    public static Button start(Group card) {
        return button(card, 186, 30);
    }

    /** The scene2d button among the group's children whose corner is at (x, y). */
    public static Button button(Group group, float x, float y) {
        for (Actor child : group.getChildren())
            if (child instanceof Button && child.getX() == x && child.getY() == y)
                return (Button) child;
        throw new AssertionError("no button at " + x + "," + y);
    }

    /** Taps the actor's middle, which must be inside the window, as a user sees it. */
    public static void tap(Actor actor) {
        Vector2 point = Desktop.call(() -> actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))));
        assertTrue("on screen: " + point, point.x > 0 && point.x < Gdx.graphics.getWidth()
                && point.y > 0 && point.y < Gdx.graphics.getHeight());
        Desktop.tap(actor);
    }

    /** A finger swipe from right to left across the list's cards, then the wait until the list stops. */
    public static void swipeLeft(Group list) {
        ScrollPane pane = (ScrollPane) list.getChildren().get(2);
        Desktop.run(() -> {
            Stage stage = list.getStage();
            Vector2 from = stage.stageToScreenCoordinates(new Vector2(650, 700));
            Gdx.input.getInputProcessor().touchDown((int) from.x, (int) from.y, 0, 0);
            for (int step = 1; step <= 10; step++)
                Gdx.input.getInputProcessor().touchDragged((int) from.x - 25 * step, (int) from.y, 0);
            Gdx.input.getInputProcessor().touchUp((int) from.x - 250, (int) from.y, 0, 0);
        });
        Desktop.waitUntil(() -> Desktop.call(() -> !pane.isFlinging() && pane.getVisualScrollX() == pane.getScrollX()), 10);
    }

    /** The file a region's texture was loaded from. */
    public static String source(TextureRegion region) {
        Texture texture = region.getTexture();
        return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }
}
