package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Bullet;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Power;

import java.util.ArrayList;

/**
 * Draws the game world: powers, ground objects, balls, bullets, arrow markers,
 * and provides colour and transparency helpers.
 */
public class GameRenderer {
	
	//	Box2D debug rendering is off by default
	private boolean box2dDebug = false;
	private GameWorld world;
	private OrthographicCamera camera;
    Box2DDebugRenderer debugRenderer;
    Matrix4 debugMatrix;
	
	//  ---------------------------------------------------------------------- Graphics references
    
    private SpriteBatch batcher;
	private BitmapFont font12;
	public TextureRegion enemyArrow;
    private Animation ballAnimation;
    public TextureRegion bullet;
    private ArrayList<GroundMark> groundObjects;
    private ArrayList<Enemy> enemies;
	
    //	Ground obstacles
    
    public TextureRegion shrubOne;
    public TextureRegion shrubThree;
    public TextureRegion shrubTwo;
    public TextureRegion shrubOneShadow;
    public TextureRegion shrubTwoShadow;
    public TextureRegion shrubThreeShadow;
	public TextureRegion orangeBarrier;
	public TextureRegion orangeBarrierShadow;
	public TextureRegion tent;
	public TextureRegion tentShadow;
	public TextureRegion rodBarrierHori;
	public TextureRegion rodBarrierVert;
	public TextureRegion rodBarrierVertShadow;
	public TextureRegion rodBarrierShadow;
	public TextureRegion ironBarrierHori;
	public TextureRegion ironBarrierVert;
	public TextureRegion ironBarrierVertShadow;
	public TextureRegion ironBarrierShadow;
	public TextureRegion caravan;
	public TextureRegion caravanShadow;
	public TextureRegion caravanTwo;
	public TextureRegion caravanTwoShadow;
	public TextureRegion pickupVan2;
	public TextureRegion pickupVan2Shadow;
	public TextureRegion pickupVan;
	public TextureRegion pickupVanShadow;
	public TextureRegion greyBarrier;
	public TextureRegion greyBarrierShadow;
	public TextureRegion bigBush;
	public TextureRegion bigBushShadow;
	
	//	Power Up objects
	
	public TextureRegion shockIcon;
	public TextureRegion explosiveIcon;
	public TextureRegion shieldIcon;
	public TextureRegion repairIcon;
	
	//	Shadow offsets below an object
	private final int offsetLow;
	private final int offsetMed;
	private final int offsetHigh;
	
	private ArrayList<OpponentMachine> opponentMachines;
	private ArrayList<OpponentMachine> multiplayerMachines;
	
	//	Previous colour state variables to remember and return to
	private Color previousColour;
	
	private boolean bounds;
	
	//  ---------------------------------------------------------------------- Graphics Methods
	
	public void drawSensor(){
	}
	
	public void drawGameAreaRect(){
	}
	
	/**
	 * One Animation is shared by every ball, so its frame duration is reset per ball just before
	 * that ball's key frame is fetched; it must stay right before the draw or each ball takes the
	 * previous ball's speed.
	 */
	public void drawBalls(float runtime){
		
		for(int i = 0; i < world.getBalls().size(); i++){
			
			Ball dummyBall = (Ball) world.getBalls().get(i);
			float x = dummyBall.getX();
			float y = dummyBall.getY();
			float r = dummyBall.getRadius();
			
			float largestDelta = 0.01f * 6.25f;	// longest frame duration when ball is very slow
			float smallestDelta = 0.0011f * 10; // shortest frame duration when ball is very fast
			float highestSpeed = 8.295f;
			float lowestSpeed = 0.4f;
			
			
			// Frame duration falls linearly with speed: 0.0625 at speed 0.4, 0.011 at speed 8.295,
			// and 0.03675 at the midpoint speed of about 4.35. Speeds below 0.4 give durations
			// above 0.0625, and higher speeds keep shrinking it, reaching 0 near speed 9.98.
			float currentDelta = largestDelta + (smallestDelta - largestDelta) * (getResultant(dummyBall.getBody().getLinearVelocity()) - lowestSpeed) / (highestSpeed - lowestSpeed);
			
			if(currentDelta < 0){
				ballAnimation.setFrameDuration(0f);
			}
			
			ballAnimation.setFrameDuration(currentDelta);
			
			// if truly stationary, just don't animate it
			if(getResultant(dummyBall.getBody().getLinearVelocity()) <= 0.0236){
				ballAnimation.setFrameDuration(0f);
			}

			
			// The ball's own alpha fades it, and the reset below returns the batch to fully
			// opaque, not to any earlier alpha, so later draws are not faded.
			makeTransparent(batcher, dummyBall.getAlpha());
			try{
				// x and y are the ball centre, so the sprite starts at x - r and y - r and rotates
				// about its centre with origin (r, r).
				batcher.draw(ballAnimation.getKeyFrame(runtime), x - r, y - r, r, r, r * 2, r * 2, 1, 1, dummyBall.getRotation(), false);
			}catch(Exception e){}
			makeTransparent(batcher, 1);
			
		}
		
	}
	
	/**
	 * Draws an arrow at the screen edge for each enemy or machine outside the camera view, rotated
	 * to point at it.
	 */
	public void drawArrowMarkers(){
		
		float cameraPositionX = camera.position.x;
		float cameraPositionY = camera.position.y;
		
		// The visible world area is the viewport scaled by zoom, and half of it lies on each side
		// of the camera position.
		float cameraRangeHorizontal = (camera.viewportWidth * camera.zoom);
		float cameraRangeVertical = (camera.viewportHeight * camera.zoom);
		
		int i;
		
		// Scaling by zoom keeps the arrow at 91 units on screen at any zoom.
		float width = 91 * camera.zoom;
		float height = 91 * camera.zoom;
		
		// Draw Enemy arrow markers
		for(i = 0; i < enemies.size(); i++){
			// Dummy enemies get no marker.
			if(!enemies.get(i).getIsDummy()){

				Enemy dummyEnemyArrow = enemies.get(i);
				float y = dummyEnemyArrow.getY();
				float x = dummyEnemyArrow.getX();
				
				if(enemies.get(i).getX() < cameraPositionX - cameraRangeHorizontal / 2){
					batcher.draw(enemyArrow, cameraPositionX - cameraRangeHorizontal / 2, y, width / 2, height / 2, width, height, 1, 1, 90, false);
				}else if(enemies.get(i).getX() > (cameraRangeHorizontal/2) + cameraPositionX){
					// Shifted back by the arrow width so the arrow stays inside the right edge.
					// Width and height are equal, so the same shift also fits the top edge.
					batcher.draw(enemyArrow, (cameraRangeHorizontal/2) + cameraPositionX - width, y, width / 2, height / 2, width, height, 1, 1, -90, false);
				}else if(enemies.get(i).getY() < (cameraPositionY - cameraRangeVertical / 2)){
					batcher.draw(enemyArrow, x, (cameraPositionY - cameraRangeVertical / 2), width / 2, height / 2, width, height, 1, 1, 180, false);
				}else if(enemies.get(i).getY() > (cameraRangeVertical/2) + cameraPositionY){
					batcher.draw(enemyArrow, x, (cameraRangeVertical/2) + cameraPositionY - width, width / 2, height / 2, width, height, 1, 1, 0, false);
				}
			}
		}
		
		// Draw enemy machine markers
		
		for(i = 0; i < opponentMachines.size(); i++){
			OpponentMachine dummyMachine = opponentMachines.get(i);
			// Only live machines get a marker.
			if(dummyMachine.getIsAlive()){
				float y = dummyMachine.getY();
				float x = dummyMachine.getX();

				if(opponentMachines.get(i).getX() < cameraPositionX - cameraRangeHorizontal / 2){
					batcher.draw(enemyArrow, cameraPositionX - cameraRangeHorizontal / 2, y, width / 2, height / 2, width, height, 1, 1, 90, false);
				}else if(opponentMachines.get(i).getX() > (cameraRangeHorizontal/2) + cameraPositionX){
					batcher.draw(enemyArrow, (cameraRangeHorizontal/2) + cameraPositionX - width, y, width / 2, height / 2, width, height, 1, 1, -90, false);
				}else if(opponentMachines.get(i).getY() < (cameraPositionY - cameraRangeVertical / 2)){
					batcher.draw(enemyArrow, x, (cameraPositionY - cameraRangeVertical / 2), width / 2, height / 2, width, height, 1, 1, 180, false);
				}else if(opponentMachines.get(i).getY() > (cameraRangeVertical/2) + cameraPositionY){
					batcher.draw(enemyArrow, x, (cameraRangeVertical/2) + cameraPositionY - width, width / 2, height / 2, width, height, 1, 1, 0, false);
				}
				
			}
		}		
		
		// Draw multiplayer machine markers
		for(i = 0; i < multiplayerMachines.size(); i++){
			OpponentMachine dummyMachine = multiplayerMachines.get(i);
			if(dummyMachine.getIsAlive()){
				float y = dummyMachine.getY();
				float x = dummyMachine.getX();

				if(multiplayerMachines.get(i).getX() < cameraPositionX - cameraRangeHorizontal / 2){
					batcher.draw(enemyArrow, cameraPositionX - cameraRangeHorizontal / 2, y, width / 2, height / 2, width, height, 1, 1, 90, false);
				}else if(multiplayerMachines.get(i).getX() > (cameraRangeHorizontal/2) + cameraPositionX){
					batcher.draw(enemyArrow, (cameraRangeHorizontal/2) + cameraPositionX - width, y, width / 2, height / 2, width, height, 1, 1, -90, false);
				}else if(multiplayerMachines.get(i).getY() < (cameraPositionY - cameraRangeVertical / 2)){
					batcher.draw(enemyArrow, x, (cameraPositionY - cameraRangeVertical / 2), width / 2, height / 2, width, height, 1, 1, 180, false);
				}else if(multiplayerMachines.get(i).getY() > (cameraRangeVertical/2) + cameraPositionY){
					batcher.draw(enemyArrow, x, (cameraRangeVertical/2) + cameraPositionY - width, width / 2, height / 2, width, height, 1, 1, 0, false);
				}
			}
		}
	}	
	
	public void drawPowers(){
		for(int i = 0; i < world.getPowers().size(); i++){
			
			Power dummy = (Power) world.getPowers().get(i);
			float x = dummy.getX();
			float y= dummy.getY();
			float r = dummy.getRadius();
			
			
			// Power types with no case are not drawn.
			switch(dummy.getPowerType()){
			case EXPLOSIVE:
				// x and y are the power's centre, so it is drawn from x - r and y - r and rotates
				// about its centre.
				batcher.draw(explosiveIcon, x - r, y - r, r, r, r*2, r*2, 1, 1, dummy.getRotation(), false);
				break;
			case SHIELD:
				batcher.draw(shieldIcon, x - r, y - r, r, r, r*2, r*2, 1, 1, dummy.getRotation(), false);
				break;
			case SHOCK:
				batcher.draw(shockIcon, x - r, y - r, r, r, r*2, r*2, 1, 1, dummy.getRotation(), false);
				break;
			case REPAIR:
				batcher.draw(repairIcon, x - r, y - r, r, r, r*2, r*2, 1, 1, dummy.getRotation(), false);
				break;
			default:
				break;
			}
		}
	}
	
	public void drawBullets(){
	    for(int i = 0; i < world.getBullets().size(); i++){
	    	Bullet dummyBullet = (Bullet) world.getBullets().get(i);
	    	
	    	batcher.draw(bullet, dummyBullet.getX() - dummyBullet.getRadius(), dummyBullet.getY()- dummyBullet.getRadius(), dummyBullet.getRadius()*2, dummyBullet.getRadius()*2);
	    }
	}
	
	/**
	 * Shadows are a separate pass from drawGroundObjects so that, when called first, every shadow
	 * sits beneath every object.
	 */
	public void drawGroundObjectsShadow(){

		for(int i = 0; i < groundObjects.size(); i++){
			
			GroundMark dummyMark = groundObjects.get(i);
			float x = dummyMark.getX();
			float y = dummyMark.getY();
			float w = dummyMark.getW();
			float h = dummyMark.getH();
			
			// The shadow fades with its object, and the reset after the switch returns the batch
			// to fully opaque.
			makeTransparent(batcher, dummyMark.getAlpha());
			
			switch(dummyMark.getMarkType()){
			case GREYBARRIER:
				// Shadows are the object's rectangle shifted down: low for small shrubs, medium
				// for flat barriers, high plus medium for tall items, and twice high for caravans.
				batcher.draw(greyBarrierShadow, x, y - offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case CARAVAN:
				batcher.draw(caravanShadow, x, y -(offsetHigh+offsetHigh), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case CARAVANTWO:
				batcher.draw(caravanTwoShadow, x, y -(offsetHigh+offsetHigh), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;

			case IRONRODHORI:
				batcher.draw(ironBarrierShadow, x, y - offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case IRONRODVERT:
				batcher.draw(ironBarrierVertShadow, x, y-(offsetHigh+offsetMed), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case ORANGEBARRIER:
				batcher.draw(orangeBarrierShadow, x, y-offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case PICKUPONE:
				batcher.draw(pickupVanShadow, x, y-(offsetHigh+offsetMed), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case PICKUPTWO:
				batcher.draw(pickupVan2Shadow, x, y-(offsetHigh+offsetMed), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case RODBARRIERHORI:
				batcher.draw(rodBarrierShadow, x, y-offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case RODBARRIERVERT:
				batcher.draw(rodBarrierVertShadow, x, y-(offsetHigh+offsetMed), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBONE:
				batcher.draw(shrubOneShadow, x, y - offsetLow, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBTHREE:
				batcher.draw(shrubThreeShadow, x, y - offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBTWO:
				batcher.draw(shrubTwoShadow, x, y - offsetLow, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case TENT:
				batcher.draw(tentShadow, x, y - offsetHigh - offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case BUSH:
				batcher.draw(bigBushShadow, x, y-offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;

			default:
				break;
			}
			
			makeTransparent(batcher, 1);
			
		}
	}
	
	/**
	 * Here x and y are the bottom-left corner, and rotation turns about the centre (w/2, h/2).
	 * Mark types with no case are not drawn.
	 */
	public void drawGroundObjects(){
		
		for(int i = 0; i < groundObjects.size(); i++){
			
			GroundMark dummyMark = groundObjects.get(i);
			float x = dummyMark.getX();
			float y = dummyMark.getY();
			float w = dummyMark.getW();
			float h = dummyMark.getH();
			
			makeTransparent(batcher, dummyMark.getAlpha());
			
			switch(dummyMark.getMarkType()){
			case GREYBARRIER:
				batcher.draw(greyBarrier, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case CARAVAN:
				batcher.draw(caravan, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case CARAVANTWO:
				batcher.draw(caravanTwo, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;

			case IRONRODHORI:
				batcher.draw(ironBarrierHori, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case IRONRODVERT:
				batcher.draw(ironBarrierVert, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case ORANGEBARRIER:
				batcher.draw(orangeBarrier, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case PICKUPONE:
				batcher.draw(pickupVan, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case PICKUPTWO:
				batcher.draw(pickupVan2, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case RODBARRIERHORI:
				batcher.draw(rodBarrierHori, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case RODBARRIERVERT:
				batcher.draw(rodBarrierVert, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBONE:
				batcher.draw(shrubOne, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBTHREE:
				batcher.draw(shrubThree, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBTWO:
				batcher.draw(shrubTwo, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case TENT:
				batcher.draw(tent, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case BUSH:
				batcher.draw(bigBush, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;

			default:
				break;
			}
			
			makeTransparent(batcher, 1);
			
		}
	}
	
	public void box2DDebug(){
		debugRenderer.render(GameWorld.boxWorld, debugMatrix);
	}
	
	public void toggleBounds(){
		if(bounds){
			bounds = false;
		}else{
			bounds = true;
		}
		
	}
	
	public void toggleBox2D(){
		if(box2dDebug){
			box2dDebug = false;
		}else{
			box2dDebug = true;
		}
		
	}
	
	/**
	 * true sets alpha 0.15 and false sets alpha 1, on both the batch and font12, keeping their
	 * RGB.
	 */
	public void makeTransparent(SpriteBatch batcher, boolean isTransparent){
		Color c = batcher.getColor();
		Color cf1 = font12.getColor();
		Color cf2 = font12.getColor();
		if(isTransparent){
			batcher.setColor(c.r, c.g, c.b, 0.15f);
			
			font12.setColor(cf1.r, cf1.g, cf1.b, 0.15f);
			font12.setColor(cf2.r, cf2.g, cf2.b, 0.15f);
		}else{
			batcher.setColor(c.r, c.g, c.b, 1);
			
			font12.setColor(cf1.r, cf1.g, cf1.b, 1);
			font12.setColor(cf2.r, cf2.g, cf2.b, 1);
		}
	}
	
	/**
	 * Sets only alpha, keeping RGB. Callers use 1 afterwards to return to fully opaque.
	 */
	public void makeTransparent(SpriteBatch batcher, float alpha){
		Color c = batcher.getColor();
		Color cf1 = font12.getColor();
		Color cf2 = font12.getColor();
		
		batcher.setColor(c.r, c.g, c.b, alpha);
		font12.setColor(cf1.r, cf1.g, cf1.b, alpha);
		font12.setColor(cf2.r, cf2.g, cf2.b, alpha);
		
	}
	
	/**
	 * R, G and B are on a 0–255 scale: (255, 128, 0) becomes (1.0, about 0.502, 0.0). The batch's
	 * current alpha is kept.
	 */
	public void changeColour(SpriteBatch batcher, float R, float G, float B){
		Color c = batcher.getColor();
		
		// Only one colour is saved, so a second changeColour before revertColour overwrites the
		// first. Alpha is not saved here.
		previousColour.r = c.r;
		previousColour.g = c.g;
		previousColour.b = c.b;
		
		float alpha = c.a;
		
		batcher.setColor((R/255f), (G/255f), (B/255f), alpha);
	}
	
	/**
	 * Restores the RGB saved by the last changeColour. Alpha comes from previousColour's own alpha
	 * field, which changeColour never sets.
	 */
	public void revertColour(SpriteBatch batcher){
		try{
			batcher.setColor(previousColour);
		}catch(Exception e){}
	}
	
	
	
}
