package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

/**
 * Draws the world's machines and map objects through a shared SpriteBatch. The teamPlayer field is
 * reused as a scratch texture for whichever machine is being drawn.
 */
public class GameRenderer {
	// game world constants
    private static final float BLUR_THRESHOLD = 1.0f;
    /**
     * Size of the stun-star sprite as a multiple of a machine's radius in each direction from its
     * centre.
     */
    private static final float INCAP_STAR_RATIO = 2;
    /**
     * Shield sprite radius as a multiple of the machine's radius.
     */
    private static final float SHIELD_SIZE_RATIO = 1.5f;

    // maps machine type ordinals to the cases of the texture switch
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE;

    // rendering tools
    private SpriteBatch batcher;
    private ShapeRenderer shaper;

    // game world components
    private TeamPlayer dummyTeamPlayer;
    private Player dummyPlayer;
    private ArrayList<Tyre> tyres;
    private ArrayList<Piston> pistons;
    private ArrayList<Bouncepad> bouncepads;
    private ArrayList<Spinner> spinners;
    private ArrayList<OpponentMachine> opponentMachines;
    private ArrayList<OpponentMachine> multiplayerMachines;

    // rendering
    private int blurCountTeamPlayer;
    private int blurCountOpponentMachine;

    // texture
    public TextureRegion teamPlayerNormal, teamPlayerDamageOne, teamPlayerDamageTwo;
    public TextureRegion opponentOneNormal, opponentOneDamageOne, opponentOneDamageTwo;
    public TextureRegion opponentTwoNormal, opponentTwoDamageOne, opponentTwoDamageTwo;
    public TextureRegion teamPlayer, ballHolder, friendDecal;
    public TextureRegion friendMachineNormal, friendMachineDamageOne, friendMachineDamageTwo;

    public TextureRegion spinner, cutter;
    public TextureRegion pistonInverted, piston, tyre, tyreTwo;
    public TextureRegion pistonInvertedClamp, pistonClamp;
    public TextureRegion playerShield, bouncepad;

    private GameWorld world;
    private Color friendBodyColor;

    // animation
    private Animation bouncepadAnimation;
    private Animation enemyIncapAnimation;

    private float runtime;

    /**
     * Draws nothing unless the world has a team player.
     */
    public void drawTeamPlayer() {
        if (world.getIsTeamPlayer()) {
            float radius = dummyTeamPlayer.getRadius();

            int gradeVal = dummyTeamPlayer.getLifeInGrades();

            // Grades 5 and 4 show the normal texture, 3 and 2 the first damage texture, 1 and 0
            // the second. Any other value leaves teamPlayer holding whatever texture the previous
            // draw assigned.
            if (gradeVal == 5 || gradeVal == 4) {
                teamPlayer = teamPlayerNormal;
            }else if (gradeVal == 3) {
                teamPlayer = teamPlayerDamageOne;
            }else if (gradeVal == 2) {
                teamPlayer = teamPlayerDamageOne;
            }else if (gradeVal == 1) {
                teamPlayer = teamPlayerDamageTwo;
            }else if (gradeVal == 0) {
                teamPlayer = teamPlayerDamageTwo;
            }

            // A dead machine always shows the heaviest damage texture, whatever its grade.
            if (!dummyTeamPlayer.getIsAlive()) {
                teamPlayer = teamPlayerDamageTwo;
            }

            // draw blur if not high performance
            if (this.getResultant(dummyTeamPlayer.getBody().getLinearVelocity()) > BLUR_THRESHOLD
                            && !PreferenceHandler.getHighPerformanceEnabled()) {

                float lightestAlpha = 0.1f;

                if (this.getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1.33) {
                    blurCountTeamPlayer = 0;
                }else {
                    blurCountTeamPlayer = 2;
                }

                // Entries are drawn in list order, each at 0.05 more alpha than the one before.
                // With five stored positions and a count of 0, the ghosts are drawn at about 0.1,
                // 0.15, 0.2, 0.25 and 0.3. A count of 2 drops the last two entries, so a list of
                // two or fewer positions draws no trail.
                for (int i = 0; i < dummyTeamPlayer.getPreviousPositions().size() - blurCountTeamPlayer; i++) {
                    makeTransparent(batcher, lightestAlpha);

                    Vector2 v = (Vector2) dummyTeamPlayer.getPreviousPositions().get(i);
                    // Offsetting by the radius and using the radius as origin places the texture's
                    // centre on the body and rotates it about that centre.
                    batcher.draw(teamPlayer, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                            1, 1, (Float) dummyTeamPlayer.getPreviousRotations().get(i), false);

                    // The alpha goes back to 1 after each ghost, so the next ghost and the final
                    // body start from full opacity.
                    makeTransparent(batcher, 1);
                    lightestAlpha += 0.05f;
                }
            }
            batcher.draw(teamPlayer, dummyTeamPlayer.getX() - radius, dummyTeamPlayer.getY() - radius,
                    radius, radius, radius * 2, radius * 2, 1, 1, dummyTeamPlayer.getRotation(), false);
        }
    }

    /**
     * Texture choice, ball holder, blur trail, body and stun stars are drawn in that order for
     * each opponent.
     */
    public void drawOpponentMachines() {
        float incapOffset = 0.1f;

        for (int i = 0; i < opponentMachines.size(); i++) {
            OpponentMachine dummy = opponentMachines.get(i);
            float radius = dummy.getRadius();

            int gradeVal = dummy.getLifeInGrades();

            // set texture
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE()[dummy.getMachineType().ordinal()]) {
                // These cases overwrite the public teamPlayerNormal and damage fields, which
                // drawTeamPlayer also reads. After this loop those fields hold the last opponent's
                // set. Machine types that reach the default case keep the set assigned by an
                // earlier iteration.
                case 1:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 2:
                    teamPlayerNormal = opponentTwoNormal;
                    teamPlayerDamageOne = opponentTwoDamageOne;
                    teamPlayerDamageTwo = opponentTwoDamageTwo;
                    break;

                case 5:
                    teamPlayerNormal = opponentTwoNormal;
                    teamPlayerDamageOne = opponentTwoDamageOne;
                    teamPlayerDamageTwo = opponentTwoDamageTwo;
                    break;

                case 6:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 7:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 8:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 9:
                    teamPlayerNormal = opponentTwoNormal;
                    teamPlayerDamageOne = opponentTwoDamageOne;
                    teamPlayerDamageTwo = opponentTwoDamageTwo;
                    break;

                case 10:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 11:
                    teamPlayerNormal = opponentTwoNormal;
                    teamPlayerDamageOne = opponentTwoDamageOne;
                    teamPlayerDamageTwo = opponentTwoDamageTwo;
                    break;

                default:
                    break;
            }

            if (gradeVal == 5 || gradeVal == 4) {
                teamPlayer = teamPlayerNormal;
            }else if (gradeVal == 3) {
                teamPlayer = teamPlayerDamageOne;
            }else if (gradeVal == 2) {
                teamPlayer = teamPlayerDamageOne;
            }else if (gradeVal == 1) {
                teamPlayer = teamPlayerDamageTwo;
            }else if (gradeVal == 0) {
                teamPlayer = teamPlayerDamageTwo;
            }

            if (!dummy.getIsAlive()) {
                teamPlayer = teamPlayerDamageTwo;
            }

            // if ball is active
            if (world.getIsFootball()) {
                // The ball holder has a fixed 172 by 172 size centred on the machine, whatever the
                // machine's radius. It is drawn before the body so it sits underneath.
                batcher.draw(ballHolder, dummy.getX() - 86, dummy.getY() - 86,
                        86, 86, 172, 172,
                        1, 1, dummy.getRotation(), false);
            }

            // draw blur if not high performance
            if (this.getResultant(dummy.getBody().getLinearVelocity()) > BLUR_THRESHOLD && !PreferenceHandler.getHighPerformanceEnabled()) {
                float lightestAlpha = 0.1f;

                // At speeds above 1.33 every stored position becomes a ghost. Between the blur
                // threshold of 1.0 and 1.33, the last two are left out for a shorter trail.
                if (this.getResultant(dummy.getBody().getLinearVelocity()) > 1.33) {
                    blurCountOpponentMachine = 0;
                }else {
                    blurCountOpponentMachine = 2;
                }

                for (int j = 0; j < dummy.getPreviousPositions().size() - blurCountOpponentMachine; j++) {
                    makeTransparent(batcher, lightestAlpha);

                    Vector2 v = (Vector2) dummy.getPreviousPositions().get(j);
                    batcher.draw(teamPlayer, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                            1, 1, (Float) dummy.getPreviousRotations().get(j), false);

                    makeTransparent(batcher, 1);
                    lightestAlpha += 0.05f;
                }
            }

            // Only the main body uses the machine's own alpha. The ghosts above use the trail
            // alpha.
            makeTransparent(batcher, dummy.getAlpha());
            batcher.draw(teamPlayer, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2, 1, 1, dummy.getRotation(), false);
            makeTransparent(batcher, 1);

            if (dummy.getIncap() && dummy.getIsAlive()) {
                // Adding i * incapOffset shifts each machine's star animation by 0.1 seconds per
                // list index, so stunned machines do not spin in step. The star sprite is
                // INCAP_STAR_RATIO * 2 radii wide and centred on the machine. A radius of 30 gives
                // a 120 by 120 sprite drawn from x - 60.
                batcher.draw(enemyIncapAnimation.getKeyFrame(runtime + i * incapOffset), dummy.getX() - (INCAP_STAR_RATIO * radius), dummy.getY() - (INCAP_STAR_RATIO * radius),
                        INCAP_STAR_RATIO * (radius), INCAP_STAR_RATIO * (radius), INCAP_STAR_RATIO * 2 * (radius), INCAP_STAR_RATIO * 2 * (radius),
                        1, 1, dummy.getRotation(), false);
            }
        }
    }

    /**
     * Multiplayer machines carry their own textures, tint and decal instead of the shared texture
     * fields.
     */
    public void drawMultiplayerMachines() {
        float incapOffset = 0.1f;
        for (int i = 0; i < multiplayerMachines.size(); i++) {
            MultiplayerMachine dummy = (MultiplayerMachine) multiplayerMachines.get(i);
            float radius = dummy.getRadius();

            int gradeVal = dummy.getLifeInGrades();

            if (gradeVal == 5 || gradeVal == 4) {
                teamPlayer = dummy.getTextureNormal();
            }else if (gradeVal == 3) {
                teamPlayer = dummy.getTextureDamageOne();
            }else if (gradeVal == 2) {
                teamPlayer = dummy.getTextureDamageOne();
            }else if (gradeVal == 1) {
                teamPlayer = dummy.getTextureDamageTwo();
            }else if (gradeVal == 0) {
                teamPlayer = dummy.getTextureDamageTwo();
            }

            if (!dummy.getIsAlive()) {
                teamPlayer = dummy.getTextureDamageTwo();
            }

            if (dummy.getBodyColor() != null) {
                // Color components are in the 0 to 1 range, and changeColour takes them scaled to
                // 0 to 255. For example, r = 0.5 is passed as 127.5.
                float r = dummy.getBodyColor().r * 255;
                float g = dummy.getBodyColor().g * 255;
                float b = dummy.getBodyColor().b * 255;
                changeColour(batcher, r, g, b);
            }

            // draw blur if not high performance
            if (this.getResultant(dummy.getBody().getLinearVelocity()) > BLUR_THRESHOLD && !PreferenceHandler.getHighPerformanceEnabled()) {
                float lightestAlpha = 0.1f;

                if (this.getResultant(dummy.getBody().getLinearVelocity()) > 1.33) {
                    blurCountOpponentMachine = 0;
                }else {
                    blurCountOpponentMachine = 2;
                }
                Vector2 v;

                for (int j = 0; j < dummy.getPreviousPositions().size() - blurCountOpponentMachine; j++) {
                    makeTransparent(batcher, lightestAlpha);

                    v = (Vector2) dummy.getPreviousPositions().get(j);
                    batcher.draw(teamPlayer, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                            1, 1, (Float) dummy.getPreviousRotations().get(j), false);

                    // The decal follows each ghost at the same alpha and rotation as the body.
                    if (dummy.getTextureDecal() != null)
                        batcher.draw(dummy.getTextureDecal(), v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                                1, 1, (Float) dummy.getPreviousRotations().get(j), false);

                    makeTransparent(batcher, 1);
                    lightestAlpha += 0.05f;
                }
            }

            batcher.draw(teamPlayer, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                    1, 1, dummy.getRotation(), false);

            // The tint is reverted before the decal, so the main decal keeps its own colours. The
            // ghost decals above are still drawn while the tint is set.
            if (dummy.getBodyColor() != null)
                revertColour(batcher);

            if (dummy.getTextureDecal() != null)
                batcher.draw(dummy.getTextureDecal(), dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                        1, 1, dummy.getRotation(), false);

            if (dummy.getIncap() && dummy.getIsAlive()) {
                batcher.draw(enemyIncapAnimation.getKeyFrame(runtime + i * incapOffset), dummy.getX() - (INCAP_STAR_RATIO * radius), dummy.getY() - (INCAP_STAR_RATIO * radius),
                        INCAP_STAR_RATIO * (radius), INCAP_STAR_RATIO * (radius), INCAP_STAR_RATIO * 2 * (radius), INCAP_STAR_RATIO * 2 * (radius),
                        1, 1, dummy.getRotation(), false);
            }

            // The shield rotates independently of the machine.
            if (dummy.getShieldStatus()) {
                // A radius of 30 gives val = 45, so the shield is drawn 90 by 90 and centred on
                // the machine.
                float val = radius * SHIELD_SIZE_RATIO;
                float shieldRotation = dummy.getShieldRotation();
                batcher.draw(playerShield, dummy.getX() - val, dummy.getY() - val,
                        val, val, val * 2, val * 2,
                        1, 1, shieldRotation, false);
            }

            // ShapeRenderer.line only works inside an active begin/end block on the shape
            // renderer.
            shaper.line(dummy.getSelfHeading().a, dummy.getSelfHeading().b);
        }
    }

    /**
     * Friend machines all share one body colour and decal. Either one is skipped when it is null.
     */
    public void drawFriendMachines() {
        for (int i = 0; i < world.getFriendMachines().size(); i++) {
            OpponentMachine dummy = (OpponentMachine) world.getFriendMachines().get(i);
            float radius = dummy.getRadius();

            int gradeVal = dummy.getLifeInGrades();

            if (gradeVal == 5 || gradeVal == 4) {
                teamPlayer = friendMachineNormal;
            }else if (gradeVal == 3) {
                teamPlayer = friendMachineDamageOne;
            }else if (gradeVal == 2) {
                teamPlayer = friendMachineDamageOne;
            }else if (gradeVal == 1) {
                teamPlayer = friendMachineDamageTwo;
            }else if (gradeVal == 0) {
                teamPlayer = friendMachineDamageTwo;
            }

            if (!dummy.getIsAlive()) {
                teamPlayer = friendMachineDamageTwo;
            }

            // if ball is active
            if (world.getIsFootball()) {
                batcher.draw(ballHolder, dummy.getX() - 86, dummy.getY() - 86,
                        86, 86, 172, 172,
                        1, 1, dummy.getRotation(), false);
            }

            // All friends get the same tint, which stays on the batch until revertColour below.
            if (friendBodyColor != null) {
                float r = friendBodyColor.r * 255;
                float g = friendBodyColor.g * 255;
                float b = friendBodyColor.b * 255;
                changeColour(batcher, r, g, b);
            }

            // draw blur if not high performance
            if (this.getResultant(dummy.getBody().getLinearVelocity()) > BLUR_THRESHOLD && !PreferenceHandler.getHighPerformanceEnabled()) {
                float lightestAlpha = 0.1f;

                if (this.getResultant(dummy.getBody().getLinearVelocity()) > 1.33)
                    blurCountOpponentMachine = 0;
                else
                    blurCountOpponentMachine = 2;

                for (int j = 0; j < dummy.getPreviousPositions().size() - blurCountOpponentMachine; j++) {
                    makeTransparent(batcher, lightestAlpha);

                    Vector2 v = (Vector2) dummy.getPreviousPositions().get(j);
                    batcher.draw(teamPlayer, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                            1, 1, (Float) dummy.getPreviousRotations().get(j), false);

                    if (friendDecal != null)
                        batcher.draw(friendDecal, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                                1, 1, (Float) dummy.getPreviousRotations().get(j), false);

                    makeTransparent(batcher, 1);
                    lightestAlpha += 0.05f;
                }
            }

            makeTransparent(batcher, dummy.getAlpha());
            batcher.draw(teamPlayer, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                    1, 1, dummy.getRotation(), false);

            if (friendDecal != null)
                batcher.draw(friendDecal, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                        1, 1, dummy.getRotation(), false);

            // The body colour and alpha set on the batch carry over to every later draw, so both
            // are reset here before the next machine.
            makeTransparent(batcher, 1);

            if (friendBodyColor != null)
                revertColour(batcher);

            makeTransparent(batcher, dummy.getAlpha());

            // This second decal pass comes after the tint is reverted, so the decal is drawn
            // untinted over the tinted one, at the machine's alpha.
            if (friendDecal != null)
                batcher.draw(friendDecal, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                        1, 1, dummy.getRotation(), false);

            makeTransparent(batcher, 1);
        }
    }

    /**
     * Each call draws over the ones before it, so tyres are the bottom layer and bouncepads the
     * top. Bombs are given the running time rather than the frame delta.
     */
    public void drawMap(float delta) {
        drawTyres();
        drawPyro();
        drawBarrier();
        drawCone();
        drawBarrel();
        drawRedBeacons(delta);
        drawBombs(runtime);
        drawCardboard(delta);
        drawSpinners();
        drawPiston();
        drawVents();
        drawBouncepad();
    }

    public void drawBouncepad() {
        // Pads are drawn in list order, so later pads overlap earlier ones.
        for (int i = 0; i < bouncepads.size(); i++) {
            Bouncepad dummyPad = bouncepads.get(i);
            float x = dummyPad.getX();
            float y = dummyPad.getY();
            float w = dummyPad.getW();
            float h = dummyPad.getH();

            // The key frame depends only on runtime, so every pad that is hit shows the same frame
            // at once.
            if (dummyPad.getHit()) {
                batcher.draw(bouncepadAnimation.getKeyFrame(runtime), x, y, w/2, h/2,
                        w, h, 1, 1, dummyPad.getRotation());
            }else {
            // x and y are the pad's lower-left corner, and the origin at half its size rotates it
            // about its centre.
            batcher.draw(bouncepad, x, y, w/2, h/2,
                    w, h, 1, 1, dummyPad.getRotation());
            }
        }
    }

    public void drawSpinners() {
        for (int i = 0; i < spinners.size(); i++) {
            Spinner dummySpinner = spinners.get(i);
            float x = dummySpinner.getX();
            float y = dummySpinner.getY();
            float r = dummySpinner.getRadius();

            // Spinner types other than normal, autochange and cutter are not drawn.
            if (dummySpinner.getType() == Spinner.SPINNERTYPE.normal || dummySpinner.getType() == Spinner.SPINNERTYPE.autochange) {
                batcher.draw(spinner, x - r, y - r,
                        r, r, r * 2, r * 2, 1, 1, dummySpinner.getRotation(), false);
            }else if (dummySpinner.getType() == Spinner.SPINNERTYPE.cutter) {
                batcher.draw(cutter, x - r, y - r,
                        r, r, r * 2, r * 2, 1, 1, dummySpinner.getRotation(), false);
            }
        }
    }

    public void drawPiston() {
        for (int i = 0; i < pistons.size(); i++) {
            Piston dummyPiston = pistons.get(i);
            dummyPiston.getCollisionRectangle();
            float x = dummyPiston.getX();
            float y = dummyPiston.getY();
            float w = dummyPiston.getWidth();
            float h = dummyPiston.getHeight();

            // Pistons with any other direction are not drawn.
            if (dummyPiston.getDirection() == Piston.PISTONDIRECTION.right) {
                batcher.draw(piston, x, y, w, h);
                // The clamp is drawn at a fixed size, not scaled by the piston's width and height.
                batcher.draw(pistonClamp, dummyPiston.getPistonClampPosition().x, dummyPiston.getPistonClampPosition().y, 124.8f,
                        127.200005f);
            } else if (dummyPiston.getDirection() == Piston.PISTONDIRECTION.left) {
                batcher.draw(pistonInverted, x, y, w, h);
                batcher.draw(pistonInvertedClamp, dummyPiston.getPistonClampPosition().x, dummyPiston.getPistonClampPosition().y, 124.8f,
                        127.200005f);
            }
        }
    }

    public void drawTyres() {
        for (int i = 0; i < tyres.size(); i++) {
            Tyre dummyTyre = tyres.get(i);
            float radius = dummyTyre.getRadius();

            // Every colour other than BLACK uses the second tyre texture.
            if (dummyTyre.getColor() == Tyre.COLOR.BLACK) {

                batcher.draw(tyre, dummyTyre.getX() - radius, dummyTyre.getY() - radius,
                        radius, radius, radius * 2, radius * 2, 1, 1, dummyTyre.getRotation(), false);
            } else {

                batcher.draw(tyreTwo, dummyTyre.getX() - radius, dummyTyre.getY() - radius,
                        radius, radius, radius * 2, radius * 2, 1, 1, dummyTyre.getRotation(), false);
            }
        }
    }
}
