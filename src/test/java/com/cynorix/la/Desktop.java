package com.cynorix.la;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.cynorix.la.desktop.DesktopLauncher;
import com.cynorix.la.services.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test driver for the desktop start: runs DesktopLauncher.main on a thread of its own (one per
 * test JVM), then works on the game through the GL thread as a user would, with touches and keys
 * delivered to the current input processor.
 */
public final class Desktop {

    private Desktop() {
    }

    /** Starts the desktop game on fresh saved state and waits until a screen of the given type shows. */
    public static LineAttack start(Class<? extends Screen> until) {
        return start(until, () -> {
        });
    }

    /** As start, with work done on the fresh state before the launch (e.g. files put under user.home). */
    public static LineAttack start(Class<? extends Screen> until, Runnable beforeLaunch) {
        deleteTree(new File(System.getProperty("user.home")));
        beforeLaunch.run();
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
     * Runs the work on the GL thread with the native text dialog (Gdx.input.getTextInput) answered
     * as a user would: the text typed and OK, or Cancel when typed is null. Gives back the titles
     * of the dialogs the work opened.
     */
    public static List<String> answeringTextInput(String typed, Runnable work) {
        return call(() -> {
            List<String> titles = new ArrayList<>();
            com.badlogic.gdx.Input real = Gdx.input;
            Gdx.input = (com.badlogic.gdx.Input) java.lang.reflect.Proxy.newProxyInstance(
                    com.badlogic.gdx.Input.class.getClassLoader(), new Class<?>[] {com.badlogic.gdx.Input.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("getTextInput")) {
                            titles.add((String) args[1]);
                            com.badlogic.gdx.Input.TextInputListener listener = (com.badlogic.gdx.Input.TextInputListener) args[0];
                            if (typed == null)
                                listener.canceled();
                            else
                                listener.input(typed);
                            return null;
                        }
                        try {
                            return method.invoke(real, args);
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            throw e.getCause();
                        }
                    });
            try {
                work.run();
            } finally {
                Gdx.input = real;
            }
            return titles;
        });
    }

    /** A field of the object, private or not. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        return (T) field(owner.getClass(), owner, name);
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
