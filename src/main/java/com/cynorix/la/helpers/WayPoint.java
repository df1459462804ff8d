/*
 * Wraps a libGDX Segment with a position count and a start flag, and derives points on that
 * segment: the midpoint, one of three interior points picked at random, or either endpoint. Each
 * point getter returns a new Vector2, so changing a result never moves the segment.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.Segment;

import java.util.Random;

public class WayPoint {

    private Segment segment;
    private int positionCount;
    private boolean start;

    private Random rand = new Random();

    public WayPoint(Segment segment, int positionCount) {
        this.segment = segment;
        this.positionCount = positionCount;
        // A waypoint is not the start until setStart is called, and nothing here clears the flag
        // again.
        this.start = false;
    }

    public void setStart() {
        this.start = true;
    }

    public Segment getSegment() {
        return segment;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public boolean isStart() {
        return start;
    }
    
    public Vector2 getMidPoint(){
    	Vector2 midPointVector = new Vector2((segment.a.x + segment.b.x )/2, (segment.a.y + segment.b.y )/2);
    	return midPointVector;
    }
    
    // Point dividing the segment in the ratio k2:k1 measured from a
    private Vector2 getPointOnVectorByRatio(int k1, int k2){
    	Vector2 pointOnVector = new Vector2();
    	// Weight k1 goes to a and k2 to b; with a=(0,0), b=(7,0), k1=3, k2=4 this gives
    	// x=(0*3+7*4)/7=4, four sevenths of the way from a.
    	pointOnVector.x = (segment.a.x * k1 + segment.b.x * k2) / (k1+k2);
    	pointOnVector.y = (segment.a.y * k1 + segment.b.y * k2) / (k1+k2);
    	return pointOnVector;
    }
    
    public Vector2 getRandomPoint(){
    	// The midpoint, the 4/7 point and the 5/7 point from a are each picked with a one-in-three
    	// chance.
    	switch(rand.nextInt(3)){
    		case 0:
    			return getMidPoint();
    		case 1: return getPointOnVectorByRatio(3, 4);
    		case 2: return getPointOnVectorByRatio(2, 5);
    	}
    	// nextInt(3) yields only 0, 1 or 2, so this is not reached, but Java needs a return after
    	// a switch with no default.
    	return getMidPoint();
    }
    
    public Vector2 getPointA(){
    	Vector2 a = new Vector2(segment.a.x, segment.a.y);
    	return a;
    }
    
    public Vector2 getPointB(){
    	Vector2 b = new Vector2(segment.b.x, segment.b.y);
    	return b;
    }
}
