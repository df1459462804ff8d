package com.cynorix.la;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.cynorix.la.desktop.DesktopLauncher;
import com.cynorix.la.services.Toast;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test driver for the desktop start: runs DesktopLauncher.main on a thread of its own (one per
 * test JVM), then works on the game through the GL thread as a user would, with touches and keys
 * delivered to the current input processor.
 */
public final class Desktop {

    private Desktop() {
    }

    /**
     * Starts the desktop game on fresh saved state and waits until a screen of the given type shows.
     * The fresh state is an emptied user.home, so user.home must lie under target/ (as Maven sets it).
     */
    public static LineAttack start(Class<? extends Screen> until) {
        File home = new File(System.getProperty("user.home")).getAbsoluteFile();
        if (!home.toPath().normalize().startsWith(new File("target").getAbsoluteFile().toPath()))
            throw new AssertionError("user.home lies outside target/: " + home);
        deleteTree(home);
        thread = new Thread(() -> DesktopLauncher.main(new String[0]), "desktop");
        thread.setDaemon(true);
        thread.start();
        waitUntil(() -> Gdx.app != null, 60);
        game = call(() -> (LineAttack) Gdx.app.getApplicationListener());
        waitForScreen(until);
        frames(2);
        return game;
    }

    private static LineAttack game;
    private static Thread thread;

    public static LineAttack game() {
        return game;
    }

    public static Screen screen() {
        return call(() -> game().getScreen());
    }

    /** Runs the work on the GL thread and gives back its result. */
    public static <T> T call(Callable<T> work) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void run(Runnable work) {
        call(() -> {
            work.run();
            return null;
        });
    }

    /** Lets n frames pass. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++)
            run(() -> {
            });
    }

    public static void waitUntil(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end || !thread.isAlive())
                throw new AssertionError(thread.isAlive() ? "timed out" : "the game stopped");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits (in frames) until the game shows a screen of the given type. */
    public static <S extends Screen> S waitForScreen(Class<S> type) {
        waitUntil(() -> type.isInstance(screen()), 30);
        return type.cast(screen());
    }

    /** Touches the middle of the actor on its stage, as a finger would, and lets a frame pass. */
    public static void tap(Actor actor) {
        run(() -> {
            Stage stage = actor.getStage();
            Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            stage.stageToScreenCoordinates(point);
            touch((int) point.x, (int) point.y);
        });
        frames(1);
    }

    /** A touch down and up at screen pixels, to the input processor the screen set. */
    public static void touch(int screenX, int screenY) {
        Gdx.input.getInputProcessor().touchDown(screenX, screenY, 0, 0);
        Gdx.input.getInputProcessor().touchUp(screenX, screenY, 0, 0);
    }

    public static void key(int keycode) {
        run(() -> {
            Gdx.input.getInputProcessor().keyDown(keycode);
            Gdx.input.getInputProcessor().keyUp(keycode);
        });
        frames(1);
    }

    /** The texts of the toasts now queued on the game. */
    public static List<String> toasts() {
        return call(() -> {
            List<String> texts = new ArrayList<>();
            for (Toast toast : (ArrayList<Toast>) field(LineAttack.class, null, "toasts"))
                texts.add((String) field(Toast.class, toast, "message"));
            return texts;
        });
    }

    /** Drops the queued toasts, so a test sees only the ones its own input brings. */
    public static void clearToasts() {
        run(() -> ((ArrayList<?>) field(LineAttack.class, null, "toasts")).clear());
    }

    /** Waits until the actor and the groups holding it have no actions left (slides finished). */
    public static void settle(Actor actor) {
        waitUntil(() -> call(() -> {
            for (Actor a = actor; a != null; a = a.getParent())
                if (a.getActions().size > 0)
                    return false;
            return true;
        }), 10);
    }

    /**
     * Runs the work on the GL thread, then answers the text dialog it opened (the desktop start's
     * Gdx.input.getTextInput) as a user would: types the text and presses OK, or presses Cancel
     * when typed is null. Waits until the answer has reached the game and gives back the dialog's
     * title.
     */
    public static List<String> answeringTextInput(String typed, Runnable work) {
        run(work);
        waitUntil(() -> dialog() != null, 30);
        JDialog dialog = dialog();
        String title = dialog.getTitle();
        try {
            SwingUtilities.invokeAndWait(() -> {
                JButton press = null;
                for (Component c : components(dialog)) {
                    if (c instanceof JTextField && typed != null)
                        ((JTextField) c).setText(typed);
                    if (c instanceof JButton && ((JButton) c).getText().equals(typed == null ? "Cancel" : "OK"))
                        press = (JButton) c;
                }
                press.doClick();
            });
            // The answer is posted to the GL thread once the dialog's event has ended.
            SwingUtilities.invokeAndWait(() -> {
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        frames(2);
        return List.of(title);
    }

    /** The dialog showing among the open windows, or null. */
    private static JDialog dialog() {
        for (Window window : Window.getWindows())
            if (window instanceof JDialog && window.isShowing())
                return (JDialog) window;
        return null;
    }

    private static List<Component> components(Container container) {
        List<Component> all = new ArrayList<>();
        for (Component c : container.getComponents()) {
            all.add(c);
            if (c instanceof Container)
                all.addAll(components((Container) c));
        }
        return all;
    }

    /** A field of the object, private or not. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        return (T) field(owner.getClass(), owner, name);
    }

    /** A static field of the class, private or not. */
    @SuppressWarnings("unchecked")
    public static <T> T getStatic(Class<?> type, String name) {
        return (T) field(type, null, name);
    }

    private static Object field(Class<?> type, Object owner, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + type);
    }

    /** Actors of the stage (at any depth) whose name is given. */
    public static Array<Actor> named(Stage stage, String name) {
        Array<Actor> found = new Array<>();
        collect(stage.getRoot(), name, found);
        return found;
    }

    private static void collect(Actor actor, String name, Array<Actor> found) {
        if (name.equals(actor.getName()))
            found.add(actor);
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group)
            for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren())
                collect(child, name, found);
    }

    public static void stop() {
        if (Gdx.app != null)
            Gdx.app.postRunnable(() -> Gdx.app.exit());
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteTree(child);
        file.delete();
    }
}
