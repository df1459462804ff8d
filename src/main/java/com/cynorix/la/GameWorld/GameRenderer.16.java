package com.cynorix.la.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.cynorix.la.gameobjects.Pyro;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

/**
 * Owns every particle effect and font used while drawing a game. initParticleEffects creates the
 * effects, and disposeParticleEffectsAndFonts releases them together with the fonts.
 */
public class GameRenderer {

	private ParticleEffect particleEffectSpark;
	private ParticleEffect particleEffectEntrance;
	private ParticleEffect particleEffectEntrance2;
	private ParticleEffect particleEffectOpponentEntrance;
	private ParticleEffect particleEffectOpponentEntrance2;
	private ArrayList<ParticleEffect> opponentParticleEffectBoostSmokeList;
	private ParticleEffect opponentParticleEffect;
	private ParticleEffectPool opponentParticleEffectPool;
	private ParticleEffect particleEffectBoostSmoke;
	private ArrayList<ParticleEffect> particleEffectDeadSmokeList;

	private ParticleEffect particleEffectLittleFire;

	private ParticleEffect particleEffectDeadSmoke;
	private ArrayList<ParticleEffect> particleEffectGroundList ;
	private ParticleEffect particleEffectGround;
	private ParticleEffect particleEffectFriendBoostSmoke;
	private ParticleEffect particleEffectExplosion1;
	private ParticleEffect particleEffectExplosion2;
	private ParticleEffect particleEffectExplosion3;
	private ParticleEffect particleEffectExplosion4;
	private ParticleEffect particleEffectExplosionSmoke1;
	private ParticleEffect particleEffectExplosionSmoke2;
	private ParticleEffect particleEffectExplosionSmoke3;
	private ParticleEffect particleEffectExplosionSmoke4;
	private ParticleEffect particleEffectGameOverFailed;
	private ParticleEffect particleEffectGameOverWin1;
	private ParticleEffect particleEffectGameOverWin2;


	/**
	 * Tint colours are RGB components in the 0..1 range, so 242 / 255 gives about 0.949.
	 */
	private float[] blueBoostSmokeColor = { (float) 0 / 255, (float) 39 / 255, (float) 242 / 255 };

	private float[] powerBoostSmokeColor = { 0.44f, (float) 0 / 255, (float) 0 / 255 };

	/**
	 * These components are divided by 256, so 255 gives about 0.996 rather than 1.0.
	 */
	private float[] rivalBoostSmokeColor = { (float) 255 / 256, (float) 60 / 256, (float) 23 / 256 };

	private GameWorld world;

	private ArrayList<Pyro> pyros;

	private BitmapFont font12, font10, montRegular, font7, fontBlack14, font16, font30, font33, fontB33;
	private BitmapFont montLight;

	/**
	 * Call this only after initParticleEffects has run. Every effect disposed here is
	 * dereferenced, and the lists are iterated, so the fields must already be set.
	 */
	public void disposeParticleEffectsAndFonts() {
		// dispose of particle effects
		particleEffectSpark.dispose();
		particleEffectEntrance.dispose();
		particleEffectEntrance2.dispose();
		particleEffectOpponentEntrance.dispose();
		particleEffectOpponentEntrance2.dispose();
		particleEffectBoostSmoke.dispose();
		particleEffectFriendBoostSmoke.dispose();
		for (int i = 0; i < opponentParticleEffectBoostSmokeList.size(); i++) {
			opponentParticleEffectBoostSmokeList.get(i).dispose();
		}
		for (int i = 0; i < particleEffectDeadSmokeList.size(); i++) {
			particleEffectDeadSmokeList.get(i).dispose();
		}
		for (int i = 0; i < particleEffectGroundList.size(); i++) {
			particleEffectGroundList.get(i).dispose();
		}
		particleEffectDeadSmoke.dispose();
		particleEffectGround.dispose();

		// opponentParticleEffect is only created when opponent or multiplayer machines exist.
		// Otherwise it is still null here, and the catch absorbs the resulting exception.
		try {
			opponentParticleEffect.dispose();
		} catch (Exception e) {
		}
		particleEffectExplosion1.dispose();
		particleEffectExplosion2.dispose();
		particleEffectExplosion3.dispose();
		particleEffectExplosion4.dispose();
		particleEffectExplosionSmoke1.dispose();
		particleEffectExplosionSmoke2.dispose();
		particleEffectExplosionSmoke3.dispose();
		particleEffectExplosionSmoke4.dispose();
		particleEffectGameOverFailed.dispose();
		particleEffectGameOverWin1.dispose();
		particleEffectGameOverWin2.dispose();

		// The little fire effect is only created in endless mode, so this check must agree with
		// the one used at init.
		if (world.isEndlessMode()) {
			particleEffectLittleFire.dispose();
		}

		// dispose of the fonts!
		font7.dispose();
		font12.dispose();
		font10.dispose();
		font30.dispose();
		font33.dispose();
		fontB33.dispose();
		fontBlack14.dispose();
		font16.dispose();
		montLight.dispose();
		montRegular.dispose();

	}

	/**
	 * Effects load from internal files, and their images resolve against the internal root given
	 * by the empty path. The lists are appended to and never cleared, so a second call adds more
	 * entries.
	 */
	public void initParticleEffects() {

		// particle effects
		particleEffectSpark = new ParticleEffect();
		particleEffectSpark.load(Gdx.files.internal("crashEffect"), Gdx.files.internal(""));

		particleEffectSpark.start();

		particleEffectEntrance = new ParticleEffect();
		particleEffectEntrance.load(Gdx.files.internal("entranceEffect4"), Gdx.files.internal(""));

		// The emitter is placed one radius right of and one radius below the pyro's x and y. For
		// example, x=100, y=50 and radius 20 give (120, 70).
		if (pyros.size() > 0) {
			ParticleEmitter emitter = particleEffectEntrance.getEmitters().first();

			float x = world.getPyros().get(0).getX() + world.getPyros().get(0).getRadius();
			float y = world.getPyros().get(0).getY();
			emitter.setPosition(x, y + world.getPyros().get(0).getRadius());
		}
		particleEffectEntrance.start();

		particleEffectEntrance2 = new ParticleEffect();
		particleEffectEntrance2.load(Gdx.files.internal("entranceEffect4"), Gdx.files.internal(""));

		if (pyros.size() > 0) {
			ParticleEmitter emitter1 = particleEffectEntrance2.getEmitters().first();

			float x1 = world.getPyros().get(1).getX() + world.getPyros().get(1).getRadius();
			float y1 = world.getPyros().get(1).getY();
			emitter1.setPosition(x1, y1 + world.getPyros().get(1).getRadius());

		}
		particleEffectEntrance2.start();

		particleEffectOpponentEntrance = new ParticleEffect();
		particleEffectOpponentEntrance.load(Gdx.files.internal("entranceEffect4"), Gdx.files.internal(""));

		// Opponent entrances are only positioned when exactly four pyros exist. Otherwise they
		// start wherever the effect file places them.
		if (pyros.size() == 4) {
			ParticleEmitter emitter2 = particleEffectOpponentEntrance.getEmitters().first();

			float x2 = world.getPyros().get(2).getX() + world.getPyros().get(2).getRadius();
			float y2 = world.getPyros().get(2).getY();
			emitter2.setPosition(x2, y2 + world.getPyros().get(2).getRadius());

		}
		particleEffectOpponentEntrance.start();

		particleEffectOpponentEntrance2 = new ParticleEffect();
		particleEffectOpponentEntrance2.load(Gdx.files.internal("entranceEffect4"), Gdx.files.internal(""));

		if (pyros.size() == 4) {
			ParticleEmitter emitter3 = particleEffectOpponentEntrance2.getEmitters().first();

			float x3 = world.getPyros().get(3).getX() + world.getPyros().get(3).getRadius();
			float y3 = world.getPyros().get(3).getY();
			emitter3.setPosition(x3, y3 + world.getPyros().get(3).getRadius());

		}
		particleEffectOpponentEntrance2.start();

		// one effect per machine; a count of -1 reserves three extra
		int effectsAmount = 1 + world.getMaxOpponentMachines() + world.getMaxFriendMachines() + world.getMaxMultiplayerMachines();
		if (world.getMaxOpponentMachines() == -1) {
			effectsAmount += 3;
		}
		if (world.getMaxFriendMachines() == -1) {
			effectsAmount += 3;
		}
		if (world.getIsTeamPlayer()) {
			effectsAmount += 1;
		}

		particleEffectDeadSmoke = new ParticleEffect();
		particleEffectDeadSmoke.load(Gdx.files.internal("playerDeadSmoke"), Gdx.files.internal(""));

		// The pool starts empty, so each obtain builds a new copy of the template rather than
		// reusing one.
		ParticleEffectPool deadSmokePool = new ParticleEffectPool(particleEffectDeadSmoke, 0, effectsAmount);

		for (int i = 0; i < effectsAmount; i++) {
			particleEffectDeadSmokeList.add(deadSmokePool.obtain());
		}

		particleEffectGround = new ParticleEffect();
		particleEffectGround.load(Gdx.files.internal("groundDustEffect"), Gdx.files.internal(""));

		ParticleEffectPool groundEffectPool = new ParticleEffectPool(particleEffectGround, 0, effectsAmount);
		float[] groundEffectColor = { world.getGroundEffectColor().r, world.getGroundEffectColor().g, world.getGroundEffectColor().b, world.getGroundEffectColor().a };

		// Endless mode always gets six ground effects. Other modes get one per multiplayer machine
		// plus one for the player. A pool's max only limits how many freed effects it keeps, so
		// obtaining past effectsAmount still succeeds.
		if (world.isEndlessMode()) {
			for (int i = 0; i < 6; i++) {
				particleEffectGroundList.add(groundEffectPool.obtain());
				particleEffectGroundList.get(i).getEmitters().first().getTint().setColors(groundEffectColor);
			}
		} else {
			for (int i = 0; i < world.getMaxMultiplayerMachines() + 1; i++) {
				particleEffectGroundList.add(groundEffectPool.obtain());
				particleEffectGroundList.get(i).getEmitters().first().getTint().setColors(groundEffectColor);
			}
		}

		particleEffectExplosion1 = new ParticleEffect();
		particleEffectExplosion1.load(Gdx.files.internal("explosionEffect"), Gdx.files.internal(""));
		particleEffectExplosion1.start();

		particleEffectExplosion2 = new ParticleEffect();
		particleEffectExplosion2.load(Gdx.files.internal("explosionEffect"), Gdx.files.internal(""));
		particleEffectExplosion2.start();

		particleEffectExplosion3 = new ParticleEffect();
		particleEffectExplosion3.load(Gdx.files.internal("explosionEffect"), Gdx.files.internal(""));
		particleEffectExplosion3.start();

		particleEffectExplosion4 = new ParticleEffect();
		particleEffectExplosion4.load(Gdx.files.internal("explosionEffect3"), Gdx.files.internal(""));
		particleEffectExplosion4.start();

		particleEffectExplosionSmoke1 = new ParticleEffect();
		particleEffectExplosionSmoke1.load(Gdx.files.internal("deadSmoke"), Gdx.files.internal(""));
		particleEffectExplosionSmoke1.start();

		particleEffectExplosionSmoke2 = new ParticleEffect();
		particleEffectExplosionSmoke2.load(Gdx.files.internal("deadSmoke"), Gdx.files.internal(""));
		particleEffectExplosionSmoke2.start();

		particleEffectExplosionSmoke3 = new ParticleEffect();
		particleEffectExplosionSmoke3.load(Gdx.files.internal("deadSmoke"), Gdx.files.internal(""));
		particleEffectExplosionSmoke3.start();

		particleEffectExplosionSmoke4 = new ParticleEffect();
		particleEffectExplosionSmoke4.load(Gdx.files.internal("deadSmokeBomb"), Gdx.files.internal(""));
		particleEffectExplosionSmoke4.start();

		particleEffectGameOverFailed = new ParticleEffect();
		particleEffectGameOverFailed.load(Gdx.files.internal("gameOverFailed"), Gdx.files.internal(""));
		particleEffectGameOverFailed.start();

		particleEffectGameOverWin1 = new ParticleEffect();
		particleEffectGameOverWin1.load(Gdx.files.internal("winEffect2"), Gdx.files.internal(""));
		particleEffectGameOverWin1.start();

		particleEffectGameOverWin2 = new ParticleEffect();
		particleEffectGameOverWin2.load(Gdx.files.internal("winEffect2"), Gdx.files.internal(""));
		particleEffectGameOverWin2.start();

		// Both win effects sit at the same height, mirrored about x = 380.
		particleEffectGameOverWin1.getEmitters().first().setPosition(193, 544);
		particleEffectGameOverWin2.getEmitters().first().setPosition(567, 544);

		/***
		 * Little fire setup
		 */
		if (world.isEndlessMode()) {
			particleEffectLittleFire = new ParticleEffect();
			particleEffectLittleFire.load(Gdx.files.internal("littleFire"), Gdx.files.internal(""));
			// flipY inverts the effect's loaded vertical settings. setFlip then flips the particle
			// sprites on both axes.
			particleEffectLittleFire.flipY();
			particleEffectLittleFire.setFlip(true, true);

			particleEffectLittleFire.start();
		}

		// init player boost smoke
		particleEffectBoostSmoke = new ParticleEffect();

		// Both branches load the same file; only the tint colour differs.
		if (PreferenceHandler.getPowerPackActive()) {
			particleEffectBoostSmoke.load(Gdx.files.internal("boostSmoke"), Gdx.files.internal(""));
			particleEffectBoostSmoke.getEmitters().get(0).getTint().setColors(powerBoostSmokeColor);

		} else {
			particleEffectBoostSmoke.load(Gdx.files.internal("boostSmoke"), Gdx.files.internal(""));
			particleEffectBoostSmoke.getEmitters().get(0).getTint().setColors(blueBoostSmokeColor);

		}

		particleEffectBoostSmoke.start();

		// init friend boost smoke
		particleEffectFriendBoostSmoke = new ParticleEffect();
		particleEffectFriendBoostSmoke.load(Gdx.files.internal("boostSmoke"), Gdx.files.internal(""));
		particleEffectFriendBoostSmoke.getEmitters().get(0).getTint().setColors(blueBoostSmokeColor);
		particleEffectFriendBoostSmoke.start();

		// A count of -1 counts as having opponents. If none of these conditions hold, no opponent
		// smoke is created and the list stays empty.
		if (world.getMaxOpponentMachines() > 0 || world.getMaxOpponentMachines() == -1 || world.getMaxMultiplayerMachines() > 0) {
			opponentParticleEffect = new ParticleEffect();
			opponentParticleEffect.load(Gdx.files.internal("boostSmoke"), Gdx.files.internal(""));

			// With opponents at -1, the pool max becomes the multiplayer count minus one. The
			// first loop then runs zero times, and the -1 block below adds four effects instead.
			opponentParticleEffectPool = new ParticleEffectPool(opponentParticleEffect, 0, world.getMaxOpponentMachines() + world.getMaxMultiplayerMachines());
			for (int i = 0; i < world.getMaxOpponentMachines(); i++) {
				opponentParticleEffectBoostSmokeList.add(opponentParticleEffectPool.obtain());
				opponentParticleEffectBoostSmokeList.get(i).getEmitters().get(0).getTint().setColors(rivalBoostSmokeColor);
				opponentParticleEffectBoostSmokeList.get(i).start();
			}
			for (int i = 0; i < world.getMaxMultiplayerMachines(); i++) {
				opponentParticleEffectBoostSmokeList.add(opponentParticleEffectPool.obtain());
				opponentParticleEffectBoostSmokeList.get(i).getEmitters().get(0).getTint().setColors(blueBoostSmokeColor);
				opponentParticleEffectBoostSmokeList.get(i).start();
			}

			if (world.getMaxOpponentMachines() == -1) {
				for (int i = 0; i < 4; i++) {
					opponentParticleEffectBoostSmokeList.add(opponentParticleEffectPool.obtain());
					opponentParticleEffectBoostSmokeList.get(i).getEmitters().get(0).getTint().setColors(rivalBoostSmokeColor);
					opponentParticleEffectBoostSmokeList.get(i).start();
				}
			}
		}
	}

}
