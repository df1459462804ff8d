package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Pyro;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

public class GameRenderer {

    private SpriteBatch batcher;// Main renderer

    private GameWorld world;

    private Player dummyPlayer;
    private TeamPlayer dummyTeamPlayer;
    private ArrayList<Enemy> enemies;
    private ArrayList<OpponentMachine> friendMachines;
    private ArrayList<OpponentMachine> opponentMachines;
    private ArrayList<OpponentMachine> multiplayerMachines;
    private ArrayList<Pyro> pyros;

    private Vector2 bombExplosionLocation;
    private Vector2 explosionLocation1;
    private Vector2 explosionLocation2;
    private Vector2 explosionLocation3;

    private float marqueeX;
    private float marqueeVelocity;

    private ParticleEffect particleEffectSpark;

    private ParticleEffect particleEffectEntrance;
    private ParticleEffect particleEffectEntrance2;
    private ParticleEffect particleEffectOpponentEntrance;
    private ParticleEffect particleEffectOpponentEntrance2;
    private ParticleEffect particleEffectBoostSmoke;
    private ParticleEffect particleEffectFriendBoostSmoke;
    /**
     * Indexed by position in opponentMachines and in multiplayerMachines alike.
     */
    private ArrayList<ParticleEffect> opponentParticleEffectBoostSmokeList;

    private ParticleEffect particleEffectExplosion1;
    private ParticleEffect particleEffectExplosion2;
    private ParticleEffect particleEffectExplosion3;
    private ParticleEffect particleEffectExplosion4;
    /**
     * Slots are handed out in order: player, team player, opponents, friends, multiplayer
     * machines, but only to those that are smoking.
     */
    private ArrayList<ParticleEffect> particleEffectDeadSmokeList;
    /**
     * Slot 0 is for dummyPlayer. Later slots go in order to opponents and friends in endless mode,
     * then multiplayer machines, then enemies still entering in endless mode.
     */
    private ArrayList<ParticleEffect> particleEffectGroundList;


    private ParticleEffect particleEffectExplosionSmoke1;
    private ParticleEffect particleEffectExplosionSmoke4;
    private ParticleEffect particleEffectExplosionSmoke2;
    private ParticleEffect particleEffectExplosionSmoke3;

    private boolean showEntranceFirework;
    private boolean showOpponentEntranceFirework;
    /**
     * The dead explosion flags and their smoke flags pair by number with explosionLocation1 to 3.
     * The bomb flags use bombExplosionLocation.
     */
    private boolean bombExplosion,deadExplosion1,deadExplosion2,deadExplosion3,bombExplosionSmoke,deadExplosionSmoke1,deadExplosionSmoke2,deadExplosionSmoke3;
    private boolean showSparks;

    private boolean boostSmokeOffset,friendBoostSmokeOffset,opponentBoostSmokeOffset;
    private float boostSmokeOffsetValue = 0;
    private float friendBoostSmokeOffsetValue = 0;
    private float opponentBoostSmokeOffsetValue = 0;

    /**
     * Draws through batcher, so it must be called between batcher.begin() and end().
     */
    public void drawParticleEffectBelow (float delta){
        //-----------------------WRECKAGE EXPLOSION------------------------------------//
        if(deadExplosion1) {
            // Only the first emitter is moved; other emitters in this effect keep their own
            // position.
            particleEffectExplosion1.getEmitters().first().setPosition(explosionLocation1.x, explosionLocation1.y);
            particleEffectExplosion1.draw(batcher, delta);
            // The smoke flag is raised on every frame the explosion draws. drawParticleEffectAbove
            // then starts the wreckage smoke with the explosion and keeps it going after the
            // explosion ends, until the smoke completes on its own.
            deadExplosionSmoke1 = true;
            if(particleEffectExplosion1.isComplete()){
                deadExplosion1 = false;
                // Resetting on completion lets the next trigger of deadExplosion1 play from the
                // beginning.
                particleEffectExplosion1.reset();
            }
        }

        if(deadExplosion2) {
            particleEffectExplosion2.getEmitters().first().setPosition(explosionLocation2.x, explosionLocation2.y);
            particleEffectExplosion2.draw(batcher, delta);
            deadExplosionSmoke2 = true;
            if(particleEffectExplosion2.isComplete()){
                deadExplosion2 = false;
                particleEffectExplosion2.reset();
            }
        }

        if(deadExplosion3) {
            particleEffectExplosion3.getEmitters().first().setPosition(explosionLocation3.x, explosionLocation3.y);
            particleEffectExplosion3.draw(batcher, delta);
            deadExplosionSmoke3 = true;
            if(particleEffectExplosion3.isComplete()){
                deadExplosion3 = false;
                particleEffectExplosion3.reset();
            }
        }

        //-------------------------------------------------------------------------------//

        if(showSparks){
            // No position is set here, so the sparks draw wherever they were last placed.
            particleEffectSpark.draw(batcher, delta);
            if(particleEffectSpark.isComplete()){
                particleEffectSpark.reset();
                showSparks = false;
            }
        }


        //------------------Other Less Important Particle Effects-------------------//
        if (!PreferenceHandler.getHighPerformanceEnabled()) {
            // Dead smoke slots are taken only by bodies that are smoking, so the smokers are
            // packed from slot 0. The list must hold as many entries as there can be smokers at
            // once.
            int deadSmokeStartIndex = 0;
            // Slot 0 of the ground list is kept for dummyPlayer; every other body pre-increments
            // before use. In endless mode the list needs at least 1 + opponents + friends +
            // multiplayer machines entries, since only the enemy loop checks the bound. For
            // example, 3 opponents, 1 friend and no multiplayer machines use slots 0 to 4.
            int deadGroundStartIndex = 0;

            //Ground Dust effect for dummyPlayer
            if((world.isMultiplayerMode() ) || world.isEndlessMode()){
                if (getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1.52) {
                    //Ground Dust
                    particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(dummyPlayer.getX(), dummyPlayer.getY());
                    particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                    // Above 1.52 the dust loops: a finished effect is reset and started again on
                    // the same frame.
                    if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                        particleEffectGroundList.get(deadGroundStartIndex).reset();
                        particleEffectGroundList.get(deadGroundStartIndex).start();
                    }
                } else {
                    if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                        particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(dummyPlayer.getX(), dummyPlayer.getY());
                        particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);
                    }
                }
            }

            //Dead Smoke
            if (dummyPlayer.getLifeInGrades() <= 1) {
                particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(dummyPlayer.getX(), dummyPlayer.getY());
                particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                // start() without reset() restarts the smoke, so it repeats for as long as the
                // condition holds.
                if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete()) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                }

                deadSmokeStartIndex += 1;
            }

            //Dead Smoke
            if (world.getIsTeamPlayer() && !dummyTeamPlayer.getIsAlive()) {
                particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(dummyTeamPlayer.getX(), dummyTeamPlayer.getY());
                particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete()) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                }
                deadSmokeStartIndex += 1;
            }

            //Opponent Machines
            for (int i = 0; i < opponentMachines.size(); i++) {

                if(world.isEndlessMode()){
                    //Ground Dust
                    deadGroundStartIndex = deadGroundStartIndex + 1;

                    if (getResultant(opponentMachines.get(i).getBody().getLinearVelocity()) > 1.52) {
                        particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(opponentMachines.get(i).getX(), opponentMachines.get(i).getY());
                        particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                        if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                            particleEffectGroundList.get(deadGroundStartIndex).reset();
                            particleEffectGroundList.get(deadGroundStartIndex).start();
                        }
                    } else {
                        if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                            particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(opponentMachines.get(i).getX(), opponentMachines.get(i).getY());
                            particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);
                        }
                    }
                }


                if (!opponentMachines.get(i).getIsAlive()) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(opponentMachines.get(i).getX(), opponentMachines.get(i).getY());
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                    if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete()) {
                        particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                    }
                    deadSmokeStartIndex += 1;
                }
            }

            //Friend Machines
            for (int i = 0; i < friendMachines.size(); i++) {

                if(world.isEndlessMode()){
                    //Ground Dust
                    deadGroundStartIndex = deadGroundStartIndex + 1;
                    if (getResultant(friendMachines.get(i).getBody().getLinearVelocity()) > 1.52) {
                        particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(friendMachines.get(i).getX(), friendMachines.get(i).getY());
                        particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                        if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                            particleEffectGroundList.get(deadGroundStartIndex).reset();
                            particleEffectGroundList.get(deadGroundStartIndex).start();
                        }
                    } else {
                        if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                            particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(friendMachines.get(i).getX(), friendMachines.get(i).getY());
                            particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);
                        }
                    }
                }

                if (friendMachines.get(i).getLifeInGrades() <= 1) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(friendMachines.get(i).getX(), friendMachines.get(i).getY());
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                    if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete()) {
                        particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                    }
                    deadSmokeStartIndex += 1;
                }
            }

            //Multiplayer Machines
            for (int i = 0; i < multiplayerMachines.size(); i++) {

                //Ground Dust
                deadGroundStartIndex = deadGroundStartIndex + 1;

                if (getResultant(multiplayerMachines.get(i).getBody().getLinearVelocity()) > 1.52) {
                    particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY());
                    particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                    if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                        particleEffectGroundList.get(deadGroundStartIndex).reset();
                        particleEffectGroundList.get(deadGroundStartIndex).start();
                    }
                } else {
                    if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                        particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY());
                        particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);
                    }
                }

                if (multiplayerMachines.get(i).getLifeInGrades() <= 1) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY());
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                    if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete())
                        particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                    deadSmokeStartIndex += 1;
                }
            }

            if(world.isEndlessMode()) {
                for (int i = 0; i < enemies.size(); i++) {
                    if (!enemies.get(i).getEntryStatus()) {
                        deadGroundStartIndex = deadGroundStartIndex + 1;
                        // When the ground list runs out, the index steps back and that enemy gets
                        // no dust. Every later enemy hits the same bound, so only the first
                        // enemies that fit are covered.
                        if(deadGroundStartIndex > particleEffectGroundList.size()-1){
                            deadGroundStartIndex = deadGroundStartIndex - 1;
                        }else{
                            if (getResultant(enemies.get(i).getBody().getLinearVelocity()) > 1.52) {
                                particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(enemies.get(i).getX(), enemies.get(i).getY());
                                particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                                if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                                    particleEffectGroundList.get(deadGroundStartIndex).reset();
                                    particleEffectGroundList.get(deadGroundStartIndex).start();
                                }
                            } else {
                                if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                                    particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(enemies.get(i).getX(), enemies.get(i).getY());
                                    particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                                }
                            }
                        }
                    }
                }
            }

            //Boost smoke offsets
            if(boostSmokeOffset){
                boostSmokeOffsetValue = 13;
            }else{
                boostSmokeOffsetValue = 0;
            }
            if(friendBoostSmokeOffset){
                friendBoostSmokeOffsetValue = 13;
            }else{
                friendBoostSmokeOffsetValue = 0;
            }
            if(opponentBoostSmokeOffset){
                opponentBoostSmokeOffsetValue = 7;
            }else{
                opponentBoostSmokeOffsetValue = 5;
            }

            particleEffectBoostSmoke.getEmitters().first().setPosition(dummyPlayer.getX(), dummyPlayer.getY()+boostSmokeOffsetValue);
            particleEffectBoostSmoke.draw(batcher, delta);
            if(particleEffectBoostSmoke.isComplete()){

                particleEffectBoostSmoke.start();
            }

            // Only the first friend machine gets boost smoke. Its position comes from
            // world.getFriendMachines(), not from the friendMachines field.
            if(world.getFriendMachines().size() > 0) {
                OpponentMachine dummyFriendMachine = world.getFriendMachines().get(0);
                particleEffectFriendBoostSmoke.getEmitters().first().setPosition(dummyFriendMachine.getX(), dummyFriendMachine.getY() + friendBoostSmokeOffsetValue);
                particleEffectFriendBoostSmoke.draw(batcher, delta);
                if (particleEffectFriendBoostSmoke.isComplete()) {
                    particleEffectFriendBoostSmoke.start();
                }
            }

            OpponentMachine dummyOppo;

            // This loop and the multiplayer loop below both index from 0. Slot i of the boost
            // smoke list serves opponent i and multiplayer machine i, so the list must be at least
            // as long as the longer of the two.
            for(int i = 0; i< opponentMachines.size();i++){
                dummyOppo = opponentMachines.get(i);
                opponentParticleEffectBoostSmokeList.get(i).getEmitters().first().setPosition(dummyOppo.getX(), dummyOppo.getY()+opponentBoostSmokeOffsetValue);
                opponentParticleEffectBoostSmokeList.get(i).draw(batcher, delta);
                if(opponentParticleEffectBoostSmokeList.get(i).isComplete()){
                    opponentParticleEffectBoostSmokeList.get(i).start();
                }
            }

            for(int i = 0; i< multiplayerMachines.size();i++){
                dummyOppo = multiplayerMachines.get(i);
                opponentParticleEffectBoostSmokeList.get(i).getEmitters().first().setPosition(dummyOppo.getX(), dummyOppo.getY()+opponentBoostSmokeOffsetValue);
                opponentParticleEffectBoostSmokeList.get(i).draw(batcher, delta);
                if(opponentParticleEffectBoostSmokeList.get(i).isComplete()){
                    opponentParticleEffectBoostSmokeList.get(i).start();
                }
            }
        }
    }

    /**
     * Draws through batcher, so it must be called between batcher.begin() and end(). Effects drawn
     * later in the same batch appear on top of earlier ones.
     */
    public void drawParticleEffectAbove (float delta){

        if (!PreferenceHandler.getHighPerformanceEnabled()) {
            // While pyros is empty, the flag stays set and the fireworks wait rather than being
            // cancelled.
            if (showEntranceFirework && pyros.size() > 0) {
                particleEffectEntrance.draw(batcher, delta);
                particleEffectEntrance2.draw(batcher, delta);
                // Both halves are reset together, and only once both are complete, so the shorter
                // one does not restart on its own.
                if (particleEffectEntrance2.isComplete()) {
                    if (particleEffectEntrance.isComplete()) {
                        particleEffectEntrance2.reset();
                        particleEffectEntrance.reset();
                        showEntranceFirework = false;
                    }
                }
            }

            if (showOpponentEntranceFirework && pyros.size() > 0) {
                particleEffectOpponentEntrance.draw(batcher, delta);
                particleEffectOpponentEntrance2.draw(batcher, delta);
                if (particleEffectOpponentEntrance2.isComplete()) {
                    if (particleEffectOpponentEntrance.isComplete()) {
                        particleEffectOpponentEntrance2.reset();
                        particleEffectOpponentEntrance.reset();
                        showOpponentEntranceFirework = false;
                    }
                }
            }
        }

        //-------------------------------------EXPLOSIONS EFFECT--------------------------------------------//
        if(bombExplosion) {
            particleEffectExplosion4.getEmitters().first().setPosition(bombExplosionLocation.x, bombExplosionLocation.y);
            particleEffectExplosion4.draw(batcher, delta);
            // Raised on every frame of the bomb explosion. The smoke below draws in the same
            // frame, on top of the explosion, and outlasts it until its own completion.
            bombExplosionSmoke = true;
            if(particleEffectExplosion4.isComplete()){
                bombExplosion = false;
                particleEffectExplosion4.reset();
            }
        }

        //-------------------------------------- BOMB EXPLOSION SMOKE EFFECT-------------------------------------//
        if(bombExplosionSmoke) {
            particleEffectExplosionSmoke4.getEmitters().first().setPosition(bombExplosionLocation.x, bombExplosionLocation.y);
            particleEffectExplosionSmoke4.draw(batcher, delta);
            if(particleEffectExplosionSmoke4.isComplete()){
                bombExplosionSmoke = false;
                particleEffectExplosionSmoke4.reset();
            }
        }

        //----------------------------------WRECKAGE SMOKE EFFECT------------------------------------------//
        if(deadExplosionSmoke1) {
            particleEffectExplosionSmoke1.getEmitters().first().setPosition(explosionLocation1.x, explosionLocation1.y);
            particleEffectExplosionSmoke1.draw(batcher, delta);
            if(particleEffectExplosionSmoke1.isComplete()){
                deadExplosionSmoke1 = false;
                particleEffectExplosionSmoke1.reset();
            }
        }

        if(deadExplosionSmoke2) {
            particleEffectExplosionSmoke2.getEmitters().first().setPosition(explosionLocation2.x, explosionLocation2.y);
            particleEffectExplosionSmoke2.draw(batcher, delta);
            if(particleEffectExplosionSmoke2.isComplete()){
                deadExplosionSmoke2 = false;
                particleEffectExplosionSmoke2.reset();
            }
        }

        if(deadExplosionSmoke3) {
            particleEffectExplosionSmoke3.getEmitters().first().setPosition(explosionLocation3.x, explosionLocation3.y);
            particleEffectExplosionSmoke3.draw(batcher, delta);
            if(particleEffectExplosionSmoke3.isComplete()){
                deadExplosionSmoke3 = false;
                particleEffectExplosionSmoke3.reset();
            }
        }
    }



    //----------------------------Main Drawing Function----------------------------------------
	/*
	 * Draws the HUD and menus that belong to the current game state.
	 */
    public void drawInformation(float delta, float runtime) {
        GameWorld.GAMESTATE gs = world.getGameState();

        switch (gs) {
            case RUNNING:
                drawControls();
                drawGameMenu(delta, runtime);
                // The marquee moves left by marqueeVelocity*delta per frame and stops drawing once
                // x reaches -1100 or less. For example, at 200 units/s with delta 0.016 it moves
                // 3.2 units a frame, and it takes 5.5 s to travel from x = 0 to -1100. It only
                // moves in RUNNING, so pausing freezes it.
                if(marqueeX> -1100){
                    marqueeX = marqueeX - (marqueeVelocity*delta);
                    drawObjectiveMarquee();
                }
                break;
            case PAUSED:
                drawPauseMenu();
                break;
            case GAMEOVER:
                drawGameOverMenu(delta);
                break;
            case CONTINUE:
                drawContinueMenu(delta);
                break;
            case TUTORIALDISPLAY:
                drawTutorial(delta);
                break;
            case SHOPMODEDISPLAY:
                drawShopMenu();
                break;
            case TWOSECONDTIMER:
                drawTwoSecondTimer();
                break;
            // Any other state draws nothing here.
            default:
                break;
        }

    }
}
