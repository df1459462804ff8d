package com.cynorix.la.GameWorld;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.FriendMachine;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.maps.Map;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

public class GameWorld extends Map {
	
	private GameRenderer renderer;
	private SoundManager soundManager;
	
	public static World boxWorld;
	
	private int endlessModeScore = 0;
	private float explosivePowerTime = 0.0f;
	private float runtime;
	private float incapTimer;
	
	private ArrayList<GroundMark> groundMarks;
	private TweenManager groundMarkTweenManager;

	/**
	 * Removing at index i shifts the next bullet into slot i, so i-- makes the loop visit it this
	 * pass instead of skipping it. The Box2D body is destroyed before the list entry is dropped.
	 */
	public void updateBullets(float delta) {
		for (int i = 0; i < bullets.size(); i++) {
			bullets.get(i).update(delta);
			if (bullets.get(i).isRemoveMe()) {
				boxWorld.destroyBody(bullets.get(i).getBody());
				bullets.remove(i);
				i--;
			}
		}
	}
	
	/**
	 * Runs when a contact ends. Only a cutter spinner touching one of the six listed kinds of
	 * object reacts. Both argument orders are checked because the pair can arrive either way
	 * round. contactPoints must have at least one element.
	 */
	public void filterEndCollisions(Object o1, Object o2, Vector2[] contactPoints) {
		
		GameObject obj1 = (GameObject) o1;
		GameObject obj2 = (GameObject) o2;
		
		if (obj1.getName().equals("spinner")) {
			Spinner dummy = (Spinner) obj1;
			if (dummy.getType() == Spinner.SPINNERTYPE.cutter) {
				if (obj2.getName().equals("player") || obj2.getName().equals("enemy") || obj2.getName().equals("teamPlayer") || obj2.getName().equals("opponentMachine") || obj2.getName().equals("friendMachine") || obj2.getName().equals("multiplayerMachine")) {
					renderer.enableSparks(contactPoints[0]);
					obj2.setCutterContact(false);
				}
			}
		} else if (obj2.getName().equals("spinner")) {
			Spinner dummy = (Spinner) obj2;
			if (dummy.getType() == Spinner.SPINNERTYPE.cutter) {
				if (obj1.getName().equals("player") || obj1.getName().equals("enemy") || obj1.getName().equals("teamPlayer") || obj1.getName().equals("opponentMachine") || obj1.getName().equals("multiplayerMachine") || obj1.getName().equals("friendMachine")) {
					renderer.enableSparks(contactPoints[0]);
					obj1.setCutterContact(false);
				}
			}
		}
	}
	
	/**
	 * The faster body damages the slower one at its own speed, and equal speeds deal no damage.
	 * The player recoils only when it is the hitter and faster than 1.33, the speed where the
	 * second damage tier starts outside race mode.
	 */
	public void handleCollisionEnemyPlayer(Enemy e, Player p, Vector2 contactPoint) {
		float vE = getResultant(e.getBody().getLinearVelocity());
		float vP = getResultant(p.getBody().getLinearVelocity());
		
		if (vE > vP) {
			inflictDamagePlayerEnemy(p, vE, contactPoint);
		} else if (vP > vE) {
			inflictDamagePlayerEnemy(e, vP, contactPoint);
			if (vP > 1.33) {
				p.applyRecoil();
			}
		}
	}
	
	/**
	 * Same rule as enemy against player, but with no recoil.
	 */
	public void handleCollisionEnemyTeamPlayer(Enemy e, TeamPlayer p, Vector2 contactPoint) {
		float vE = getResultant(e.getBody().getLinearVelocity());
		float vP = getResultant(p.getBody().getLinearVelocity());
		
		
		if (vE > vP) {
			inflictDamagePlayerEnemy(p, vE, contactPoint);
		} else if (vP > vE) {
			inflictDamagePlayerEnemy(e, vP, contactPoint);
		}
	}
	
	/**
	 * Player and team player never damage each other; the faster speed only picks the sound. The
	 * condition on the second branch is always true when it is reached.
	 */
	public void handleCollisionPlayerTeamPlayer(Player p, TeamPlayer tp, Vector2 contactPoint) {
		
		renderer.enableSparks(contactPoint);
		
		float vP = getResultant(p.getBody().getLinearVelocity());
		float vTP = getResultant(tp.getBody().getLinearVelocity());
		
		float damagingV;
		
		if (vP > vTP) {
			damagingV = vP;
		} else {
			damagingV = vTP;
		}
		
		if (damagingV < 1.16) {
			soundManager.playSparks(runtime);
		} else if (damagingV >= 1.16) {
			System.out.println("GameWorld: collision sound between TP and P");
			soundManager.playRandomPlayerEnemyCollision(runtime);
		}
	}
	
	/**
	 * On a speed tie the machine counts as the hitter. Only the machine re-picks its goal, and
	 * only when it hits.
	 */
	public void handleCollisionPlayerOpponentMachine(Player p, OpponentMachine machine, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		
		float vP = getResultant(p.getBody().getLinearVelocity());
		float vM = getResultant(machine.getBody().getLinearVelocity());
		
		float damagingV;
		
		if (vP > vM) {
			damagingV = vP;
			inflictDamagePlayerOpponentMachine(machine, p, damagingV, contactPoint);
		} else {
			damagingV = vM;
			machine.forcePickRandomGoal();
			inflictDamagePlayerOpponentMachine(p, machine, damagingV, contactPoint);
		}		
	}
	
	/**
	 * On a tie the machine damages the player. Neither side re-picks a goal here.
	 */
	public void handleCollisionPlayerMultiplayerMachine(Player p, MultiplayerMachine machine, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		
		float vP = getResultant(p.getBody().getLinearVelocity());
		float vM = getResultant(machine.getBody().getLinearVelocity());
		
		float damagingV;
		
		if (vP > vM) {
			damagingV = vP;
			inflictDamagePlayerOpponentMachine(machine, p, damagingV, contactPoint);
		} else {
			damagingV = vM;
			inflictDamagePlayerOpponentMachine(p, machine, damagingV, contactPoint);
		}
	}
	
	/**
	 * The hitting machine re-picks its goal. The friend does so after dealing damage, the opponent
	 * before.
	 */
	public void handleCollisionFriendMachineOpponentMachine(FriendMachine f, OpponentMachine machine, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		
		float vF = getResultant(f.getBody().getLinearVelocity());
		float vM = getResultant(machine.getBody().getLinearVelocity());
		
		float damagingV;
		
		if (vF > vM) {
			damagingV = vF;
			inflictDamagePlayerOpponentMachine(machine, f, damagingV, contactPoint);
			f.forcePickRandomGoal();
		} else {
			damagingV = vM;
			machine.forcePickRandomGoal();
			inflictDamagePlayerOpponentMachine(f, machine, damagingV, contactPoint);
		}
	}
	
	public void handleCollisionOpponentMachineOpponentMachine(OpponentMachine m1, OpponentMachine m2, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		soundManager.playSparks(runtime);
	}
	
	/**
	 * On a speed tie m2 damages m1.
	 */
	public void handleCollisionMultiplayerMachineMultiplayerMachine(MultiplayerMachine m1, MultiplayerMachine m2, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		soundManager.playSparks(runtime);
		
		float vM1 = getResultant(m1.getBody().getLinearVelocity());
		float vM2 = getResultant(m2.getBody().getLinearVelocity());
		
		if (vM1 > vM2) {
			float damagingV = vM1;
			inflictDamagePlayerOpponentMachine(m2, m1, damagingV, contactPoint);
		} else {
			float damagingV = vM2;
			inflictDamagePlayerOpponentMachine(m1, m2, damagingV, contactPoint);
		}
	}
	
	/**
	 * Equal speeds deal no damage.
	 */
	public void handleCollisionEnemyEnemy(Enemy e1, Enemy e2, Vector2 contactPoint) {
		float vE1 = getResultant(e1.getBody().getLinearVelocity());
		float vE2 = getResultant(e2.getBody().getLinearVelocity());
		
		if (vE1 > vE2) {
			inflictDamagePlayerEnemy(e2, vE1, contactPoint);
		} else if (vE2 > vE1) {
			inflictDamagePlayerEnemy(e1, vE2, contactPoint);
		}
	}
	
	/**
	 * The alive check and all effects use the world's player field, not p. A power is marked
	 * consumed only when it had an effect; otherwise it stays available.
	 */
	public void handleCollisionPlayerPower(Player p, Power power) {
		
		if (player.getIsAlive()) {
		
			switch (power.getType()) {
			// Does nothing while any opponent machine exists. Each living enemy loses 20 life and
			// yields 5 currency and 20 score. For example, 3 living enemies give 15 currency and
			// 60 score.
			case EXPLOSIVE: {	// POWER 1
				if (opponentMachines.size() == 0) {
					PreferenceHandler.increaseExplosiveCollected();
					explosivePowerTime = 0.1f;
					
					for (int i = 0; i < enemies.size(); i++) {
						if (enemies.get(i).getIsAlive()) {
							enemies.get(i).decreaseLife(20);
							renderer.initEndlessModeEnemyRewardTween(enemies.get(i), 5);
							PreferenceHandler.addToBasicCurrency(5);
							endlessModeScore += 20;
						}
					}
					power.setConsumed();
				}
				break;
			} case ENERGY: { // POWER 2
				// A shield is not re-activated while one is up, so the power is left unconsumed.
				if (!player.getShieldStatus()) {
					PreferenceHandler.increaseShieldActivated();
					player.activateShield();
					power.setConsumed();
					
					soundManager.playPowerPick(runtime);
				}
				break;
			} case REPAIR: {	// POWER 3
		
				PreferenceHandler.increaseRepairActivated();
				player.increaseLifeEndlessMode();
				power.setConsumed();
				
				soundManager.playPowerPick(runtime);
				
				break;
			} case SHOCKWAVE: {	// POWER 4
				// Enemies whose entry status is set are skipped. If nothing was incapacitated, the
				// power stays and no sound plays, but the statistic and incapTimer are still
				// updated. This case falls through into default, which breaks.
				boolean used = false;
				
				PreferenceHandler.increaseShockwaveDeployed();
				
				
				incapTimer = 0.1f;
				for (int i = 0; i < enemies.size(); i++) {
					if (enemies.get(i).getIsAlive() && !enemies.get(i).getEntryStatus()) {
						enemies.get(i).setIncap(true);
						used = true;
					}
				}
				
				for (int i = 0; i < opponentMachines.size(); i++) {
					if (opponentMachines.get(i).getIsAlive() && !opponentMachines.get(i).getEntryStatus()) {
						opponentMachines.get(i).setIncap(true);
						used = true;
					}
				}
				
				if (used) {
					soundManager.playEnemyIncapSound(runtime);
					power.setConsumed();
				}
				
			} default: {
				break;
			}
			}
		}
			
		
	}
	
	/**
	 * Explosive hits every living machine for 3 and is consumed even when none is alive. Shockwave
	 * incapacitates every machine, alive or not, and is always consumed.
	 */
	public void handleCollisionPlayerPowerMultiplayerMode(Player p, Power power) {
		if (player.getIsAlive()) {
			switch (power.getType()) {
			case EXPLOSIVE: {
				explosivePowerTime = 0.1f;
				
				
				for (int i = 0; i < multiplayerMachines.size(); i++) {
					
					if (multiplayerMachines.get(i).getIsAlive()) {
						multiplayerMachines.get(i).decreaseLife(3);
						multiplayerMachines.get(i).applyDeathImpulse();
						soundManager.playEnemyExplosionEffect(runtime);
						renderer.enableExplosion(new Vector2(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY()));
					}
				}
				
				power.setConsumed();
				
				break;
			} case ENERGY: {
				
				if (!player.getShieldStatus()) {
					player.activateShield();
					power.setConsumed();
					
					soundManager.playPowerPick(runtime);
				}
				break;
				
			} case REPAIR: {
				player.increaseLifeEndlessMode();
				power.setConsumed();
				soundManager.playPowerPick(runtime);
				break;
			} case SHOCKWAVE: {
				incapTimer = 0.1f;
				
				for (int i = 0; i < multiplayerMachines.size(); i++) {
					multiplayerMachines.get(i).setIncap(true);
				}
				
				soundManager.playEnemyIncapSound(runtime);
				
				power.setConsumed();

			}
			
			default: {
				
			}
			}
		}
	}
	
	/**
	 * Unlike player pickups, a machine needs power.isReadyForConsumption(). Explosive and
	 * shockwave spare the machine that picked them up, but they always hit the player too.
	 */
	public void handleCollisionMultiplayerMachinePower(MultiplayerMachine m, Power power) {
		if (m.getIsAlive() && power.isReadyForConsumption()) {
			switch (power.getType()) {
			case ENERGY: {				
				if (!m.getShieldStatus()) {
					m.activateShield();
					power.setConsumed();
					soundManager.playPowerPick(runtime);
				}
				break;
			} case REPAIR: {
				m.increaseLife();
				power.setConsumed();
				
				soundManager.playPowerPick(runtime);
				break;
			} case EXPLOSIVE: {
				explosivePowerTime = 0.1f;
				
				
				for (int i = 0; i < multiplayerMachines.size(); i++) {
					if (multiplayerMachines.get(i).getIsAlive() && multiplayerMachines.get(i) != m) {
						multiplayerMachines.get(i).decreaseLife(3);
						multiplayerMachines.get(i).applyDeathImpulse();
						renderer.enableExplosion(new Vector2(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY()));
					}
				}
				// The player takes the blast without an alive check.
				player.applyDeathImpulse();
				player.decreaseLife(3);
				renderer.enableExplosion(new Vector2(player.getX(), player.getY()));
				soundManager.playEnemyExplosionEffect(runtime);
				
				power.setConsumed();
				break;
			} case SHOCKWAVE: {
				incapTimer = 0.1f;
				
				for (int i = 0; i < multiplayerMachines.size(); i++) {
					if (multiplayerMachines.get(i) != m) {
						multiplayerMachines.get(i).setIncap(true);
					}
				}
				
				player.setIncap(true);
				soundManager.playEnemyIncapSound(runtime);
				
				power.setConsumed();
			}
			default: {
				
			}
			}
		}
	}
	
	/**
	 * Race mode: below 1.16 gives sparks and sound, 1.16 to 1.45 gives sparks only, 1.45 to 1.65
	 * costs 1 life, and 1.65 or more costs 2, with no score. Other modes: tiers at 1.16, 1.33,
	 * 1.52 and 1.63 cost 1 to 4 life, and only enemies add score (10 per life). For example, 1.40
	 * costs 2 life and adds 20 score.
	 */
	public void inflictDamagePlayerEnemy(GameObject objToDamage, float damagingV, Vector2 contactPoint) {
		if (objToDamage.getIsAlive()) {
			renderer.enableSparks(contactPoint);
			if (isRaceModeEnabled()) {
				if (damagingV < 1.16) {
					soundManager.playSparks(runtime);
				} else if (damagingV >= 1.45 && damagingV < 1.55) {
					objToDamage.decreaseLife(1);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
				} else if (damagingV >= 1.55 && damagingV < 1.65) {
					objToDamage.decreaseLife(1);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
				} else if (damagingV >= 1.65) {
					objToDamage.decreaseLife(2);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
				}
			} else {
				if (damagingV < 1.16) {
					soundManager.playSparks(runtime);
				} else if (damagingV >= 1.16 && damagingV < 1.33) {
					objToDamage.decreaseLife(1);
					soundManager.playRandomPlayerEnemyCollision(runtime);
					if (objToDamage.getName().equals("enemy")) {
						endlessModeScore += 10;
					}
				} else if (damagingV >= 1.33 && damagingV < 1.52) {
					objToDamage.decreaseLife(2);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
					if (objToDamage.getName().equals("enemy")) {
						endlessModeScore += 20;
					}
				} else if (damagingV >= 1.52 && damagingV < 1.63) {
					objToDamage.decreaseLife(3);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
					if (objToDamage.getName().equals("enemy")) {
						endlessModeScore += 30;
					}
				} else if (damagingV >= 1.63) {
					objToDamage.decreaseLife(4);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
					if (objToDamage.getName().equals("enemy")) {
						endlessModeScore += 40;
					}
				}
			}
			
			// This also applies in race mode. The mark is placed at the player's position and
			// rotation, not at the contact point.
			if (damagingV >= 1.33 && objToDamage.getName().equals("enemy")) {
				groundMarks.add(new GroundMark(getInflictDamageGroundMark(), player.getX(), player.getY(), player.getRotation(), groundMarkTweenManager));	
			}
		}
	}
	
	/**
	 * The tier is chosen first and life is subtracted once afterwards. This lets damage between
	 * two multiplayer machines go through decreaseLifeByMultiplayerMachine. Score counts only when
	 * the player damages an opponent machine.
	 */
	public void inflictDamagePlayerOpponentMachine(GameObject objToDamage, GameObject damagingObj, float damagingV, Vector2 contactPoint) {
		if (objToDamage.getIsAlive()) {
			renderer.enableSparks(contactPoint);
			
			int decreaseBy = 0;
			
			if (damagingV < 1.16) {
				soundManager.playSparks(runtime);
			} else if (damagingV >= 1.16 && damagingV < 1.33) {
				decreaseBy = 1;
				soundManager.playRandomPlayerEnemyCollision(runtime);
				if (objToDamage.getName().equals("opponentMachine") && damagingObj.getName().equals("player")) {
					endlessModeScore += 10;
				}
			} else if (damagingV >= 1.33 && damagingV < 1.52) {
				decreaseBy = 2;
				soundManager.playCrowdAmaze(runtime);
				soundManager.playRandomPlayerEnemyCollision(runtime);
				if (objToDamage.getName().equals("opponentMachine") && damagingObj.getName().equals("player")) {
					endlessModeScore += 20;
				}
			} else if (damagingV >= 1.52 && damagingV < 1.63) {
				decreaseBy = 3;
				soundManager.playCrowdAmaze(runtime);
				soundManager.playRandomPlayerEnemyCollision(runtime);
				if (objToDamage.getName().equals("opponentMachine") && damagingObj.getName().equals("player")) {
					endlessModeScore += 30;
				}
			} else if (damagingV >= 1.63) {
				decreaseBy = 4;
				soundManager.playCrowdAmaze(runtime);
				soundManager.playRandomPlayerEnemyCollision(runtime);
				if (objToDamage.getName().equals("opponentMachine") && damagingObj.getName().equals("player")) {
					endlessModeScore += 40;
				}
			}
			
			if (objToDamage.getName().equals("multiplayerMachine") && damagingObj.getName().equals("multiplayerMachine") && decreaseBy > 0) {
				MultiplayerMachine dummy = (MultiplayerMachine) objToDamage;
				dummy.decreaseLifeByMultiplayerMachine(decreaseBy);
				
			} else if (decreaseBy > 0) {
				objToDamage.decreaseLife(decreaseBy);
			}
			
			// Marked at the player's position even when the player is not involved.
			if (damagingV >= 1.33) {
				groundMarks.add(new GroundMark(getInflictDamageGroundMark(), player.getX(), player.getY(), player.getRotation(), groundMarkTweenManager));
				
			}
			
			// The object was alive on entry, so the explosion fires only on the hit that kills it.
			if (!objToDamage.getIsAlive()) {
				groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, objToDamage.getX(), objToDamage.getY(), objToDamage.getRotation(), groundMarkTweenManager));
				renderer.enableExplosion(new Vector2(objToDamage.getX(), objToDamage.getY()));
				soundManager.playEnemyExplosionEffect(runtime);
			}
		}
	}
	
	/**
	 * Wall hits deal no damage; at 1.32 or more they only play a sound. Enemies stay silent in
	 * race mode.
	 */
	public void inflictDamageWall(GameObject objToDamage, float damagingV) {
		if (damagingV >= 1.32) {
			if ((objToDamage.getName().equals("player") ||  objToDamage.getName().equals("teamPlayer") || objToDamage.getName().equals("enemy") || objToDamage.getName().equals("opponentMachine"))) {
				if (isRaceModeEnabled && objToDamage.getName().equals("enemy")) {
					// do nothing
				} else {
					soundManager.playBarrierCollision(runtime);
				}
			}
		}
	}

	 
	 
}
