package com.cynorix.la.GameWorld;

import com.badlogic.gdx.physics.box2d.World;
import com.cynorix.la.LineAttack;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.FriendMachine;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.maps.Map;
import com.cynorix.la.multiplayer.NewMultiplayerScreen;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld extends Map
{
	public enum GAMESTATE 
	{
		RUNNING, GAMEOVER, PAUSE, TUTORIAL, TWOSECONDTIMER, LOADING, TOUCHTOSTART, CONTINUE, SHOP;
	}
	
	private GameRenderer renderer;
	private GAMESTATE gameState;
	
	private int score;
	private int teamPlayerScore;
	private int cardboardScore;
	private float runtime;
	
	public static World boxWorld;

	private ArrayList<GameObject> raceModeGameObjects;
	private float playerDeathTimer, playerWinTimer, multiplayerPowerUpTimer, multiplayerPowerUpTimeLimit;
	private float playerDeathTimeLimit;
	private float playerWinTimeLimit;
	private float opponentMachineTimeLimit;
	private float opponentMachineTimer;
	private float multiplayerMachineDelayTimeLimit;
	private float multiplayerMachineDelayTime;
	
	private int bombScore;
	private int totalMultiplayerMachinesInGame;
	private int totalFriendMachinesInGame;
	private int totalOpponentMachinesInGame;
	private int endlessModeScore = 0;
	private boolean friendMachineDelay = true;
	private int continueCost;
	private int friendGoals;
	private int opponentGoals;
	private boolean showContinueMenu;
	
	private Random rand;
	private SoundManager soundManager;
	private int currencySum;
	
	private LineAttack lineAttack;
	private Menu continueMenu;
	private Menu gameOverMenu;

	/**
	 * In endless mode, steps the opponent and friend setup through timed slabs, each one setting
	 * the caps, types and the length of the next slab.
	 */
	public void endlessModeOpponentManager(float delta)
	{			
		if(this.isEndlessMode())
		{
			// Once the live count reaches a cap, the cap drops to 0 so no more machines spawn
			// until the next slab sets a new one.
			if(opponentMachines.size()==this.getMaxOpponentMachinesAtOneTime())
			{
				this.setMaxOpponentMachinesAtOneTime(0);
			}
			if(friendMachines.size()==this.getMaxFriendMachinesAtOneTime())
			{
				this.setMaxFriendMachinesAtOneTime(0);
			}
			this.opponentMachineTimer+=delta;
			if(opponentMachineTimer>opponentMachineTimeLimit)
			{
				
				// The int cast means only limits of exactly 60, 90, 100, 110 or 120 pick a slab;
				// any other limit hits the default, and the timer keeps growing without a change.
				switch((int)opponentMachineTimeLimit)
				{
					case 60:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 40s");
						this.setMaxOpponentMachinesAtOneTime(1);
						this.setMaxFriendMachinesAtOneTime(0);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE10);
						opponentMachineTimeLimit=90f;
						opponentMachineTimer=0f;
						break;
					}
					case 90:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 90s");
						this.setMaxOpponentMachinesAtOneTime(2);
						this.setMaxFriendMachinesAtOneTime(1);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE10);
						opponentMachineTimeLimit=100f;
						opponentMachineTimer=0f;
						break;
					}
					case 100:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 100s");
						this.setMaxOpponentMachinesAtOneTime(2);
						this.setMaxFriendMachinesAtOneTime(1);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1FAST);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
						opponentMachineTimeLimit=110f;
						opponentMachineTimer=0f;
						break;
					}
					case 110:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 110s");
						this.setMaxOpponentMachinesAtOneTime(2);
						this.setMaxFriendMachinesAtOneTime(1);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
						opponentMachineTimeLimit=120f;
						opponentMachineTimer=0f;
						break;
					}
					case 120:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 120s");
						this.setMaxOpponentMachinesAtOneTime(2);
						this.setMaxFriendMachinesAtOneTime(1);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2FAST);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
						// The 120 slab leads back to the 100 slab, so after 100 the stages repeat
						// 100, 110, 120, 100 with no end.
						opponentMachineTimeLimit=100f;
						opponentMachineTimer=0f;
						break;
					}
					default:
					{
						break;
					}
				}
			}
			
		}
	}

	public void powerUpManagerMultiplayer(float delta)
	{
		// Multiplayer powers spawn only when both the powers flag and the multiplayer mode are
		// set.
		if(this.multiplayerPowersAllowed && this.multiplayerModeSelected)
		{
			multiplayerPowerUpTimer+=delta;
			if(multiplayerPowerUpTimer>multiplayerPowerUpTimeLimit)
			{			
				multiplayerPowerUpTimer=0f;
				soundManager.playBallEntranceSound(runtime);
				switch(rand.nextInt(4))
				{
					case 0:
					{					
						powers.add(new Power("power", Power.POWERTYPE.LIFE, this.gameAreaRect,true));
						break;
					}			
					case 1:
					{						
						powers.add(new Power("power", Power.POWERTYPE.EXPLOSION, this.gameAreaRect,true));							
						break;
					}
					case 2:
					{
						powers.add(new Power("power", Power.POWERTYPE.SHIELD, this.gameAreaRect,true));							
						break;
					}
					case 3:
					{
						powers.add(new Power("power", Power.POWERTYPE.INCAP, this.gameAreaRect,true));
						// After an INCAP spawn the timer restarts below zero, so the next power
						// waits one and a half limits; with a limit of 10 the timer goes to -5 and
						// the next power comes 15 seconds later.
						multiplayerPowerUpTimer=-multiplayerPowerUpTimeLimit/2f;
						break;
					}
					default:
					{
						break;
					}
				}
			}
		}
	}
	
	public void powerUpManager()
	{
		// A power appears only when the score is even or an opponent is on the field.
		if(score%2==0 || opponentMachines.size()!=0)
		{
		switch(rand.nextInt(2))
		{
			case 0:
			{					
				powers.add(new Power("power", Power.POWERTYPE.EXPLOSION, this.gameAreaRect,true));
				break;
			}
			case 1:{					
				powers.add(new Power("power", Power.POWERTYPE.INCAP, this.gameAreaRect,true));							
				break;
			}
			default:
			{
				break;
			}
		}
		}
			
	}
	
	/**
	 * Returns true when any power on the field already has the given type.
	 */
	public boolean isPowerAlreadyPresent(Power.POWERTYPE powerTypeNew)
	{
		for(int i=0;i<powers.size();i++)
		{
			if(powers.get(i).getType()==powerTypeNew)
				return true;
		}	
		return false;
	}

	/**
	 * Adds one of INCAP, SHIELD or EXPLOSION that differs from oldPowerType, drawing again on a
	 * match; with a matching old type each draw has a two-in-three chance to succeed.
	 */
	public void addPowerOnRandom(Power.POWERTYPE oldPowerType)
	{
		switch(rand.nextInt(3))
		{
			case 0:
			{
				if(oldPowerType!=Power.POWERTYPE.INCAP)
				{
					powers.add(new Power("power", Power.POWERTYPE.INCAP, this.gameAreaRect,false));
				} 
				else 
				{
					addPowerOnRandom(oldPowerType);
				}
				break;
			}
			case 1:
			{
				if(oldPowerType!=Power.POWERTYPE.SHIELD)
				{
					powers.add(new Power("power", Power.POWERTYPE.SHIELD, this.gameAreaRect,false));	
				} else {
					addPowerOnRandom(oldPowerType);
				}
				break;			
			}
			case 2:
			{
				if(oldPowerType!=Power.POWERTYPE.EXPLOSION)
				{
					powers.add(new Power("power", Power.POWERTYPE.EXPLOSION, this.gameAreaRect , false));
				} else {
					addPowerOnRandom(oldPowerType);
				}
				break;
			}
			default:
			{
				System.out.println("Game World ::: Default Met !!!");
				break;
			}
		
		}

	}

	public void checkGameWinLose(float delta)
	{		
		// The win and death timers act as delays: an outcome found in one frame is carried out
		// only after its timer reaches the limit in a later call.
		if(playerDeathTimer >=playerDeathTimeLimit)
		{
			if(!isEndlessMode() && !isMultiplayerMode())
			{
				LineAttack.getActionResolver().sendTrackingEvent("lost"+levelNo);
				// A lost level records the level before it as the current cleared level.
				PreferenceHandler.putCurrentLevelCleared(levelNo-1);
				gameState=GAMESTATE.GAMEOVER;	
				this.levelReward=0;
				gameOverMenu.showMenu();
			}
			if(this.isEndlessMode())
			{
				System.out.println("GameWorld: sending App42 highScore");
				LineAttack.getActionResolver().sendScore(this.endlessModeScore);
				if(this.endlessModeScore>PreferenceHandler.getHighScore())
				{
					System.out.println("GameWorld: writing endless mode high score");
					PreferenceHandler.putHighScore(this.endlessModeScore);
				}
				// A score of 0 falls in no band, so no score event is sent.
				if(endlessModeScore > 0 && endlessModeScore <=200)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore0-200");
				}
				else if(endlessModeScore > 200 && endlessModeScore <=500)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore200-500");
				}
				else if(endlessModeScore > 500 && endlessModeScore <=800)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore500-800");
				}
				else if(endlessModeScore > 800 && endlessModeScore <=1100)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore800-1100");
				}
				else if(endlessModeScore > 1100)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore1100+");
				}
				
				// The continue menu is offered only while it is enabled and the cost is no more
				// than 800; otherwise the run ends.
				if(this.showContinueMenu && (this.continueCost<=800))
				{
					gameState=GAMESTATE.CONTINUE;
					this.continueMenu.showMenu();
				}
				else
				{	
					gameState=GAMESTATE.GAMEOVER;
					this.gameOverMenu.showMenu();
				}
			}
			// Leaving a multiplayer match moves the music index on, unloads assets, stops sounds
			// and switches to the multiplayer screen.
			if(isMultiplayerMode())
			{
				PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex()+1);
				lineAttack.getAssets().unloadAsset();
				lineAttack.getAssetsExternal().unloadAsset();
				renderer.disposeParticleEffectsAndFonts();
				PreferenceHandler.setMultiplayerTimeSpent(((1*runtime)/((1))) + "");
				soundManager.stopAllSounds();
				lineAttack.setScreen(new NewMultiplayerScreen(lineAttack, "GameWorldLose"));
				LineAttack.getActionResolver().showInterstitial();
				turnOffGadgets();
			}
		}
		if(playerWinTimer >= playerWinTimeLimit)
		{			
			gameState=GAMESTATE.GAMEOVER;
			if(!isMultiplayerMode())
			{
				this.gameOverMenu.showMenu();
			}
			else
			{				
				PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex()+1);
				lineAttack.getAssets().unloadAsset();
				lineAttack.getAssetsExternal().unloadAsset();
				renderer.disposeParticleEffectsAndFonts();
				PreferenceHandler.setMultiplayerTimeSpent(((1*runtime)/((1))) + "");
				soundManager.stopAllSounds();
				lineAttack.setScreen(new NewMultiplayerScreen(lineAttack, "GameWorldWin"));
				LineAttack.getActionResolver().showInterstitial();
				turnOffGadgets();
			}	
			LineAttack.getActionResolver().sendTrackingEvent("won"+levelNo);
			if(!isMultiplayerMode() && !isEndlessMode())
			{
				PreferenceHandler.putHighestLevelCleared(levelNo);
				PreferenceHandler.putCurrentLevelCleared(levelNo);
			}
			// The reward is doubled when the double-currency purchase flag is set; a reward of 50
			// then adds 100.
			if(!PreferenceHandler.getIapDouble())
			{
				currencySum=levelReward;
			}
			else
			{
				currencySum=levelReward*2;	
			}
			PreferenceHandler.addToBasicCurrency(currencySum);
			LineAttack.performAction(rewardCode);			
		}
		// A reached bomb objective is checked first and wins over every other end condition below.
		if(this.getIsBombScoreObjective() && bombScore>=this.getRequiredBombScore())
		{
			playerWinTimer+=delta;
		}
		else if(!this.player.getIsAlive() && !this.getIsTeamPlayer() && this.friendMachines.size()==0)
		{
			playerDeathTimer += delta;
		}
		else
		{
			if(!this.player.getIsAlive() && this.getIsTeamPlayer())
			{
				// A tie with the team player counts as a loss for the player.
				if(!this.player.getIsAlive() && score<=teamPlayerScore)
				{
					playerDeathTimer += delta;
					return;
				}
			}
			else if(this.getIsTeamPlayer() && this.player.getIsAlive() && !this.teamPlayer.getIsAlive() && score>teamPlayerScore)
			{
				playerWinTimer += delta;
				return;
			}
			if(!this.player.getIsAlive() && !this.getIsTeamPlayer() && friendMachines.size()!=0)
			{
				if(isEndlessMode())
				{
					playerDeathTimer += delta;
					return;
				}
				int counter=0;
				// The loop counts only the leading dead friends and stops at the first live one,
				// so counter equals the size only when every friend is dead.
				for(int i=0;i<this.friendMachines.size();i++)
				{
					/*friendMachine is dead */
					if(!this.friendMachines.get(i).getIsAlive())
					{
						counter++;
						continue;
					}
					break;
				}
				if(counter==this.friendMachines.size())
				{
					playerDeathTimer += delta;
					return;
				}
			}
			if(isFootball)
			{
				/*if goals scored equal to goal objective then win player */
				if(friendGoals==goalRequirement)
				{
					playerWinTimer+=delta;
					return;
				}
				if(opponentGoals==this.goalRequirement)
				{
					/*if enemy player wins */
					playerDeathTimer += delta;
					return;
				}
			}
			if(isTimeObjective)
			{
				// The deadline stops counting down once a win or death timer has started, so a
				// pending outcome is not overtaken by the deadline running out.
				if(!(playerWinTimer>0) && !(playerDeathTimer>0))
				{
					timeObjectiveDeadline -= delta;	
				}
				if(!isScoreObjective && this.getIsTeamPlayer())
				{
					if(timeObjectiveDeadline<=0)
					{
						if(score>teamPlayerScore)
						{
							playerWinTimer+=delta;
						}
						else if(score<=teamPlayerScore)
						{
							playerDeathTimer += delta;
						}
					}
				}
				else if(isScoreObjective && !this.getIsTeamPlayer())
				{
					if(score>=requiredScore)
					{
						playerWinTimer+=delta;
					}
					else if(timeObjectiveDeadline<=0)
					{
							playerDeathTimer += delta;
					}
				}
				else if(!isScoreObjective && !getIsTeamPlayer() && lapObjective>0)
				{				
					// The lap has to go past the objective; with lapObjective 3 the win starts
					// when the lap count reaches 4.
					if((player.getLap())>lapObjective)
					{
						playerWinTimer+=delta;
					}
					else if (timeObjectiveDeadline<=0)
					{
						playerDeathTimer += delta;
					}
				}
				else if(!isScoreObjective && !getIsTeamPlayer() && timeObjectiveDeadline<=0)
				{
					playerWinTimer+=delta;
				}
			}
			else if(isScoreObjective)
			{
				if(score >= requiredScore)
				{				
					this.playerWinTimer += delta;
				}
			} 
			else if(isCardboardObjective)
			{
				if(this.cardboardScore>=this.cardboardObjectiveCount)
				{
					this.playerWinTimer +=delta;
				}
			}
			else if(lapObjective>0)
			{			
				checkLapModeStatus(delta);
			}
		}

	}

	public void checkLapModeStatus(float delta)
	{
		// Reaching maxTotalEnemies in score wins the race outright; otherwise the first object in
		// list order past the lap objective decides, a win only if it is named "player".
		if(score<this.maxTotalEnemies)
		{
			for(int i=0;i<raceModeGameObjects.size();i++)
			{
				if((raceModeGameObjects.get(i).getLap())>this.getLapObjective())
				{
					if(raceModeGameObjects.get(i).getName().equals("player"))
					{
						playerWinTimer+=delta;
					}
					else
					{
						playerDeathTimer+=delta;
					}
					break;
				}
			}		
		}
		else
		{
			playerWinTimer+=delta;
		}

	}

	/**
	 * A firework is shown for each enemy that reports its entry, and the smoke sound plays only
	 * when pyros are present.
	 */
	public void updateEnemies(float delta)
	{
		for(int i=0;i<enemies.size();i++)
		{
			enemies.get(i).update(delta);				
			if(this.enemies.get(i).getEntryStatus())
			{
				renderer.setShowEntranceFirework(true);				
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}			
		}
	}

	public void spawnMultiplayerMachines()
	{
		int counter=0;
		for(int i=0;i<multiplayerMachines.size();i++)
		{
			if(multiplayerMachines.get(i).getIsAlive())
				++counter;
		}
		// Only live machines count toward the at-once cap, while the total counts every machine
		// ever spawned.
		if(counter<maxMultiplayerMachinesAtOneTime && totalMultiplayerMachinesInGame<maxMultiplayerMachines)
		{
			// A new multiplayer machine appears only after the delay has run out, and the delay
			// restarts at each spawn.
			if(multiplayerMachineDelayTime>multiplayerMachineDelayTimeLimit)
			{
				multiplayerMachineDelayTime=0f;
				multiplayerMachines.add(new MultiplayerMachine("multiplayerMachine", gameAreaRect, player, multiplayerMachines, powers, multiplayerMachineType, multiplayerUserLevelNumber,maxMultiplayerMachinesAtOneTime));
				// The index is the total before it is incremented, so machines are numbered 0, 1,
				// 2 in spawn order.
				multiplayerMachines.get(multiplayerMachines.size()-1).setIndex(totalMultiplayerMachinesInGame);
				totalMultiplayerMachinesInGame++;
				this.startCameraPan(this.multiplayerMachines.get(multiplayerMachines.size()-1), 3f);
			}
		}
	}

	public void updateMultiplayerMachines(float delta)
	{
		for(int i =0;i<multiplayerMachines.size();i++)
		{					
			multiplayerMachines.get(i).update(delta);			
			if(player.getEntryStatus())
			{
				renderer.setShowEntranceFirework(true);
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}
			if(multiplayerMachines.get(i).getEntryStatus())
			{
				renderer.setShowOpponentEntranceFirework(true);
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}
		}
	}

	public void spawnOpponentMachines()
	{
		int counter=0;
		for(int i=0;i<opponentMachines.size();i++)
		{
			if(opponentMachines.get(i).getIsAlive())
				++counter;
		}
		
		// A maxOpponentMachines of -1 means there is no limit on the total spawned.
		if(counter<this.maxOpponentMachinesAtOneTime && (totalOpponentMachinesInGame<maxOpponentMachines || maxOpponentMachines==-1))
		{			
			opponentMachines.add(new OpponentMachine("opponentMachine", gameAreaRect,player,friendMachines,opponentType,bypassOpponentMachinesEntry,isFootball));
			totalOpponentMachinesInGame++;
			if(this.isFootball)
			{
				opponentMachines.get(opponentMachines.size()-1).setBalls(balls);
				opponentMachines.get(opponentMachines.size()-1).setFootballGoal(this.goalOpponent);
				opponentMachines.get(opponentMachines.size()-1).setGoalkeeperGoal(goalFriend);
			}
			// Each new opponent gets every powersource bomb as a target.
			for(int i=0;i<this.getBombs().size();i++)
			{
				if(((Bomb)this.getBombs().get(i)).getType()==Bomb.BOMBTYPE.powersource)
				opponentMachines.get(opponentMachines.size()-1).addTargetable((GameObject)this.getBombs().get(i));
			}
			// The camera pans to the newly spawned opponent for 3 seconds.
			startCameraPan(this.opponentMachines.get(opponentMachines.size()-1), 3f);
		}
	}

	public void updateOpponentMachines(float delta)
	{
		for(int i=0;i<opponentMachines.size();i++)
		{					
			opponentMachines.get(i).update(delta);
			if(player.getEntryStatus())
			{
				renderer.setShowEntranceFirework(true);
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}			
			if(opponentMachines.get(i).getEntryStatus())
			{
				renderer.setShowOpponentEntranceFirework(true);
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}
		}
		if(isEndlessMode())
		{
			for(int i=0;i<opponentMachines.size();i++)
			{
				// Dead opponents in endless mode first fade out and are only removed once they
				// report removeMe.
				if(!opponentMachines.get(i).getIsAlive())
				{
					opponentMachines.get(i).initAlphaTween();
				}
			}
			// Each body is destroyed in the physics world before its machine leaves the list, so
			// no body is left without an owner.
			for(int i=0;i<opponentMachines.size();i++)
			{
				if(opponentMachines.get(i).getRemoveMe())
				{						
					boxWorld.destroyBody(opponentMachines.get(i).getBody());
					opponentMachines.remove(i);
				}
			}	
		}		
		
		if(this.isFootball)
		{
		/* set the goal keepers*/
			int aliveCount=0;
			// The first live opponent stays a field player and every later live one becomes a
			// goalkeeper; with three alive, the second and third guard the goal.
			for(int i=0;i<opponentMachines.size();i++)
			{
				if(opponentMachines.get(i).getIsAlive())
				{
					opponentMachines.get(i).setIsGoalkeeper(false);
					++aliveCount;
					if(aliveCount>1){
							opponentMachines.get(i).setIsGoalkeeper(true);
						} 
				}
			}
		}
	}

	public void spawnFriendMachines()
	{
		// No friend machine spawns while friendMachineDelay is set.
		if(friendMachineDelay)
			return;
		int counter=0;
		for(int i=0;i<friendMachines.size();i++)
		{					
			if(friendMachines.get(i).getIsAlive())
				++counter;
		}
		// As with opponents, a maxFriendMachines of -1 lifts the cap on the total.
		if(counter<maxFriendMachinesAtOneTime && (totalFriendMachinesInGame<maxFriendMachines || maxFriendMachines==-1))
		{
			friendMachines.add(new FriendMachine("friendMachine", gameAreaRect,player,opponentMachines,friendType,isFootball));			
			if(this.isFootball)
			{
				friendMachines.get(friendMachines.size()-1).setBalls(balls);
				friendMachines.get(friendMachines.size()-1).setFootballGoal(this.goalFriend);
				friendMachines.get(friendMachines.size()-1).setGoalkeeperGoal(goalOpponent);
			}
			totalFriendMachinesInGame++;
		}
	}

}
