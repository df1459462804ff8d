package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.gameobjects.Pyro;
import com.cynorix.la.gameobjects.TeamPlayer;

import java.util.ArrayList;

/**
 * Draws the shadows, lights, grid strips and ground marks with the shared batcher. Every draw
 * method must run between batcher.begin() and end(), because SpriteBatch refuses draws outside
 * that span.
 */
public class GameRenderer {
    /**
     * Maps a debris type's ordinal to its case number, starting at 1. Any type that maps to no
     * listed case falls to default and gets no shadow.
     */
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$GroundMark$GROUNDMARKTYPE;

    private GameWorld world;
    private ArrayList<OpponentMachine> opponentMachines;
    private ArrayList<OpponentMachine> multiplayerMachines;
    private ArrayList<OpponentMachine> friendMachines;
    private ArrayList<Pyro> pyros;
    private ArrayList<Piston> pistons;
    private ArrayList<Bomb> bombs;

    private ArrayList<Enemy> enemies;
    private TeamPlayer dummyTeamPlayer;
    private Player dummyPlayer;
    private ArrayList<GroundMark> groundMark;

    private SpriteBatch batcher;

    private Animation lightAnimationPlayer;
    private Animation enemyLightAnimation;

    /**
     * These are the downward shifts applied to shadows, so objects look raised above the floor.
     * Powers use offsetHigh, so they appear to float higher than balls, bombs, pyros and debris.
     */
    private final int offsetMed;
    private final int offsetHigh;

    /* GROUND EFFECT MARKS */
    public TextureRegion inflictDamageMark1;
    public TextureRegion inflictDamageMark2;
    public TextureRegion explosionMark;
    public TextureRegion donutMark, donutMark2;
    public TextureRegion chalkArrow;
    /* GRID MARKINGS */
    public TextureRegion bombGrid, pistonStrip, powersourceGrid;

    /* SHADOWS AND LIGHTS */
    public TextureRegion ballShadow, bombShadow, pyroShadow, powerShadow, powersourceShadow, powersourceDamageShadow;
    public TextureRegion debrisType1Shadow, debrisType2Shadow, debrisType3Shadow;
    public TextureRegion playerOneLight, enemyLight;

    /**
     * Per-bomb alpha is applied only around each draw and put back to 1 afterwards, so one fading
     * bomb never dims the next sprite in the batch.
     */
    public void drawBombShadow() {
        for (int i = 0; i < bombs.size(); i++) {
            Bomb dummyBomb = bombs.get(i);
            float bodyRadius = dummyBomb.getRadius();
            if (dummyBomb.getType() == Bomb.BOMBTYPE.regular) {
                makeTransparent(batcher, dummyBomb.getAlpha());
                // The regular shadow is centred on the bomb, lowered by offsetMed, and rotated
                // about its own centre.
                batcher.draw(bombShadow, dummyBomb.getX() - bodyRadius, dummyBomb.getY() - bodyRadius - offsetMed,
                        bodyRadius, bodyRadius, bodyRadius * 2, bodyRadius * 2, 1.0f, 1.0f,
                        dummyBomb.getRotation(), false);
                makeTransparent(batcher, 1.0f);
                // The red warning disc is drawn at half alpha with no offset, scaled about its
                // centre by the proximity parameter. Colour and alpha must both be reverted, or
                // every later draw is tinted red.
                if (dummyBomb.isAboutToExplode()) {
                    makeTransparent(batcher, 0.5f);
                    changeColour(batcher, 250, 20, 20);
                    batcher.draw(ballShadow, dummyBomb.getX() - bodyRadius, dummyBomb.getY() - bodyRadius, bodyRadius,
                            bodyRadius, bodyRadius * 2, bodyRadius * 2, dummyBomb.getProximityParameter(),
                            dummyBomb.getProximityParameter(), dummyBomb.getRotation(), false);
                    revertColour(batcher);
                    makeTransparent(batcher, 1.0f);
                }
            } else if (dummyBomb.getType() == Bomb.BOMBTYPE.powersource) {
                float powerW = dummyBomb.getWidth();
                float powerH = dummyBomb.getHeight();
                makeTransparent(batcher, dummyBomb.getAlpha());
                // Below 3 life grades the damaged shadow is used. Both shadows share the same
                // placement and the fixed 172.8 by 160 size.
                if (dummyBomb.getLifeInGrades() < 3) {
                    // Example: with width 100 and height 90, the corner sits at x - 15 and y - 60.
                    batcher.draw(powersourceDamageShadow, dummyBomb.getX() - powerW + 85,
                            dummyBomb.getY() - powerH / 3 - 30, dummyBomb.getWidth() / 2, dummyBomb.getHeight() / 2,
                            172.8f, 160.0f, 1.0f, 1.0f, 0);
                } else {
                    batcher.draw(powersourceShadow, dummyBomb.getX() - powerW + 85,
                            dummyBomb.getY() - powerH / 3 - 30, dummyBomb.getWidth() / 2, dummyBomb.getHeight() / 2,
                            172.8f, 160.0f, 1.0f, 1.0f, 0);
                }

                makeTransparent(batcher, 1.0f);
                if (dummyBomb.isAboutToExplode()) {
                    makeTransparent(batcher, 0.5f);
                    changeColour(batcher, 250, 20, 20);
                    // Unlike the fixed-size shadow, this overlay is centred on the bomb and sized
                    // from its width and height.
                    batcher.draw(ballShadow, dummyBomb.getX() - dummyBomb.getWidth() / 2,
                            dummyBomb.getY() - dummyBomb.getHeight() / 2, dummyBomb.getWidth() / 2,
                            dummyBomb.getHeight() / 2, dummyBomb.getWidth(), dummyBomb.getHeight(),
                            dummyBomb.getProximityParameter(), dummyBomb.getProximityParameter(),
                            dummyBomb.getRotation(), false);
                    revertColour(batcher);
                    makeTransparent(batcher, 1.0f);
                }
            }

        }
    }
    public void drawPyroShadows() {
        for (int i = 0; i < pyros.size(); i++) {
            Pyro dummyPyro = pyros.get(i);
            float radius = dummyPyro.getRadius();
            // The pyro shadow is anchored at its lower-left corner, not centred, and is 2r square.
            batcher.draw(pyroShadow, dummyPyro.getX(), dummyPyro.getY() - offsetMed, radius*2, radius*2);
        }
    }
    public void drawPowerShadows() {
        for (int i = 0; i < world.getPowers().size(); i++) {
            Power dummy = world.getPowers().get(i);
            float x = dummy.getX();
            float y = dummy.getY();
            float r = dummy.getRadius();
            // Subtracting r centres the shadow, then offsetHigh lowers it. With y = 100 and r =
            // 20, the bottom edge is 80 - offsetHigh.
            batcher.draw(powerShadow, x - r, y - (offsetHigh + r), r, r, r * 2, r * 2, 1.0f, 1.0f, dummy.getRotation(),
                    false);
        }
    }
    public void drawBallShadows() {
        for (int i = 0; i < world.getBalls().size(); i++) {
            Ball dummy = world.getBalls().get(i);
            float x = dummy.getX();
            float y = dummy.getY();
            float r = dummy.getRadius();
            makeTransparent(batcher, dummy.getAlpha());
            batcher.draw(ballShadow, x - r, y - (offsetMed + r), r, r, r * 2, r * 2, 1.0f, 1.0f,
                    dummy.getRotation(), false);
            makeTransparent(batcher, 1.0f);
        }
    }
    public void drawDebrisShadows() {
        for (int i = 0; i < world.getDebris().size(); i++) {
            Debris dummy = world.getDebris().get(i);
            makeTransparent(batcher, dummy.getAlpha());
            // cases follow the declaration order of the debris types
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE()[dummy.getType().ordinal()]) {
                case 1:
                    batcher.draw(debrisType1Shadow, dummy.getX(), dummy.getY() - offsetMed, dummy.getW() / 2,
                            dummy.getH() / 2, dummy.getW(), dummy.getH(), 1.0f, 1.0f, dummy.getRotation(), false);
                    break;
                case 2:
                    batcher.draw(debrisType2Shadow, dummy.getX(), dummy.getY() - offsetMed, dummy.getW() / 2,
                            dummy.getH() / 2, dummy.getW(), dummy.getH(), 1.0f, 1.0f, dummy.getRotation(), false);
                    break;
                case 3:
                    batcher.draw(debrisType3Shadow, dummy.getX(), dummy.getY() - offsetMed, dummy.getW() / 2,
                            dummy.getH() / 2, dummy.getW(), dummy.getH(), 1.0f, 1.0f, dummy.getRotation(), false);
                    break;
                default:
                    break;
            }
            makeTransparent(batcher, 1.0f);
        }
    }

    /**
     * runtime picks the flicker frame. All lights are 172 square, centred on their owner, turned
     * with it, and drawn at 0.8 alpha until the reset at the end. A light appears only from 2 life
     * grades up.
     */
    public void drawLights(float runtime) {
        float w = 172;
        float h = 172;
        makeTransparent(batcher, 0.8f);
        // player
        if (dummyPlayer.getLifeInGrades() >= 2 && !dummyPlayer.getShieldStatus() && !dummyPlayer.getIncap()) {
            if (dummyPlayer.getIsLightFlicker()) {
                batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyPlayer.getX() - w / 2,
                        dummyPlayer.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyPlayer.getRotation(), false);
            } else {
                batcher.draw(playerOneLight, dummyPlayer.getX() - w / 2, dummyPlayer.getY() - h / 2, w / 2,
                        h / 2, w, h, 1.0f, 1.0f, dummyPlayer.getRotation(), false);
            }

        }
        // team player
        if (world.getIsTeamPlayer() && dummyTeamPlayer.getLifeInGrades() >= 2) {
            if (dummyTeamPlayer.getIsLightFlicker()) {
                batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyTeamPlayer.getX() - w / 2,
                        dummyTeamPlayer.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyTeamPlayer.getRotation(),
                        false);
            } else {
                batcher.draw(playerOneLight, dummyTeamPlayer.getX() - w / 2, dummyTeamPlayer.getY() - h / 2, w / 2,
                        h / 2, w, h, 1.0f, 1.0f, dummyTeamPlayer.getRotation(), false);
            }

        }
        // enemy
        for (int i = 0; i < enemies.size(); i++) {
            Enemy dummyEnemy = enemies.get(i);
            // Enemies flagged as dummies never get a light. The others also need to be free of
            // incapacitation and to have the rage marker available.
            if (!dummyEnemy.getIsDummy()) {
                if (!dummyEnemy.getIncap() && dummyEnemy.getIsRageMarkerAvailable()) {
                    if (dummyEnemy.getLifeInGrades() >= 2) {
                        if (dummyEnemy.getIsLightFlicker()) {
                            // Enemies use their own flicker animation and light texture. All
                            // machines reuse the player's.
                            batcher.draw(enemyLightAnimation.getKeyFrame(runtime), dummyEnemy.getX() - w / 2,
                                    dummyEnemy.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f,
                                    dummyEnemy.getRotation(), false);
                        } else {
                            batcher.draw(enemyLight, dummyEnemy.getX() - w / 2, dummyEnemy.getY() - h / 2, w / 2, h / 2,
                                    w, h, 1.0f, 1.0f, dummyEnemy.getRotation(), false);
                        }
                    }
                }
            }
        }

        for (int i = 0; i < opponentMachines.size(); i++) {
            OpponentMachine dummyMachine = opponentMachines.get(i);
            if (dummyMachine.getLifeInGrades() >= 2) {
                if (dummyMachine.getIsLightFlicker()) {
                    batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyMachine.getX() - w / 2,
                            dummyMachine.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(),
                            false);
                } else {
                    batcher.draw(playerOneLight, dummyMachine.getX() - w / 2, dummyMachine.getY() - h / 2, w / 2,
                            h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(), false);
                }
            }
        }

        for (int i = 0; i < multiplayerMachines.size(); i++) {
            // Every entry here must really be a MultiplayerMachine, or this cast throws
            // ClassCastException.
            MultiplayerMachine dummyMachine = (MultiplayerMachine) multiplayerMachines.get(i);
            if (dummyMachine.getLifeInGrades() >= 2) {
                // A shielded multiplayer machine shows no light.
                if (!dummyMachine.getShieldStatus()) {
                    if (!dummyMachine.getShieldStatus()) {
                        if (dummyMachine.getIsLightFlicker()) {
                            batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyMachine.getX() - w / 2,
                                    dummyMachine.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f,
                                    dummyMachine.getRotation(), false);
                        } else {
                            batcher.draw(playerOneLight, dummyMachine.getX() - w / 2, dummyMachine.getY() - h / 2, w / 2,
                                    h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(), false);
                        }
                    }
                }
            }
        }

        for (int i = 0; i < friendMachines.size(); i++) {
            OpponentMachine dummyMachine = friendMachines.get(i);
            if (dummyMachine.getLifeInGrades() >= 2) {
                if (dummyMachine.getIsLightFlicker()) {
                    batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyMachine.getX() - w / 2,
                            dummyMachine.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(),
                            false);
                } else {
                    batcher.draw(playerOneLight, dummyMachine.getX() - w / 2, dummyMachine.getY() - h / 2, w / 2,
                            h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(), false);
                }
            }
        }
        makeTransparent(batcher, 1f);
    }

    /**
     * Each power source gets two identical grid strips, the second 46.6 above the first (from -5
     * to +41.6). The origin (122.4, 61.2) is not the strip's centre, but rotation 0 and scale 1
     * leave it without effect.
     */
    public void drawGroundMarkings() {
        for (int i = 0; i < bombs.size(); i++) {
            Bomb dummyBomb = bombs.get(i);
            if (dummyBomb.getType() == Bomb.BOMBTYPE.powersource) {
                float powerW = dummyBomb.getWidth();
                float powerH = dummyBomb.getHeight();
                batcher.draw(powersourceGrid, dummyBomb.getX() - powerW + 60, dummyBomb.getY() - powerH / 2 - 5,
                        122.399994f, 61.199997f, 195.84f, 97.92f, 1.0f, 1.0f,
                        0, false);
                batcher.draw(powersourceGrid, dummyBomb.getX() - powerW + 60,
                        dummyBomb.getY() - powerH / 2 + 41.600002f, 122.399994f, 61.199997f, 195.84f, 97.92f,
                        1.0f, 1.0f, 0, false);
            } else if (dummyBomb.getType() == Bomb.BOMBTYPE.regular) {
                // Regular bombs show their 136 square grid only in endless mode. With r = 18, its
                // corner sits at x - 43 and y - 43.
                if (world.isEndlessMode())
                    batcher.draw(bombGrid, dummyBomb.getX() - 25 - dummyBomb.getRadius(),
                            dummyBomb.getY() - 25 - dummyBomb.getRadius(), 68.0f, 68.0f, 136.0f, 136.0f,
                            1.0f, 1.0f, 0, false);

            }
        }
        for (int i = 0; i < pistons.size(); i++) {
            // Piston strips are also drawn only in endless mode: 250 square, with the corner 70
            // left of and 50 below the clamp position.
            if (world.isEndlessMode())
                batcher.draw(pistonStrip, pistons.get(i).getPistonClampPosition().x - 70,
                        pistons.get(i).getPistonClampPosition().y - 50, 250.0f, 250.0f);
        }

    }

    /**
     * Each mark's alpha is applied only to that mark and reset afterwards. Every type is centred
     * on its position except the chalk arrow.
     */
    public void drawGroundEffects() {
        for (int i = 0; i < groundMark.size(); i++) {
            GroundMark dummyMark = groundMark.get(i);
            float x = dummyMark.getX();
            float y = dummyMark.getY();
            float w = dummyMark.getW();
            float h = dummyMark.getH();
            makeTransparent(batcher, dummyMark.getAlpha());
            // cases follow the declaration order of the ground mark types
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$GroundMark$GROUNDMARKTYPE()[dummyMark.getMarkType()
                    .ordinal()]) {
                case 1:
                    batcher.draw(inflictDamageMark1, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 2:
                    batcher.draw(inflictDamageMark2, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 3:
                    batcher.draw(explosionMark, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 4:
                    batcher.draw(donutMark, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 5:
                    batcher.draw(donutMark2, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 6:
                    // The chalk arrow takes x and y as its lower-left corner, yet still rotates
                    // about its centre.
                    batcher.draw(chalkArrow, x, y, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                default:
                    break;
            }
            makeTransparent(batcher, 1f);
        }
    }
}
