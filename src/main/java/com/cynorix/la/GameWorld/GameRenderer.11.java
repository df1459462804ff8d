package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

public class GameRenderer {

    /**
     * Each table maps an enum constant's ordinal to the case label used by the matching switch
     * below. The case numbers are positions in this table, not the ordinals themselves.
     */
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISCOLOR;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL;

    public TextureRegion F12D0DamageOne;
    public TextureRegion F12D0DamageTwo;
    public TextureRegion F12D0Normal;
    public TextureRegion F12D2DamageOne;
    public TextureRegion F12D2DamageTwo;
    public TextureRegion F12D2Normal;
    public TextureRegion F12D3DamageOne;
    public TextureRegion F12D3DamageTwo;
    public TextureRegion F12D3Normal;
    public TextureRegion ballHolder;

    // Game Objects
    private ArrayList<Debris> debris;
    public TextureRegion debrisType1;
    public TextureRegion debrisType2;
    public TextureRegion debrisType3;
    private Player dummyPlayer;
    private ArrayList<Enemy> enemies;

    public TextureRegion enemy;
    private TextureRegion enemyDamageOne;
    private TextureRegion enemyDamageTwo;
    private Animation enemyIncapAnimation;
    private TextureRegion enemyNormal;
    public TextureRegion fastEasyDamageOne;
    public TextureRegion fastEasyDamageTwo;
    public TextureRegion fastEasyNormal;
    private Animation glowAnimation;
    public TextureRegion greenGlow;
    public TextureRegion noGlow;
    private Color onlineEnemyDebrisColor;
    private Color onlineOpponentDebrisColor;
    public TextureRegion perpDamageOne;
    public TextureRegion perpDamageTwo;
    public TextureRegion perpNormal;
    public TextureRegion player;
    private Color playerBodyColor;
    public TextureRegion playerDamageOne;
    public TextureRegion playerDamageTwo;
    public TextureRegion playerDecal;
    public TextureRegion playerNormal;
    public TextureRegion playerShield;
    public TextureRegion rubble1;
    public TextureRegion rubble2;
    public TextureRegion rubble3;
    public TextureRegion rubble4;
    public TextureRegion rubble5;
    public TextureRegion shieldPack;
    public TextureRegion slowDamageOne;
    public TextureRegion slowDamageTwo;
    public TextureRegion slowNormal;
    public TextureRegion spiderDamageOne;
    public TextureRegion spiderDamageTwo;
    public TextureRegion spiderNormal;

    // Game World
    private GameWorld world;

    private float runtime;
    private Random rand;
    private SpriteBatch batcher;
    private int blurCountPlayer;
    private int blurCountEnemy;
    private BitmapFont font16;
    private final int offsetLow;

    /**
     * Draws every enemy with its damage texture, a motion trail, an incapacitation overlay and a
     * power-up ring. It leaves the batch alpha at 1 when done.
     */
    public void drawEnemies(float runtime) {
        for (int i = 0; i < enemies.size(); i++) {
            Enemy dummyEnemy = enemies.get(i);
            float r = dummyEnemy.getRadius();
            int gradeVal = dummyEnemy.getLifeInGrades();
            float incapOffset = 0.1f;

            // Levels 1 and 2 share the slow textures. The chosen set stays in fields, so it
            // carries over to later enemies until a case replaces it.
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[dummyEnemy.getEnemyLevel()
                    .ordinal()]) {
                case 1:
                    enemyNormal = slowNormal;
                    enemyDamageOne = slowDamageOne;
                    enemyDamageTwo = slowDamageTwo;
                    break;
                case 2:
                    enemyNormal = slowNormal;
                    enemyDamageOne = slowDamageOne;
                    enemyDamageTwo = slowDamageTwo;
                    break;
                case 3:
                    enemyNormal = F12D3Normal;
                    enemyDamageOne = F12D3DamageOne;
                    enemyDamageTwo = F12D3DamageTwo;
                    break;
                case 4:
                    enemyNormal = F12D2Normal;
                    enemyDamageOne = F12D2DamageOne;
                    enemyDamageTwo = F12D2DamageTwo;
                    break;
                case 5:
                    enemyNormal = F12D0Normal;
                    enemyDamageOne = F12D0DamageOne;
                    enemyDamageTwo = F12D0DamageTwo;
                    break;
                case 6:
                    enemyNormal = perpNormal;
                    enemyDamageOne = perpDamageOne;
                    enemyDamageTwo = perpDamageTwo;
                    break;
                case 7:
                    enemyNormal = fastEasyNormal;
                    enemyDamageOne = fastEasyDamageOne;
                    enemyDamageTwo = fastEasyDamageTwo;
                    break;
                case 8:
                    enemyNormal = spiderNormal;
                    enemyDamageOne = spiderDamageOne;
                    enemyDamageTwo = spiderDamageTwo;
                    break;
            }

            // Grades 5–4 show the normal texture, 3–2 the first damage texture, and 1–0 the
            // second. Any other grade keeps the texture left by the previous enemy.
            if (gradeVal == 5 || gradeVal == 4) {
                enemy = enemyNormal;
            } else if (gradeVal == 3) {
                enemy = enemyDamageOne;
            } else if (gradeVal == 2) {
                enemy = enemyDamageOne;
            } else if (gradeVal == 1) {
                enemy = enemyDamageTwo;
            } else if (gradeVal == 0) {
                enemy = enemyDamageTwo;
            }

            // A dead enemy always shows the heaviest damage texture, whatever its grade.
            if (!dummyEnemy.getIsAlive()) {
                enemy = enemyDamageTwo;
            }

            makeTransparent(batcher, enemies.get(i).getAlpha().getValue());

            // Motion blur from the previous positions
            if (getResultant(dummyEnemy.getBody().getLinearVelocity()) > 1f) {
                // Ghost j is drawn at alpha 0.1 + 0.05·j. With five stored positions the ghosts
                // run 0.1, 0.15, 0.2, 0.25, 0.3.
                float alphaDecrease = 0.1f;
                // The trail length follows the player's speed, not this enemy's. Above 1.33 every
                // stored position is drawn; otherwise the two newest are dropped. With fewer
                // stored positions than that, no trail is drawn.
                if (getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1.33) {
                    blurCountEnemy = 0;
                } else {
                    blurCountEnemy = 2;
                }

                for (int j = 0; j < dummyEnemy.getPreviousPositions().size() - blurCountEnemy; j++) {
                    makeTransparent(batcher, alphaDecrease);

                    Vector2 v = (Vector2) dummyEnemy.getPreviousPositions().get(j);
                    batcher.draw(enemy, v.x - r, v.y - r, r, r, r * 2, r * 2, 1, 1,
                            (Float) dummyEnemy.getPreviousRotations().get(j), false);

                    // Restores the enemy's own alpha after each ghost so the body drawn after the
                    // loop is not faded.
                    makeTransparent(batcher, dummyEnemy.getAlpha().getValue());
                    alphaDecrease += 0.05f;
                }
            }

            // The sprite is 2r square with its origin at (r, r), so it is centred on the ball and
            // rotates about its centre. With r = 20 it spans x−20 to x+20.
            batcher.draw(enemy, dummyEnemy.getX() - r, dummyEnemy.getY() - r, r, r, r * 2,
                    r * 2, 1, 1, enemies.get(i).getRotation(), false);

            if (dummyEnemy.getIncap() && dummyEnemy.getIsAlive()) {
                // The overlay is 4r square, centred the same way. Adding 0.1 s per list index
                // offsets each enemy's animation so they do not pulse in step.
                batcher.draw(enemyIncapAnimation.getKeyFrame(i * incapOffset + runtime), dummyEnemy.getX() -
                        2 * r, dummyEnemy.getY() - 2 * r, r * 2, r * 2, r * 4, r * 4, 1, 1,
                        enemies.get(i).getRotation(), false);
            }

            world.isRaceModeEnabled();

            // Draw power up ring
            r = r * 2;
            // r was doubled above, so the ring is four ball radii wide. A radius of 20 gives an
            // 80-unit ring centred on the ball. An entering or dead enemy gets the plain ring, a
            // chasing one the animated glow, and a non-chasing one the green ring.
            if (dummyEnemy.getIsRageMarkerAvailable()) {
                if (dummyEnemy.getEntryStatus()) {
                    batcher.draw(noGlow, dummyEnemy.getX() - r, dummyEnemy.getY() - r, r, r,
                            r*2, r*2, 1, 1, enemies.get(i).getRotation(), false);
                } else if (enemies.get(i).getChasePlayer() && enemies.get(i).getIsAlive()) {
                    batcher.draw(glowAnimation.getKeyFrame(runtime), dummyEnemy.getX() -
                            r, dummyEnemy.getY() - r, r, r, r*2, r*2, 1, 1,
                            // Rotate the image with the ball
                            enemies.get(i).getRotation(), false);
                } else if (!enemies.get(i).getChasePlayer() && enemies.get(i).getIsAlive()) {
                    batcher.draw(greenGlow, dummyEnemy.getX() - r, dummyEnemy.getY() - r, r, r,
                            r*2, r*2, 1, 1, enemies.get(i).getRotation(), false);
                } else if (!enemies.get(i).getIsAlive()) {
                    batcher.draw(noGlow, dummyEnemy.getX() - r, dummyEnemy.getY() - r, r, r,
                            r*2, r*2, 1, 1, enemies.get(i).getRotation(), false);
                }
            }
            // Resets alpha before the next enemy, since the ring draws ran at the enemy's alpha.
            makeTransparent(batcher, 1);
        }
    }

    /**
     * Tints and draws each piece of debris. Colour and alpha are restored after every piece so
     * they never leak into the next draw.
     */
    public void drawDebris() {
        for (int i = 0; i < debris.size(); i++) {
            Debris dummy = debris.get(i);
            // Set before the colour switch, so every branch below, including the early draw for
            // colour 7, uses this alpha.
            makeTransparent(batcher, dummy.getAlpha());

            Random rand = new Random();

            boolean skip = false;
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISCOLOR()[dummy.getColour().ordinal()]) {
                case 1:
                    // Channels are given on a 0–255 scale. The colour-code branch below multiplies
                    // by 255 to match: a channel of 0.5 becomes 127.5.
                    changeColour(batcher, 125, 121, 91);
                    break;
                case 2:
                    changeColour(batcher, 41, 133, 97);
                    break;
                case 3:
                    changeColour(batcher, 109, 77, 201);
                    break;
                case 4:
                    changeColour(batcher, 45, 55, 52);
                    break;
                case 5:
                    changeColour(batcher, 9, 82, 101);
                    break;
                case 6:
                    changeColour(batcher, 204, 82, 32);
                    break;
                case 7:
                    changeColour(batcher, 40, 60, 44);
                    switch (rand.nextInt(1)) {
                        case 0:
                            batcher.draw(debrisType1, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                    2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                    dummy.getRotation(), false);
                            break;
                        case 1:
                            batcher.draw(debrisType2, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                    2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                    dummy.getRotation(), false);
                            break;
                    }
                    // This colour has already drawn its sprite, so skip stops the type switch
                    // below from drawing a second one on top.
                    skip = true;
                    break;
                case 8:
                    try {
                        Color dummyCode = dummy.getColorCode();
                        changeColour(batcher, dummyCode.r * 255, dummyCode.g * 255, dummyCode.b * 255);
                    } catch (Exception e) {
                        // Keep the current colour if no colour code is available
                    }
                    break;
                case 9:
                    changeColour(batcher, 170, 101, 0);
                    break;
                case 10:
                    changeColour(batcher, 39, 43, 32);
                    break;
                case 11:
                    changeColour(batcher, 19, 84, 122);
                    break;
                case 12:
                    changeColour(batcher, 248, 153, 44);
                    break;
                case 13:
                    changeColour(batcher, 144, 140, 141);
                    break;
                case 14:
                    changeColour(batcher, 32, 42, 51);
                    break;
                case 15:
                    changeColour(batcher, 124, 124, 124);
                    break;
            }

            // An online colour overrides the per-type tint. revertColour runs first so the new
            // colour is applied from the default state. When both online colours are set, the
            // enemy colour wins.
            if(onlineEnemyDebrisColor != null) {
                revertColour(batcher);
                changeColour(batcher, onlineEnemyDebrisColor.r, onlineEnemyDebrisColor.g, onlineEnemyDebrisColor.b);
            } else if (onlineOpponentDebrisColor != null) {
                revertColour(batcher);
                changeColour(batcher, onlineOpponentDebrisColor.r, onlineOpponentDebrisColor.g, onlineOpponentDebrisColor.b);
            }

            if (!skip) {
                switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE()[dummy.getType().ordinal()]) {
                    case 1:
                        // Unlike the balls, debris x/y is a corner and is not shifted back by half
                        // the size. offsetLow moves it by the same amount on both axes, and the
                        // origin at half width and height rotates it about its centre.
                        batcher.draw(debrisType1, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 2:
                        batcher.draw(debrisType2, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 3:
                        batcher.draw(debrisType3, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 4:
                        batcher.draw(rubble1, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 5:
                        batcher.draw(rubble2, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 6:
                        batcher.draw(rubble3, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 7:
                        batcher.draw(rubble4, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 8:
                        batcher.draw(rubble5, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                }
            }
            // The colour is reverted before alpha so both are at defaults for whatever is drawn
            // next.
            revertColour(batcher);
            makeTransparent(batcher, 1);
        }
    }

    /**
     * Draws the player in layers from bottom to top: shield pack, ball holder, trail, body, decal,
     * incapacitation overlay, race text and shield ring. Changing the order changes which layer
     * covers which.
     */
    public void drawPlayer() {
        float r = dummyPlayer.getRadius();
        float pr = dummyPlayer.getShieldPackRadius();

        // Handle player images (damage animation)
        int gradeVal = dummyPlayer.getLifeInGrades();

        // Uses the same grade mapping as the enemies. A grade outside 0–5 keeps the texture from
        // the previous frame.
        if (gradeVal == 5 || gradeVal == 4) {
            player = playerNormal;
        } else if (gradeVal == 3) {
            player = playerDamageOne;
        } else if (gradeVal == 2) {
            player = playerDamageOne;
        } else if (gradeVal == 1) {
            player = playerDamageTwo;
        } else if (gradeVal == 0) {
            player = playerDamageTwo;
        }
        if (!dummyPlayer.getIsAlive()) {
            player = playerDamageTwo;
        }

        // Shield pack active
        if (         (dummyPlayer.getShieldPackActive())         ) {
            // The pack is drawn before the body so the body covers it. Its size comes from the
            // shield-pack radius, not the ball radius.
            batcher.draw(shieldPack, dummyPlayer.getX() - pr, dummyPlayer.getY() - pr, pr, pr,
                    pr * 2, pr * 2, dummyPlayer.getScale(), dummyPlayer.getScale(),
                    dummyPlayer.getRotation(), false);
        }

        if(world.getIsFootball()) {
            // A fixed 172-unit square with its origin at its centre (86). It is scaled and rotated
            // with the player.
            batcher.draw(ballHolder, dummyPlayer.getX() - (86), dummyPlayer.getY() - (86), (86),
                    (86), 172, 172, dummyPlayer.getScale(), dummyPlayer.getScale(),
                    dummyPlayer.getRotation(), false);
        }

        // Channels are scaled to 0–255 for changeColour. The tint stays on through the trail and
        // body and is reverted only after the body.
        if(playerBodyColor != null) {
            float a = playerBodyColor.r;
            float b = playerBodyColor.g;
            float c = playerBodyColor.b;

            changeColour(batcher, a * 255, b * 255, c * 255);
        }

        // The trail is skipped entirely when high performance is enabled.
        if (getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1f && !PreferenceHandler.getHighPerformanceEnabled()) {
            // Ghost i fades in at 0.1 + 0.05·i, the same as the enemy trail. The dropped-ghost
            // count also follows the player's speed here.
            float alphaDecrease = 0.1f;
            if(getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1.33) {
                blurCountPlayer = 0;
            } else {
                blurCountPlayer = 2;
            }
            for(int i = 0; i < dummyPlayer.getPreviousPositions().size() - blurCountPlayer; i++) {
                makeTransparent(batcher, alphaDecrease);

                Vector2 v = (Vector2) dummyPlayer.getPreviousPositions().get(i);
                batcher.draw(player, v.x - r, v.y - r, r, r, r * 2, r * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), (Float) dummyPlayer.getPreviousRotations().get(i), false);
                if(playerDecal != null) {
                    batcher.draw(playerDecal, v.x - r, v.y - r, r, r, r * 2, r * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), (Float) dummyPlayer.getPreviousRotations().get(i), false);
                }

                // Alpha goes back to 1, not to a player alpha, after each ghost.
                makeTransparent(batcher, 1);
                alphaDecrease += 0.05f;
            }
        }

        batcher.draw(player, dummyPlayer.getX() - r, dummyPlayer.getY() - r, r, r, r * 2,
                r * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), dummyPlayer.getRotation(), false);

        if(playerBodyColor != null) {
            // Reverted before the decal so the decal keeps its own colours.
            revertColour(batcher);
        }

        if(playerDecal != null) {
            batcher.draw(playerDecal, dummyPlayer.getX() - r, dummyPlayer.getY() - r, r, r, r * 2,
                    r * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), dummyPlayer.getRotation(), false);
        }

        if (dummyPlayer.getIncap() && dummyPlayer.getIsAlive()) {
            // Uses the stored runtime field rather than a per-call time, with no per-instance
            // offset.
            batcher.draw(enemyIncapAnimation.getKeyFrame(runtime), dummyPlayer.getX() - 2 * r,
                    dummyPlayer.getY() - 2 * r, r * 2, r * 2, r * 4, r * 4, 1, 1,
                    dummyPlayer.getRotation(), false);
        }

        if (world.isRaceModeEnabled()) {
            // The font colour is put back to white so later text using font16 is not drawn red.
            font16.setColor(Color.RED);
            font16.draw(batcher, "Ps.:" + dummyPlayer.getRank() + "  LAP:" + dummyPlayer.getLap(), dummyPlayer.getX(), dummyPlayer.getY());
            font16.setColor(Color.WHITE);
        }

        if (dummyPlayer.getShieldStatus()) {
            // The shield ring is 1.5 ball radii in half-size. With r = 20, sr = 30 and the ring is
            // 60 square. It turns by its own shield rotation rather than the body's.
            float sr = 3 * r/2;
            float ring = dummyPlayer.getShieldRotation();
            batcher.draw(playerShield, dummyPlayer.getX() - sr, dummyPlayer.getY() - sr, sr, sr, sr * 2,
                    sr * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), ring, false);
        }
    }
}
