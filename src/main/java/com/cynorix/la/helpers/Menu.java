/*
 * Keeps a named list of rectangular buttons whose hit-test and drawn positions are their own
 * origins plus a shared offset held in refX and refY. showMenu animates that offset through the
 * menu's own TweenManager. update must run each frame to advance the tween and copy origin plus
 * offset into every button rectangle. The touch methods test against those rectangles and report
 * the button under a point by name.
 */
package com.cynorix.la.helpers;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;

public class Menu {
    private boolean tweenFinish = false;
    private String menuName;
    private MENUTWEEN menuTween;
    private ArrayList<Button> buttons;
    private TweenManager tweenManager;
    private Value refX;
    private Value refY;


    /**
     * FROMUP starts the offset at minus the game height, so the buttons begin a full screen away
     * on y until showMenu tweens them back; NONE leaves them at their origins. Registering the
     * Value accessor here lets Tween.to drive refX and refY.
     */
    public Menu(String name, MENUTWEEN menuTween) {
        this.menuName = name;
        switch (menuTween) {
            case NONE:
                refX = new Value(0);
                refY = new Value(0);
                break;
            case FROMUP:
                refX = new Value(0);
                refY = new Value(-GameScreen.getGameHeight());
                break;
        }
        this.menuTween = menuTween;
        buttons = new ArrayList<Button>();
        tweenManager = new TweenManager();
        Tween.registerAccessor(Value.class, new ValueAccessor());
    }

    public void addButton(String name, float x, float y, float w, float h) {
        buttons.add(new Button(name, x, y, w, h));
    }

    public void update(float delta) {
        // The tween advances first so the rectangles below get this frame's offset. Example: origY
        // 100 with refY -300 gives a rectangle y of -200.
        tweenManager.update(delta);
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).getRect().x = buttons.get(i).getOrigX() + refX.getValue();
            buttons.get(i).getRect().y = buttons.get(i).getOrigY() + refY.getValue();
        }
    }

    /**
     * Marks and returns the first button, in insertion order, whose rectangle holds the point; a
     * miss returns the string "null", not a null reference, so callers compare with equals.
     */
    public String onTouchDown(float x, float y) {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getRect().contains(x, y)) {
                buttons.get(i).setActive(true);
                return buttons.get(i).getName();
            }
        }
        return "null";
    }

    public String onTouchUp(float x, float y) {
        // Every button is cleared first, so a press that slid off its button leaves none
        // highlighted; the name returned is the button under the release point, or "null".
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setActive(false);
        }
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getRect().contains(x, y)) {
                buttons.get(i).setActive(false);
                return buttons.get(i).getName();
            }
        }
        return "null";
    }

    public void onDeactivate() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setActive(false);
        }
    }

    /**
     * Outlines each rectangle and writes its name at its corner, prefixed with * while pressed;
     * the caller's renderer and batch must already be begun.
     */
    public void renderBounds(ShapeRenderer shaper, SpriteBatch batcher, BitmapFont font) {
        for (int i = 0; i < buttons.size(); i++) {
            Rectangle dummy = buttons.get(i).getRect();
            shaper.rect(dummy.x, dummy.y, dummy.width, dummy.height);
            if (buttons.get(i).isActive()) {
                font.draw(batcher, "*" + buttons.get(i).getName(), dummy.x, dummy.y);
            } else {
                font.draw(batcher, "" + buttons.get(i).getName(), dummy.x, dummy.y);
            }

        }
    }

    public void renderBounds(ShapeRenderer shaper) {
        for (int i = 0; i < buttons.size(); i++) {
            Rectangle dummy = buttons.get(i).getRect();
            shaper.rect(dummy.x, dummy.y, dummy.width, dummy.height);
        }
    }


    /**
     * Returns the first button with a matching name, or null when none matches.
     */
    public Button getButtonByName(String name) {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getName().equals(name)) {
                return buttons.get(i);
            }
        }
        return null;
    }

    public void printAllButtonNames() {
        for (int i = 0; i < buttons.size(); i++) {
            System.out.println("Menu: menu " + menuName + " has button " + buttons.get(i).getName() +
                    " at index " + i);
        }
    }

    public void showMenu() {
        // Killing running tweens keeps an earlier showMenu from fighting this one, and the flag is
        // reset so callers wait for this run.
        tweenManager.killAll();
        tweenFinish = false;
        TweenCallback cb = new TweenCallback() { // this will be called when the tween finishes
            public void onEvent(int type, BaseTween<?> source) {
                tweenFinish = true;
            }
        };

        // Only FROMUP animates: refY jumps back to minus the game height and eases to 0 over one
        // second with easeOutBack, which overshoots slightly before settling, and the callback
        // fires on COMPLETE. With NONE nothing starts, so the finish flag stays false.
        switch (menuTween) {
            case FROMUP:
                refY.setValue(-GameScreen.getGameHeight());
                Tween.to(refY, 1, 1F).target(0).ease(TweenEquations.easeOutBack).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);
        }
    }

    public float getRefX() {
        return refX.getValue();
    }

    public float getRefY() {
        return refY.getValue();
    }

    public boolean getTweenFinishStatus() {
        return tweenFinish;
    }

    public enum MENUTWEEN {
        NONE, FROMUP
    }
}
