package com.cynorix.la.GameWorld;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.bitfire.postprocessing.PostProcessor;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Pyro;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.tweenAccessors.Value;

import java.util.ArrayList;

/**
 * No field is given a value where it is declared. Object references start as null, numbers as zero
 * and flags as false until something assigns them, so any draw path must not touch a field before
 * it is set.
 */
public class GameRenderer {
    // Fields
    //startGame
    private boolean bounds, showOpponentEntranceFirework, deadExplosionSmoke1, deadExplosionSmoke2, deadExplosionSmoke3, bombExplosionSmoke;
    /**
     * Each atlas name is a plain String that starts as null. A lookup made with one before it is
     * assigned has no name to use.
     */
    private String playerAtlasName, opponentOneAtlasName, opponentTwoAtlasName, friendMachineAtlasName, multiplayerMachineAtlasName, enemyAtlasName, backgroundAtlasName;

    //Screen
    private Vector2 explosionLocation1, explosionLocation2, explosionLocation3, bombExplosionLocation;
    private Player dummyPlayer;
    /**
     * This starts at zero, so before it is assigned it refers to the first entry of whatever it
     * indexes.
     */
    private int nextRankIndex;

    //Particle Effects
    private ParticleEffectPool opponentParticleEffectPool;
    /**
     * opponentParticleEffectPool is a separate pool, while each effect below is a single instance.
     * Starting one of those singles again restarts that same effect instead of adding a second
     * copy.
     */
    private ParticleEffect opponentParticleEffect, particleEffectEntrance, particleEffectFriendBoostSmoke, particleEffectEntrance2,
            particleEffectBoostSmoke, particleEffectOpponentEntrance, particleEffectOpponentEntrance2, particleEffectGround,particleEffectLittleFire,
            particleEffectExplosion1, particleEffectExplosion2, particleEffectExplosion3, particleEffectExplosion4, particleEffectDeadSmoke, particleEffectGameOverFailed,
            particleEffectGameOverWin1, particleEffectGameOverWin2,particleEffectExplosionSmoke1,particleEffectExplosionSmoke2,particleEffectExplosionSmoke3,particleEffectExplosionSmoke4, particleEffectSpark;

    //Camera
    private TeamPlayer dummyTeamPlayer;
    private PostProcessor postProcessor;

    //Menu Drawing Values
    private Value stampX, stampY, stampWidth, stampHeight;


    //Colors
    private Color playerBodyColor, onlineOpponentDebrisColor, onlineEnemyDebrisColor, onlinePeripheryColor, friendBodyColor;
    /**
     * Every animation here shares one declared type, so nothing in the declaration ties a field to
     * a particular set of frames.
     */
    private Animation redBeaconAnimation, enemyLightAnimation,lightAnimationPlayer,timerAnimation, pauseMenuDialog, glowAnimation,ballAnimation, playerWinAnimation,
                      searchLightAnimation,bombRedLightAnimation,psShockAnimation, enemyIncapAnimation,psShockNotif,lamppostLightAnimation,powersourceLight1Animation,
                      powersourceLight2Animation,floodLightAnimation, heatwaveAnimation, teamPlayerHudAnimation, foulplayHudAnimation, enemyHudAnimation, rivalHudAnimation,
                      bombHudAnimation, bouncepadShadowAnimation, endlessScoreAnimation, endlessRewardAnimation, bouncepadAnimation, gameplayPerformanceTutorial;
    /**
     * Each of these starts at zero, so an animation whose frame is chosen from one of them begins
     * on its first frame. Keeping a separate value per HUD animation lets one be reset without
     * moving the others.
     */
    private float timerAnimRuntime, enemyhudAnimRuntime, rivalHudAnimRuntime,bombHudAnimRuntime,heatwaveHudAnimRuntime;
    /**
     * This starts false until set, so anything gated on it stays off at first.
     */
    private boolean bombHudAnimationStatus;

    //Multiplayer
    private ArrayList<OpponentMachine> multiplayerMachines, opponentMachines, friendMachines;

    //Objects
    private ArrayList<Enemy> enemies;
    /**
     * Each object kind gets its own list, and each list starts as null until it is created. A draw
     * loop over a list that was never created fails, whereas an empty list simply draws nothing.
     */
    private ArrayList<Spinner> spinners;
    private ArrayList<Pyro> pyros;
    private ArrayList<Piston> pistons;
    private ArrayList<Barrel> barrel;
    private ArrayList<RedBeacon> redBeacons;
    private ArrayList<TextureRegion> localProfileImages;
    /**
     * groundMark and groundObjects both hold GroundMark, so the type alone does not tell which
     * list an item belongs in. Adding to the wrong one only changes which list it is drawn from.
     */
    private ArrayList<GroundMark> groundMark, groundObjects;
    private ArrayList<Debris> debris;
    private ArrayList<Cardboard> cardboard;
    private ArrayList<Bouncepad> bouncepads;
    private ArrayList<Cone> cones;
    private ArrayList<Bomb> bombs;
    private ArrayList<Lamppost> lampposts;

    //Buttons
    private ArrayList<Button> buttons;
    private Vector2 joystickCentre;

    //SOUNDS
    public static Music gameplayMusic, gameplayMusicFace2Face, gameplayMusicFourth, gameplayMusicThird;
    /**
     * These Sound fields and the Music fields just above are static, so every GameRenderer
     * instance shares one set. Assigning or disposing one through any renderer changes it for all
     * renderers. Being public, they can also be played from any class without holding a renderer.
     */
    public static Sound pistonSound, ballEntrance, ballWarning, box, rubbleSound, rubberHit, playerJump, coneSound, lamppostLightFlickerSound,
                        powerPick, bombReady, bombExplode, boxExplosion, stamp, countingSound, carnageRewardMoney, smokeMachine, heatwaveEntry,
                        crowdHowl, crowdClap, crowdBoo, crowdGroan, crowdGroan2, crowdGroan3, crowdGroan4, crowdOoh, crowdApplause, personGroan, alertRing,
                        enemyEngineUpSound, enemyIncapSound, enemyScreech,barrier, bouncePadSound, playerEnemyHit1, playerEnemyHit2, playerEnemyHit3,
                        playerEnemyHit4, playerTeamPlayerHit, powerSourceHit, timerBeeps, playerRevUpEngine, barrelSound, shieldPackBreak,
                        enemyExplosion, playerTorque, jumpLand, spark1, spark2, spark3, earRinging, buttonClick, cutterSound;

    //Textures
    public TextureRegion explosiveBox, opponentTwoNormal, opponentTwoShadow, opponentTwoDamageOne, opponentTwoDamageTwo,
            opponentOneNormal, opponentOneShadow, opponentOneDamageOne, opponentOneDamageTwo, powerShadow, leftRotate, rightRotate,
            friendMachineNormal, friendMachineShadow, friendMachineDamageOne, friendMachineDamageTwo,
            nameAndImageHud,explosionMark,searchLamp,searchLampRight,inflictDamageMark1,inflictDamageMark2,
            powerBar, debrisType1, debrisType2,
            debrisType3, joystickBase, joystickNub, buttonLeft, buttonRight, bombBase, redBeaconBase,
            pillar, cone, powersource,powersourceGrid, powersourceLight1, powersourceLight2,lamppostNormal,lamppostLight,lamppostShadowNormal,lamppostInverted,lamppostShadowInverted,
            playerNormal, playerShadow, playerDamageOne, playerDamageTwo, carTrash, caravanShadow, caravan, caravanTwo,
            explosiveBoxDamage, caravanTwoShadow, tent, tentShadow, cardboardShadow, oneTimer, debrisType1Shadow, debrisType2Shadow,
            debrisType3Shadow, cardboardDamage, chalkArrow, bigBush, bigBushShadow, shrubOne,shrubOneShadow,shrubTwo,
            shrubTwoShadow,shrubThree,shrubThreeShadow, pickupVan, pickupVanShadow, pickupVan2, pickupVan2Shadow, noGlow, greenGlow,
            powersourceShadow, powersourceDamage, powersourceDamageShadow, ballLaunchpadLights, ballHolder, ballShadow, barrelOkayLBlue, barrelOkayBlue, barrelDamageLBlue,
            barrelDamageBlue, ironBox,ironBoxShadow,ironBarrierVert, ironBarrierHori, ironBarrierVertShadow, ironBarrierShadow,orangeBarrier,orangeBarrierShadow, rodBarrierVert, rodBarrierHori,
            rodBarrierVertShadow, rodBarrierShadow, pistonShadow, pistonInvertedShadow, piston, pistonInverted, pistonClamp, barrierWhiteHorizontal, barrierShadowHorizontal,
            pistonInvertedClamp, pistonStrip, player, cutter, cutterShadow, barrierWhiteVertical, barrierShadowVertical,
            background, arrowRing, floodLamp,floodLampLights, swipeControl, bombGrid,
            explosiveIcon, shockIcon, powersourcePowerBar,powersourcePowerHud, teamPlayerShadow, teamPlayerNormal,shieldPack,spiderShadow,spiderNormal,
            teamPlayerDecal,
            teamPlayer,playerDecal, rocketFlame, perpShadow,perpNormal, spillMarks,cutterGrid, timerBackground,
            enemy,
            playerProfileImage,
            ballLaunchpad,ballLaunchpad2,
            foulplayRestart,
            ballLaunchpad2Lights,
            fastEasyNormal,fastEasyShadow,fastEasyDamageOne,fastEasyDamageTwo,slowDamageOne,slowDamageTwo,slowNormal,slowShadow,spiderDamageOne,spiderDamageTwo,
            teamPlayerDamageOne, teamPlayerDamageTwo, threeTimer,bombLights1, bombLights2,bombLights3,bombLights4,bombLightRed,powerHud,bombLights5,
            F12D0Normal, F12D0Shadow, F12D0DamageOne, F12D0DamageTwo, F12D2Normal, F12D2Shadow, F12D2DamageOne, F12D2DamageTwo,
            F12D3Normal, F12D3Shadow, F12D3DamageOne, F12D3DamageTwo, barrelOkay, barrelDamage, barrelShadow, beaconLamp, beaconLight, beaconPost,
            bombBody, bombShadow, bouncepad, bouncepadShadow, bullet, cardboardOkay, coneShade, coneShadow, donutMark, donutMark2,
            enemyArrow, enemyLight, enemyReward, friendDecal, goButton, greyBarrier, greyBarrierShadow, ironBenchShadow, marqueePanel,
            opponentNormal, panzer, perpDamageOne, perpDamageTwo, playerOneLight, playerShield, pyro, pyroShadow, repairIcon,
            rubble1, rubble2, rubble3, rubble4, rubble5, searchLampLights, shieldIcon, spinner, spinnerShadow, teamPlayerPowerHud;

    /**
     * Unlike the public TextureRegion block above, these regions are private. Only this class can
     * read or swap them, so code elsewhere cannot draw the dialogs, stamps and HUD panels
     * directly.
     */
    private TextureRegion bombHud, cameraButton, rewardPanel, nextButton,nextButtonPressed,previousButton, previousButtonPressed, buttonControl, fb, fbScore, fbNextRankScore,
            boxDialog, airboltTutorial, survivorTutorial, rookieIcon, rebelIcon, maniacIcon, killshot, outlawIcon,
            teamRivalTutorial01,teamRivalTutorial02,detonatorTutorial, fbShareButton, hintsBg2, foulplayHud, teamPlayerHud, enemyHud, rivalHud,heatwaveHud,
            foulplayTutorial, failedStamp, levelClearedStamp, enemyShadow,noButton,
            pauseMenuBackground,meanTips,endlessScoreHud,endlessRewardHud,highScoreHud, okayButtonPress, okayButton, scorePanel, carnageTutorial03,
            backgroundEmpty,carnageTutorial01, carnageTutorial02,soundOn,cashButton, carnageTutorial04,carnageTutorial05, continueButtonActive,
            continueButtonInactive,restartButtonActive,restartButtonInactive,adPanelBackgroundCarnage,backgroundEmptyCarnageMode,backgroundEndless, buy300Button, buy600Button,
            frame1Dialog, frame2Dialog, frame3Dialog,frame4Dialog,frame5Dialog, highSpeed,
            resumeButton,resumeButtonPressed,soundOff,
            screenOverlay, gameOverBackground, exitButton,exitButtonPressed,hintsBg1, hintsBg3, hintsPanel,
            fbNoConnecton,textBar,continuePanel,
            noPressedButton, cashPressedButton, scorePanelContinueMenu, threeButtons,
            bullyIcon, controlDialog, controlDialogButtons, currencyPanel, enemyNormal, enemyDamageOne, enemyDamageTwo, enterCodeButton,
            highQuality, pauseButtonActive, pauseButtonInactive, pauseMenuHud, reaperIcon;
}
