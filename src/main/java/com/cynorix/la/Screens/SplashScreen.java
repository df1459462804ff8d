package com.cynorix.la.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.cynorix.la.LineAttack;

/**
 * The first screen LineAttack.create shows. It clears the window for one frame and then hands
 * over to the main menu. The switch waits for the first render, because create sets this screen
 * before it builds the toast factory, and the main menu may show toasts; for the same reason this
 * screen never calls LineAttack.showToast.
 */
public class SplashScreen implements Screen {

    private final LineAttack game;
    private boolean done;

    public SplashScreen(LineAttack game) {
        this.game = game;
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (!done) {
            done = true;
            dispose();
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
