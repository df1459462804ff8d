/*
 * Drives an allied machine that enters the field from above, fights the opponents in
 * targetMachines and then leaves through an exit point. The constructor places it above the game
 * area, and update moves it down with its fixtures set as sensors until it is inside the area.
 * decideMove steers by swapping currentGoal between random points, a chosen target's position and
 * the exit. ballLogic steers toward a ball or a goal area instead. Shared timers such as
 * timeSinceGoalHit and the goal circle come from OpponentMachine.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.helpers.CollisionHandler;

import java.util.ArrayList;

public class FriendMachine extends OpponentMachine{

	/**
	 * Set on the first decideMove call that finds no targets left. A later call that finds the
	 * machine inside the exit goal circle moves it off-field, and while this is set the timeout in
	 * decideMove no longer replaces the goal.
	 */
	protected boolean exitStatus;
	
	public FriendMachine(String name, Rectangle gameAreaRect, Player player,
			ArrayList<OpponentMachine> opponentMachines, TeamPlayer.TPTYPE type,boolean isFootball) {
		super(name, gameAreaRect, player, opponentMachines, type, false, isFootball);
		
		// Spawns above the game area, 55% of the way across and 170 pixels beyond its far edge (y
		// plus height), with the body turned -90 degrees so that update can drive it down into the
		// area.
		x = gameAreaRect.x + gameAreaRect.width*0.55f;
		y = gameAreaRect.height + gameAreaRect.y + 50 + 120;
		entryStatus = true;
		exitStatus = false;
		
		restTime = 0.0f;
		
		body.setTransform(new Vector2(x/GameWorld.PIXELSTOMETRES,y/GameWorld.PIXELSTOMETRES), (float)Math.toRadians(-90));
		
	}
	
	@Override
	public void update(float delta) {
		
		super.update(delta);
		
		// While still outside the area during entry, the machine moves down at twice entryVelocity
		// per second and its fixtures become sensors so it passes through other bodies. The try
		// blocks absorb the failure when the football fixtures are not set up.
		if (!gameAreaRect.contains(x, y) && entryStatus){
			y -= entryVelocity*2*delta;
			body.setTransform(new Vector2(x/GameWorld.PIXELSTOMETRES,y/GameWorld.PIXELSTOMETRES), (float)Math.toRadians(-90));
			fixture.setSensor(true);
			try{
				footballFixture1.setSensor(true);
				footballFixture2.setSensor(true);
			}catch(Exception e){
				//do nothing was not an football game
			}
		}else{
			fixture.setSensor(false);
			try{
				footballFixture1.setSensor(false);
				footballFixture2.setSensor(false);
			}catch(Exception e){
				//do nothing was not an football game
			}
			// Once the machine is inside, entry ends for good, so leaving the area later does not
			// restart the entry movement.
			entryStatus = false;
		}
	}
	
	public void decideMove(){
		
		// The goal circle is centred on the goal chosen on the previous call, so arrival is tested
		// against that goal before any new goal is set below.
		goalCircle.x = currentGoal.x;
		goalCircle.y = currentGoal.y;
		
		if (targetMachines.size() == 0){//no more machines to attack, head for the exit
			chaseEnemy = false;
			currentGoal.x = (gameAreaRect.width + 100)/2;
			currentGoal.y = 100;
			// exitStatus is set only after this check, so the move to y = -100 pixels happens on a
			// later call, once the machine has reached the exit point.
			if (goalCircle.contains(x, y) && exitStatus){
				body.setTransform(new Vector2(((gameAreaRect.width + 100)/2)/GameWorld.PIXELSTOMETRES, -100/GameWorld.PIXELSTOMETRES), body.getAngle());
				initAlphaTween();
			}
			exitStatus = true;
		}
		
		if (goalCircle.contains(x, y) && chaseEnemy){
			System.out.println("OpponentMachine(FriendMachine): hit an enemy, will now pick random goal");
			currentGoal = getRandomSample();
			timeSinceGoalHit = 0.0f;
			chaseEnemy = false;
		}else if (goalCircle.contains(x, y) && !chaseEnemy){	
			timeSinceGoalHit = 0.0f;
			chaseEnemy = true;
			targetables.clear();
			int i;
			for (i = 0; i < targetMachines.size(); i++){
				targetables.add(targetMachines.get(i));
			}
			
			boolean foundTargetable = false;
			for (i = 0; i < targetables.size(); i++){
				float tempDist = Vector2.dst(getX(), getY(), targetables.get(i).getX(), targetables.get(i).getY());
				if (tempDist > minimumTargetDistance && targetables.get(i).getIsAlive()){
					targetIndex = i;
					System.out.println("OpponentMachine(FriendMachine): machine targeted is at dist "+tempDist);
					foundTargetable = true;
					break;
				}
			}//end of for
			if (!foundTargetable){
				forcePickRandomGoal();
			}
	
		}//end of else	
		
	
		// While chasing, the goal follows the target's current position on every call.
		if (chaseEnemy){
			currentGoal.x = targetables.get(targetIndex).getX();
			currentGoal.y = targetables.get(targetIndex).getY();
		}
		
		if (timeSinceGoalHit > timeLimitSinceGoalHit && !exitStatus){
			System.out.println("OpponentMachine: too long since goal found. New random goal being sourced");
			currentGoal = getRandomSample();
			timeSinceGoalHit = 0.0f;
			chaseEnemy = false;
		}
	}
	
	public void ballLogic(){
		Ball targetBall = balls.get(0);
		
		// A goalkeeper outside its goal area heads back to the x, y of goalProximity before doing
		// any ball chasing.
		if (isGoalKeeper && !goalProximity.contains(x, y)){
			currentGoal.x = goalProximity.x;
			currentGoal.y = goalProximity.y;
			chaseBall = true;
		}else{

		
			if (chaseBall) {
			
			
			// The probe point sits radius pixels ahead along the body angle, and a 10-pixel circle
			// there tests whether the machine's front is touching the ball.
			float circleX = x + radius*(float)Math.cos(body.getAngle());	
			float circleY = y + radius*(float)Math.sin(body.getAngle());	
			ballCollider.x = circleX;
			ballCollider.y = circleY;
			ballCollider.radius = 10;
						
			if (CollisionHandler.collision(ballCollider, targetBall.getBound())){
				//if bus and ball in collision, set goal to ball goal (so as to push it forward)
				currentGoal.x = ballGoal.x;
				currentGoal.y = ballGoal.y;
			}else{
				currentGoal.x = targetBall.x;
				currentGoal.y = targetBall.y;
			}
		}
		
		
			
			// After chasing for longer than twice the limit, the machine gives up and takes a
			// random goal. The check below then restores chasing once it has been away for one
			// limit.
			if (timeSinceGoalHit > timeLimitSinceGoalHit*2.0f && chaseBall){//if you have been chasing the ball for more than double the limit
				timeSinceGoalHit = 0.0f;
				forcePickRandomGoal();
				chaseBall = false;
			}
			
			if (timeSinceGoalHit > timeLimitSinceGoalHit && !chaseBall){//if you have been away from the ball for longer than the limit, go get the ball back
				timeSinceGoalHit = 0.0f;
				chaseBall = true;
			}
			
		}
	}
}
