package com.cynorix.la.GameWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.LineAttack;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;

import java.util.ArrayList;

/**
 * Draws the in-game HUD over the world: pause and camera buttons, objective panels, mode scores
 * and the leaderboard rank. Each HUD keeps its own flag and clock, so its animation plays once and
 * then falls back to the still image.
 */
public class GameRenderer {
	private GameWorld world;

    private SpriteBatch 		batcher;

    private BitmapFont 	font12;
    private BitmapFont 	font10;

    private float width;

    private TweenManager tweenManager;
    
    
    // Game Objects
    private ArrayList<Bomb> bombs;
    
    
    // Game HUD
    private TextureRegion pauseButtonActive;
    private TextureRegion pauseButtonInactive;
    private TextureRegion cameraButton;
    private TextureRegion enemyHud;
    private TextureRegion rivalHud;
    private TextureRegion bombHud;
    
    private TextureRegion teamPlayerHud;
    private TextureRegion timerHud;
    
    private Vector2 timeInMinutesAndSeconds;
    
    private TextureRegion foulplayHud;
    public TextureRegion foulplayRestart;
    
    private TextureRegion heatwaveHud;
    
    private TextureRegion highScoreHud;
    private TextureRegion endlessScoreHud; 
    private TextureRegion fb;
    
    private TextureRegion fbNoConnecton;
    private TextureRegion fbScore;
    private TextureRegion fbNextRankScore;
    
    private TextureRegion endlessRewardHud;
    
    public TextureRegion tractionNotif;
    
    private boolean timerHudAnimationStatus;
    private float timerAnimRuntime;

    private boolean heatwaveHudAnimationStatus;
    private float heatwaveHudAnimRuntime;

    
    private boolean enemyHudAnimationStatus;
    private float enemyhudAnimRuntime;
    
    
    private boolean rivalHudAnimationStatus;
    private float rivalHudAnimRuntime;
    
    private boolean bombHudAnimationStatus;
    private float bombHudAnimRuntime;
    
    private boolean teamPlayerHudAnimationStatus = false;
    
    private boolean foulplayHudAnimationStatus = false;
    private boolean tractionNotificationBoolean = false;
    
    private float teamPlayerHudAnimationRuntime = 0;
    
    private boolean endlessHudAnimationStatus;
    private boolean endlessRewardHudAnimationStatus;
    
    private int endlessModePreviousScore = 0;
    private float endlesshudAnimatonRuntime = 0;
    
    private float fbHudTimer = 0;
    
    private float foulplayHudAnimationRuntime = 0;
    private float tractionNotifAnimationRuntime = 0;
    
    
    // Game Assets
    private Animation timerAnimation;
    private Animation teamPlayerHudAnimation;
    private Animation enemyHudAnimation;
    private Animation rivalHudAnimation;
    private Animation bombHudAnimation;
    
    private Animation endlessScoreAnimation;
    private Animation endlessRewardAnimation;
    
    private Animation foulplayHudAnimation;
    private Animation heatwaveAnimation;
  
    private Animation psShockNotif;
    
    // Enemy Reward Properties
    public TextureRegion enemyReward;
    
    
    // Tweens
    private Value highScoreY;
    private boolean highScoreTweenInitialised = false;
    
    private Value enemyRewardX;
    private Value enemyRewardY;
    private Value enemyRewardW;
    private Value enemyRewardH;
    private Value enemyRewardDisplay;
    private boolean enemyRewardVisible;
    
    private Value tractionNotifAlpha;
    
    // Face Book Scores
    private ArrayList<String> fbNameAndIdList;
	private ArrayList<Integer> fbScoreList;
	private int nextRankIndex;
	private int prevNextRank = 0;
	
	/**
	 * Runs every frame inside an open SpriteBatch. delta advances the per-HUD animation clocks,
	 * while runtime drives the looping frames and the 5 second start guard.
	 */
	public void drawGameMenu(float delta,float runtime) {
		
		// Pause Button
		
		Button pauseButton = world.getGameMenu().getButtonByName("pause");
		float x = world.getGameMenu().getRefX();
        float y = world.getGameMenu().getRefY();
        
       		
		// Draw the Pause button
		if(pauseButton.isActive() == true) {
			// Active
			batcher.draw(pauseButtonActive,x+634,y,116,111);
		} else {
			//Inactive 
			batcher.draw(pauseButtonInactive,x+634,y,116,111);
		}
		
		// Draw the Camera Button
		
		Button camButton = world.getGameMenu().getButtonByName("camera");
		if(camButton != null) {
			if(camButton.isActive() == true) {
				//Active
				makeTransparent(batcher, 0.9f);
				batcher.draw(cameraButton,x+40,y+160,86.25f,45);
			} else {
				// Inactive
				makeTransparent(batcher, 0.6f);
				batcher.draw(cameraButton,x+40,y+160,86.25f,45);
			}
			// Resetting to 1 keeps the reduced opacity from carrying into the draws that follow.
			makeTransparent(batcher,1.f);
		}
		
		// Any objective HUD on the left sets this to 0. Without one, the timer HUD moves 40 px
		// further left, to x 271.
		int leftOffset = 40;
		// Draw the Objectives Based on what role the game mode is having
		
		
		// For power Shock Bomb Notification
		
		int i;
		for(i=0;i<bombs.size();i++) {
			Bomb dummyBomb = bombs.get(i);
			if(dummyBomb.getType() == Bomb.BOMBTYPE.powersource) {
				if(dummyBomb.getDidHit()) {
					// Every power source bomb that has hit draws the shock notice at the same
					// spot.
					batcher.draw(psShockNotif.getKeyFrame(runtime),((width/2) - 54),200,34,44,108,96,1,1,0);
				}
			}
		}
		if(world.getIsScoreObjective() && world.getMaxOpponentMachines() == 0) {
			leftOffset = 0;
			// This is what is still needed to meet the objective, not the score so far.
			int score = world.getRequiredScore() - world.getScore();
			
			if(enemyHudAnimationStatus) {
				enemyhudAnimRuntime += delta;
				batcher.draw(enemyHudAnimation.getKeyFrame(enemyhudAnimRuntime),25,24,250,82);
				if(enemyHudAnimation.isAnimationFinished(enemyhudAnimRuntime)){
					enemyHudAnimationStatus = false;
				}
			} else {
				batcher.draw(enemyHud,25,24,250,82);
			}
			
			
			font12.draw(batcher, "   "+score, 146, 60);
			
			
			if(world.getHeatwaveTimeLimit() > 0) {
				int time = (int)(world.getHeatwaveTimeLimit() - world.getHeatwaveTimer());
				// The countdown is clamped at 0. While it stays at 0, the heatwave animation
				// restarts each time it finishes.
				if(time < 0) time = 0;
				heatwaveHudAnimRuntime += delta;
				if(time  == 0 ) {
					heatwaveHudAnimationStatus=true;
				}
				if(heatwaveHudAnimationStatus) {
					batcher.draw(heatwaveAnimation.getKeyFrame(heatwaveHudAnimRuntime),311,24,250,82);
					if(heatwaveAnimation.isAnimationFinished(heatwaveHudAnimRuntime)){
						heatwaveHudAnimationStatus = false;
						heatwaveHudAnimRuntime = 0;
					}
				} else {
					batcher.draw(heatwaveHud ,311,24,250,82);
				}
				
				font12.draw(batcher, ""+time,450 , 59);
			}
			
		}// Draw Rival Hud
		
		if(world.getIsScoreObjective() && world.getMaxOpponentMachines() > 0 ) {
			leftOffset = 0;
			int score = world.getRequiredScore() - world.getScore();
			if(rivalHudAnimationStatus) {
				rivalHudAnimRuntime += delta;
				batcher.draw(rivalHudAnimation.getKeyFrame(rivalHudAnimRuntime),25,24,250,82);
				if(rivalHudAnimation.isAnimationFinished(rivalHudAnimRuntime)){
					rivalHudAnimationStatus = false;
				}
			} else {
				batcher.draw(rivalHud,25,24,250,82);
			}
			font12.draw(batcher, "   "+score, 146, 60);
		}
		
		
		if(world.getIsBombScoreObjective()) {
			leftOffset = 0;
			int score = world.getRequiredBombScore() - world.getBombScore();
			if(bombHudAnimationStatus) {
				bombHudAnimRuntime += delta;
				batcher.draw(bombHudAnimation.getKeyFrame(bombHudAnimRuntime),25,24,250,82);
				if(bombHudAnimation.isAnimationFinished(bombHudAnimRuntime)){
					bombHudAnimationStatus = false;
				}
			} else {
				batcher.draw(bombHud,25,24,250,82);
			}
			font12.draw(batcher, "   "+score, 146, 60);
		}
		
		
		// Draw the Time Objective Hud
		
		if(world.getIsTimeObjective())
		{
			float time = world.getTimeObjectiveDeadline();
			timerAnimRuntime += delta;
			
			// The animation starts when the whole-second deadline is a multiple of 10, but never
			// in the first 5 seconds of runtime. While it plays, the status flag keeps it from
			// restarting.
			if(((int)time % 10) == 0 && !timerHudAnimationStatus && runtime > 5) {
				
				// starts the time animation if the timer hits a multiple of 10 seconds.
				timerHudAnimationStatus = true;
				timerAnimRuntime = 0;
			}
			if(timerHudAnimationStatus) {
				batcher.draw(timerAnimation.getKeyFrame(timerAnimRuntime),311-leftOffset,24,250,82);
				if(timerAnimation.isAnimationFinished(timerAnimRuntime)){
					timerHudAnimationStatus = false;
					timerAnimRuntime = 0;
				}
			} else {
				batcher.draw(timerHud,311-leftOffset,24,250,82);
			}
			setTimeInMinutesAndSeconds(time);
			// Seconds below 10 get a leading zero, and negative seconds show as 00.
			if(timeInMinutesAndSeconds.y >= 0 && timeInMinutesAndSeconds.y < 10) {
				font12.draw(batcher, "0"+(int)timeInMinutesAndSeconds.x +" : 0"+ (int)timeInMinutesAndSeconds.y,407-leftOffset , 59);
			}else if(timeInMinutesAndSeconds.y < 0) {
				font12.draw(batcher, "0"+(int)timeInMinutesAndSeconds.x +" : 00",407-leftOffset , 59);
			} else if(timeInMinutesAndSeconds.y >= 10) {
				font12.draw(batcher, "0"+(int)timeInMinutesAndSeconds.x +" : "+ (int)timeInMinutesAndSeconds.y,407-leftOffset , 59);
			}
			
		}
		
		if(world.getIsTeamPlayer()) {
			teamPlayerHudAnimationRuntime += delta;
			
			int playerScore = world.getScore();
			int teamPlayerScore = world.getTeamPlayerScore();
			
			if(teamPlayerHudAnimationStatus) {
				batcher.draw(teamPlayerHudAnimation.getKeyFrame(teamPlayerHudAnimationRuntime),25,24,214,90);
				if(teamPlayerHudAnimation.isAnimationFinished(teamPlayerHudAnimationRuntime)) {
					teamPlayerHudAnimationStatus = false;
				}
			} else {
				batcher.draw(teamPlayerHud,25,24,214,90);
			}
			font12.draw(batcher, "   "+ playerScore, 126, 36);
			font12.draw(batcher, "   "+ teamPlayerScore, 126, 76);
			
		}
		
		if(world.getIsFootball()) {
			foulplayHudAnimationRuntime += delta;
			
			
			int playerScore = world.getFriendGoalScore();
			int teamPlayerScore = world.getOpponentGoalScore();
			
			if(foulplayHudAnimationStatus) {
				batcher.draw(foulplayHudAnimation.getKeyFrame(foulplayHudAnimationRuntime), 25, 24, 316, 118);
				if(foulplayHudAnimation.isAnimationFinished(foulplayHudAnimationRuntime)) {
					foulplayHudAnimationStatus = false; 
				}
			} else {
				batcher.draw(foulplayHud, 25, 24, 316, 118);  
			}
			
			
			font12.draw(batcher, "   "+ playerScore, 243, 46);
			font12.draw(batcher, "   "+ teamPlayerScore, 243, 86);
			for(i=0;i<world.getBalls().size();i++) {
				if( ((Ball) world.getBalls().get(i)).getAlpha() != 1) {
					batcher.draw(foulplayRestart, ((width/2) - 192), 200, 384, 74);
					// While a ball's alpha is below 1, this shows a countdown of (int)(3 * alpha)
					// + 1. Alpha 0.5 shows 2, and alpha 0 shows 1.
					font12.draw(batcher, ""+((int)(3*((Ball) world.getBalls().get(i)).getAlpha())+1),((width/2) + 192) - 60, 220);
				}
			}
			
		}
		
		
		// The traction notice is skipped on levels 1 and 2. After 3 seconds, the flag lets the
		// fade tween start only once.
		if(PreferenceHandler.getAssistOn() && world.getLevelNo() != 1 && world.getLevelNo() != 2) {
			tractionNotifAnimationRuntime += delta;
			if(tractionNotifAnimationRuntime > 3 && !tractionNotificationBoolean) {
				tractionNotificationBoolean = true;
				tweenTractionNotification();
			}
			makeTransparent(batcher,tractionNotifAlpha.getValue());
			batcher.draw(tractionNotif, ((width/2) - 195), 200, 390, 72); 
			makeTransparent(batcher, 1.f);
		}
	
		

		drawGameMenuEndlessMode(delta);
		
		// Draw the Objectives For Race Mode
		if(world.isRaceModeEnabled()) {
			drawGameMenuRaceMode(delta);
		}
			
	}

	public void tweenTractionNotification() {
		// Fades from 1 to 0 over one second. The callback only logs when the fade ends.
		tractionNotifAlpha = new Value(1);
		float tweenTime = 1.0f;
		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				System.out.println("GR :: Tween Finished");
			}
		};
		Tween.to(tractionNotifAlpha,1,tweenTime)
		.target(0)
		.ease(TweenEquations.easeNone)
		.start(tweenManager)
		.setCallback(cb)
		.setCallbackTriggers(TweenCallback.END);
	}
	
	public void drawGameMenuEndlessMode(float delta) {
		if(world.isEndlessMode()) {
			endlesshudAnimatonRuntime += delta;
			int endlessModeScore = world.getEndlessModeScore();
			int endlessModeReward = PreferenceHandler.getBasicCurrency();
			// A new high for the run replays the score animation. This also rewinds the clock the
			// reward animation shares.
			if(endlessModeScore > endlessModePreviousScore && endlessModeScore > 0) {
				endlessModePreviousScore = endlessModeScore;
				endlesshudAnimatonRuntime = 0;
				endlessHudAnimationStatus = true;
			}
			int endHudX = 270;
			int endHudY = 38;
			int endhudW = 169;
			int endhudH = 72;
			// Once the high score tween has started, the sliding high score banner replaces both
			// the score and reward HUDs.
			if(!highScoreTweenInitialised) {
				if(endlessHudAnimationStatus) {
					batcher.draw(endlessScoreAnimation.getKeyFrame(endlesshudAnimatonRuntime), endHudX, endHudY, endhudW, endhudH);
					if(endlessScoreAnimation.isAnimationFinished(endlesshudAnimatonRuntime)) {
						endlessHudAnimationStatus = false;
					}
				} else {
					batcher.draw(endlessScoreHud,endHudX,endHudY,endhudW,endhudH);
				}
				// The text starts 10 px further left per digit: 7 draws at x 340, 1234 at x 310.
				font12.draw(batcher, ""+endlessModeScore, 350 - (10*(getDigitCounts(endlessModeScore))),62 );
			} else {
				batcher.draw(highScoreHud, endHudX, highScoreY.getValue(), 276, 72);
			}

			// Reward
			if(!highScoreTweenInitialised) {
				if(endlessRewardHudAnimationStatus) {
					batcher.draw(endlessRewardAnimation.getKeyFrame(endlesshudAnimatonRuntime), 450, 26, endhudW, 90);
					if(endlessRewardAnimation.isAnimationFinished(endlesshudAnimatonRuntime)) {
						endlessRewardHudAnimationStatus = false;
					}
				} else {
					batcher.draw(endlessRewardHud, 450, 26, endhudW, 90);
				}
				font12.draw(batcher,""+endlessModeReward, 504 - (10*(getDigitCounts(endlessModeReward))),62);
			}
			
			// Leaderboard scores, fetched once they become available
			if(fbNameAndIdList.size() == 0 && fbScoreList.size() == 0 
					&& LineAttack.getNameAndIDList() != null && LineAttack.getScoreList() != null) {
				fbNameAndIdList = LineAttack.getNameAndIDList();
				fbScoreList = LineAttack.getScoreList();
				// Seeding with the last index means the first frame, where every score is still
				// above the player's, does not restart the alpha tween.
				prevNextRank = fbScoreList.size() - 1;
			}
			int fontX = 170;
			int fontY = 64;
			
			if(fbScoreList.size() != 0) {
				// Finding Scores between which Next Ranker
				nextRankIndex = fbScoreList.size() - 1;
				// Walking from index 0, stop at the first score not above the player's; the index
				// before it is the next rank to beat. With scores 900, 500, 200 and a score of
				// 600, this stops at 1, so nextRankIndex is 0, rank 2 is shown and 900 is the
				// target. If the first score is already not above the player's, the index is -1
				// (top rank). If every score is above it, the index stays at the last entry.
				for(int i=0;i<fbScoreList.size();i++) {
					if(fbScoreList.get(i) > world.getEndlessModeScore()) {
						continue;
					} else {
						if(i != 0) {
							nextRankIndex = i - 1;
						} else {
							nextRankIndex = -1;
						}
						break;
					}
				}
				
				// A change of rank restarts the alpha tween, so the panel flashes only when the
				// player passes someone.
				if(nextRankIndex != prevNextRank) { // reset Alpha Animation
					initfbAlphaTween();
					prevNextRank = nextRankIndex;
				}
				
				if(nextRankIndex == -1) { // Game Score is Greater than All
					batcher.draw(fbScore, 22, 25, 238, 92);
					font12.draw(batcher, "1", fontX, fontY);
				} else {
					// The panel cycles every 6 seconds: 0 to 3 shows the player's rank, 3 to 6
					// shows the score to beat, then the timer wraps to 0.
					fbHudTimer += delta;
					if(fbHudTimer >= 0 && fbHudTimer <= 3) { // Show current rank
						batcher.draw(fbScore, 22, 25, 238, 92);
						if(nextRankIndex != -1) {
							font12.draw(batcher, ""+(nextRankIndex+2),(fontX + 10 - (10*(getDigitCounts((nextRankIndex+2))))), fontY)
							;
						} else {
							font12.draw(batcher, "1", fontX, fontY);
						}
					}
					
					if(fbHudTimer > 3 && fbHudTimer <=6) { // Show next rank's score
						batcher.draw(fbNextRankScore, 22, 25, 238, 92);
						if(nextRankIndex != -1) {
							font12.draw(batcher, ""+String.valueOf(fbScoreList.get(nextRankIndex)),(fontX - (10*(getDigitCounts(fbScoreList.get(nextRankIndex))))), fontY);
						}else {
							font12.draw(batcher, "!!!", 160, fontY);
						}
					} 
					if(fbHudTimer > 6) {
						fbHudTimer = 0 ;
					}
				}
				
				// Facebook icon
				batcher.draw(fb, 67, 41, 26, 56);
				
			} else {
				batcher.draw(fbNoConnecton, 32, 25, 238, 92);
			}
		}
		
	}
	
	
	public void drawEndlessModeReward() {
		if(enemyRewardVisible) {			
			batcher.draw(enemyReward, enemyRewardX.getValue(), enemyRewardY.getValue(), enemyRewardW.getValue(),enemyRewardW.getValue());
			
			// The font is scaled to the tweened size relative to a 29 by 43 base. The scale is
			// reset to 1 afterwards because font10 is shared with other text.
			font10.getData().setScale(enemyRewardW.getValue()/29f,enemyRewardH.getValue()/43f);
			font10.draw(batcher, "  " + ((int)enemyRewardDisplay.getValue() + 1) , enemyRewardX.getValue() + 40, enemyRewardY.getValue() + 5);
			font10.getData().setScale(1,1);
		}
	}

	
	public void drawGameMenuRaceMode(float delta) {
		// The truncated value is shown only while the timer is at most 4, so it reads 0 to 4.
		if(!(world.getFourSecondTimer() > 4)) {
			font12.draw(batcher,""+((int)world.getFourSecondTimer()), 350, 800);
		}
	}
	
	 /**
	  * log10(0) is negative infinity, so 0 needs its own case. For 345, log10 is 2.53, which
	  * truncates to 2, giving 3 digits. A negative number gives NaN, which casts to 0, so it
	  * counts as 1 digit.
	  */
	 public int getDigitCounts(int number) {
		 if(number == 0)  return 1;
		 else return ((int)Math.log10(number)+1);
	  }
	
}
