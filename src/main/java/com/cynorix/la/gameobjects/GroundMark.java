/*
 * Records a ground decal or obstacle sprite: its type, pixel position, size, rotation and an alpha
 * value for drawing. setDimensionsByType sets size, starting alpha and timing from the type,
 * unless the constructor that takes w and h supplies the size. Only marks built with a
 * TweenManager fade. For these, update counts up to stayAliveTime, then starts a tween taking
 * alpha to zero over tweenOutTime, and the tween's completion sets removeMe for the owner to
 * check. Marks given an auto-flip time turn by 180 degrees each time that many seconds pass.
 */
package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

public class GroundMark {

	public enum GROUNDMARKTYPE {INFLICTDAMAGEMARK1,
		INFLICTDAMAGEMARK2,
		EXPLOSIONMARK,
		DONUTMARK1,
		DONUTMARK2,
		SPINNERMARKS,
		PSGRID,
		CARAVAN,
		CARAVAN2,
		BARRIER,
		BARRIER2,
		IRONBARRIERH,
		PICKUPVAN,
		RODBARRIERH,
		PICKUPVAN2,
		IRONBARRIERV,
		RODBARRIERV,
		SHRUBONE,
		SHRUBTWO,
		SHRUBTHREE,
		TENT,
		WOODENBARRIERH,
		WOODENBARRIER,
		BIGBUSH};

	private float x, y, w, h;
	private float rotation;
	/**
	 * An autoFlipTimeLimit of 0 turns flipping off.
	 */
	private float autoFlipTimer, autoFlipTimeLimit;
	GROUNDMARKTYPE markType;
	private boolean removeMe;
	/**
	 * Ensures that the fade tween is started only once.
	 */
	private boolean calledFadeTween;
	private float aliveTime;
	private float stayAliveTime;
	private float tweenOutTime;

	private Value alpha;
	private TweenManager tweenManager;

	public GroundMark(GROUNDMARKTYPE markType, float x, float y, float rotation, TweenManager tm){//tween here meant for removing

		this.markType = markType;
		this.x = x;
		this.y = y;
		autoFlipTimer = 0.0f;
		autoFlipTimeLimit = 0;
		setDimensionsByType();
		this.rotation = rotation;
		removeMe = false;
		calledFadeTween = false;
		aliveTime = 0.0f;
		tweenManager = tm;

		// Each constructor registers the Value accessor in the static Tween registry, which Value
		// tweens need before initAlphaTween runs. Repeating the registration just maps the same
		// class again.
		Tween.registerAccessor(Value.class, new ValueAccessor());

	}//eof

	public GroundMark(GROUNDMARKTYPE markType, float x, float y, float rotation){

		this.markType = markType;
		this.x = x;
		this.y = y;
		autoFlipTimer = 0.0f;
		autoFlipTimeLimit = 0;
		setDimensionsByType();
		this.rotation = rotation;
		removeMe = false;
		calledFadeTween = false;
		aliveTime = 0.0f;
		tweenManager = null;

		Tween.registerAccessor(Value.class, new ValueAccessor());

	}//eof

	public GroundMark(GROUNDMARKTYPE markType, float x, float y, float w, float h, float rotation){

		this.markType = markType;
		this.x = x;
		this.y = y;
		autoFlipTimer = 0.0f;
		autoFlipTimeLimit = 0;
		this.w = w;
		this.h = h;
		// The size comes from the caller, so this constructor skips setDimensionsByType and uses
		// alpha 0.9 with no stay or fade time.
		alpha = new Value(0.9f);
		stayAliveTime = 0.0f;
		tweenOutTime = 0.0f;
		this.rotation = rotation;
		removeMe = false;
		calledFadeTween = false;
		aliveTime = 0.0f;
		tweenManager = null;

		Tween.registerAccessor(Value.class, new ValueAccessor());

	}//eof

	public GroundMark(GROUNDMARKTYPE markType, float x, float y, float rotation, float autoFlipTimeLimit){

		this.markType = markType;
		this.x = x;
		this.y = y;
		autoFlipTimer = 0.0f;
		this.autoFlipTimeLimit = autoFlipTimeLimit;
		setDimensionsByType();
		this.rotation = rotation;
		removeMe = false;
		calledFadeTween = false;
		aliveTime = 0.0f;
		tweenManager = null;

		Tween.registerAccessor(Value.class, new ValueAccessor());

	}//eof
	
	/**
	 * Types given no size here (IRONBARRIERH, RODBARRIERH, WOODENBARRIERH) keep w and h at zero.
	 * Types with no case leave every field unchanged.
	 */
	public void setDimensionsByType(){
		switch (markType){
		case INFLICTDAMAGEMARK1:
			w = 172;
			h = 172;
			alpha = new Value(0.8f);
			// For example, this mark built with a tween manager stays at alpha 0.8 for 15 seconds,
			// then fades to 0 over 10 seconds and is flagged for removal about 25 seconds after
			// creation.
			stayAliveTime = 15; 
			tweenOutTime = 10;
			break;
		case INFLICTDAMAGEMARK2:
			w = 172;
			h = 172;
			alpha = new Value(1.0f);
			stayAliveTime = 15; 
			tweenOutTime = 10;
			break;
		case EXPLOSIONMARK:
			w = 172;
			h = 172;
			alpha = new Value(1.0f);
			stayAliveTime = 15; 
			tweenOutTime = 10;
			break;
		case DONUTMARK1:
			w = 172;
			h = 172;
			alpha = new Value(1.0f);
			stayAliveTime = 5; 
			tweenOutTime = 10;
			break;
		case DONUTMARK2:
			w = 172;
			h = 172;
			alpha = new Value(1.0f);
			stayAliveTime = 5;  
			tweenOutTime = 10;
			break;
		case SPINNERMARKS:
			w = 97;
			h = 127;
			alpha = new Value(0.9f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case PSGRID:
			w = 196;
			h = 170;
			alpha = new Value(0.9f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case CARAVAN:
			w = 414;
			h = 197;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case CARAVAN2:
			w = 414;
			h = 197;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case BARRIER:
			w = 40;
			h = 138;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case BARRIER2:
			w = 219;
			h = 35;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case IRONBARRIERH:
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case PICKUPVAN:
			w = 302.4f;
			h = 152;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case RODBARRIERH:
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case PICKUPVAN2:
			w = 302.4f;
			h = 152;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case SHRUBONE:
			w = 159;
			h = 193;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case SHRUBTWO:
			w = 197;
			h = 154;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case SHRUBTHREE:
			w = 166;
			h = 150;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case TENT:
			w = 220;
			h = 223;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case WOODENBARRIERH:
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		case BIGBUSH:
			w = 166;
			h = 184;
			alpha = new Value(1.0f);
			stayAliveTime = 0;  
			tweenOutTime = 0;
			break;
		default:
				
		}//end of switch
	}//eof

	public void update(float delta){

		if (tweenManager != null){//only marks created with a tween manager fade out

			// TweenManager.update advances every tween the manager holds, not only this mark's.
			tweenManager.update(delta);

			if (aliveTime < stayAliveTime){
				aliveTime += delta;
			}

			// A stayAliveTime of 0 starts the fade on the first update.
			if (aliveTime >= stayAliveTime && !calledFadeTween){
				initAlphaTween();
				calledFadeTween = true;
			}

		}

		if (autoFlipTimeLimit != 0){
			autoFlipTimer +=delta;
			if (autoFlipTimer > autoFlipTimeLimit){
				// Flips by subtracting 180 from the normalised angle. For example, 90 becomes -90,
				// which the next getRotation turns into 270.
				rotation = getRotation() - 180;
				autoFlipTimer = 0;
			}
		}

	}//eof

	public void initAlphaTween(){

		// Runs when the tween completes and marks this mark for removal, at which point alpha has
		// reached 0.
		TweenCallback cb = new TweenCallback() {       
			public void onEvent(int type, BaseTween<?> source) {
				removeMe = true;
			}
		};

		// Alpha falls linearly from its current value to 0 over tweenOutTime seconds.
		Tween.to(alpha, 1, tweenOutTime).target(0).ease(TweenEquations.easeNone).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);

	}//eof

	public float getAlpha(){
		return alpha.getValue();
	}//eof

	public float getX(){
		return x;
	}//eof

	public float getY(){
		return y;
	}//eof

	public float getW(){
		return w;
	}//eof

	public float getH(){
		return h;
	}//eof

	public float getRotation(){
		convertAnglesToRange();
		return rotation;
	}//eof

	public void convertAnglesToRange(){

		// Normalises the angle to the range (0, 360]: -90 becomes 270, 0 becomes 360 and 450
		// becomes 90.
		while (rotation <= 0){
			rotation = rotation + 360;
		}

		while (rotation > 360){
			rotation = rotation - 360;
		}

	}//eof

	public GROUNDMARKTYPE getMarkType(){
		return markType;
	}//eof

	public boolean getRemoveMe(){
		return removeMe;
	}//eof


}//eoc
