/*
 * Exercises two main-menu features on the desktop backend. News entries written through
 * DatabaseManager appear in the inbox and raise an unread mark until the inbox is opened, after
 * which they are stored as read. The social dialog's link buttons hand their addresses to
 * Gdx.net.openURI and close the dialog. Buttons are found by the atlas region of their released
 * look, inbox texts by walking the group tree for ImprovisedActor string fields, and shown or
 * hidden is told by whether an actor is on a stage. Each tap first waits for sliding actors to
 * settle.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cynorix.la.Desktop;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main menu's news inbox with its unread mark and the social dialog's links. */
public class MainMenuNewsAndSocialTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void newsWrittenToTheBackendShowsInTheInboxAndIsMarkedUnreadUntilOpened() {
        Desktop.run(() -> {
            // Marking the own-tracks dialog as already shown keeps it from opening over the menu
            // during the test.
            PreferenceHandler.putUserTracksDialogShown(true);
            DatabaseManager backend = new DatabaseManager(null);
            // Each entry starts with a one-character flag before its text; the assertions expect
            // the entry flagged 0 to stay out of the inbox and the one flagged 1 to appear with
            // its flag removed.
            backend.makeNews("0A draft the studio has not published");
            backend.makeNews("1Season Two opens next week with eight new levels to conquer");
        });

        // A new menu is built so that it reads the news written above and decides on the unread
        // mark.
        MainMenuScreen menu = Campaign.reshowMainMenu();
        assertTrue("unread mark", onStage(Desktop.get(menu, "exclamationMarkActor")));
        Desktop.tap(Desktop.get(menu, "newsButton"));

        Group inbox = Desktop.get(menu, "motherNewsGroup");
        assertTrue(onStage(inbox));
        List<String> lines = texts(inbox);
        // The inbox wraps the message over two text actors, so each half is looked for separately.
        assertTrue(lines.toString(), lines.contains("Season Two opens next week with eight new"));
        assertTrue(lines.toString(), lines.contains("levels to conquer"));
        assertFalse(lines.toString().contains("draft"));
        assertFalse("read", onStage(Desktop.get(menu, "exclamationMarkActor")));
        // Only the published entry is stored as read, and the next menu compares against this
        // value to decide whether to show the mark.
        String read = Desktop.call(PreferenceHandler::getLatestNewsRead);
        assertTrue(read, read.endsWith("Season Two opens next week with eight new levels to conquer"));
        assertFalse(read, read.contains("draft"));
        // The inbox's exit button removes the whole inbox group from the stage.
        press(button(inbox, "exitUpButton"));
        assertFalse(onStage(inbox));

        menu = Campaign.reshowMainMenu();
        assertFalse("no mark for news already read", onStage(Desktop.get(menu, "exclamationMarkActor")));
    }

    @Test
    public void socialLinksOpenTheStudioPagesAndOkCloses() {
        List<String> opened = new ArrayList<>();
        Net real = Gdx.net;
        // A dynamic proxy over Net records each openURI address and reports success without
        // opening anything. Every other call goes to the real Net, and InvocationTargetException
        // is unwrapped so that the real exception reaches the caller.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("openURI")) {
                        opened.add((String) args[0]);
                        return true;
                    }
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        // The finally block puts the real Net back even when an assertion fails.
        try {
            MainMenuScreen menu = Desktop.waitForScreen(MainMenuScreen.class);
            String[][] links = {{"fbUpButton", "https://www.facebook.com/examplestudio/"},
                    {"twitterUpButton", "https://twitter.com/examplestudio"},
                    {"gPlayUpButton", "https://www.studio.example"}};
            // Each link closes the dialog and its dark backdrop, so the dialog is opened again for
            // every link.
            for (String[] link : links) {
                Group dialog = openSocial(menu);
                press(button(dialog, link[0]));
                assertEquals(link[1], opened.get(opened.size() - 1));
                assertFalse(onStage(dialog));
                assertFalse(onStage(Desktop.get(menu, "darkPanelActor")));
            }
            Group dialog = openSocial(menu);
            press(button(dialog, "okayUp"));
            assertFalse(onStage(dialog));
            // OK closes the dialog without opening anything, so only the three link addresses were
            // recorded.
            assertEquals(3, opened.size());
        } finally {
            Gdx.net = real;
        }
    }

    private static Group openSocial(MainMenuScreen menu) {
        // The dialog must be on stage straight after the tap, before any settling.
        Desktop.tap(Desktop.get(menu, "socialButton"));
        Group dialog = Desktop.get(menu, "socialDialogGroup");
        assertTrue(onStage(dialog));
        return dialog;
    }

    /** Taps the actor once it has slid into place. */
    private static void press(Actor actor) {
        Desktop.settle(actor);
        Desktop.tap(actor);
    }

    /** The button of the group whose released look is the named atlas region. */
    private static Actor button(Group group, String upRegion) {
        return Desktop.call(() -> {
            for (Actor child : group.getChildren())
                if (child instanceof Button) {
                    // Only a TextureRegionDrawable over an AtlasRegion carries a region name to
                    // compare; other looks are skipped, and when no child matches the search fails
                    // with an AssertionError.
                    Object up = ((Button) child).getStyle().up;
                    if (up instanceof TextureRegionDrawable && ((TextureRegionDrawable) up).getRegion() instanceof TextureAtlas.AtlasRegion
                            && upRegion.equals(((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) up).getRegion()).name))
                        return child;
                }
            throw new AssertionError("no button " + upRegion);
        });
    }

    private static boolean onStage(Actor actor) {
        // In libGDX an actor removed from its stage reports a null stage, which is how hidden is
        // told from shown.
        return Desktop.call(() -> actor.getStage() != null);
    }

    /** The texts of the text actors in the group, at any depth. */
    private static List<String> texts(Group group) {
        return Desktop.call(() -> {
            List<String> found = new ArrayList<>();
            collect(group, found);
            return found;
        });
    }

    private static void collect(Actor actor, List<String> found) {
        // The tree is walked depth first, so the texts come in child order; the str field is read
        // by name and only non-null values are kept.
        if (actor instanceof ImprovisedActor && Desktop.get(actor, "str") != null)
            found.add(Desktop.get(actor, "str"));
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                collect(child, found);
    }
}
