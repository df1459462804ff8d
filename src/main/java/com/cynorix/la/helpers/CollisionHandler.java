package com.cynorix.la.helpers;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

/**
 * Multiple static methods for collisions.
 *
 */
public class CollisionHandler {

	/**
	 * Static method to check collision between two rectangles.
	 */
	public static boolean collision(Rectangle rect1, Rectangle rect2) {
		return Intersector.overlaps(rect1, rect2);
	}

	/**
	 * Static method to check collision between two circles.
	 */
	public static boolean collision(Circle circle1, Circle circle2) {
		return Intersector.overlaps(circle1, circle2);
	}

	/**
	 * Static method to check for collision between n rectangles and one rectangle.
	 * Returns when first collision is encountered.
	 */
	public static boolean collision(ArrayList<Rectangle> rects, Rectangle rect) {
		// Checks the list in order and stops at the first overlap. An empty list gives false.
		for (int i = 0; i < rects.size(); i++) {
			if(Intersector.overlaps(rects.get(i), rect)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Static method for collision of a circle and a rectangle.
	 */
	public static boolean collision(Rectangle rect, Circle circle) {
		// Intersector takes the circle first, so the arguments are swapped relative to this
		// method's signature.
		return Intersector.overlaps(circle, rect);
	}

	/**
	 * Static method to check collision between n rectangles and one circle.
	 * Returns when first collision is encountered.
	 */
	public static boolean collision(ArrayList<Rectangle> rects, Circle circle) {
		for (int i = 0; i < rects.size(); i++) {
			if(Intersector.overlaps(circle, rects.get(i))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Static method to check for colliding rectangle among array of rectangle and a circle.
	 * Returns null if none are found.
	 */
	public static Rectangle getCollidingRectangle(ArrayList<Rectangle> rects, Circle circle) {
		// Returns the first overlapping rectangle in list order, not the nearest one. It is the
		// list's own element, so changing it changes the list.
		for (int i = 0; i < rects.size(); i++) {
			if(Intersector.overlaps(circle, rects.get(i))) {
				return rects.get(i);
			}
		}
		return null;
	}

	/**
	 * Static method to check for colliding rectangle among array of rectangle and a rectangle.
	 * Returns null if none are found.
	 */
	public static Rectangle getCollidingRectangle(ArrayList<Rectangle> rects, Rectangle rect) {
		// Same first-match rule as the circle version. An empty list gives null.
		for (int i = 0; i < rects.size(); i++) {
			if(Intersector.overlaps(rect, rects.get(i))) {
				return rects.get(i);
			}
		}
		return null;
	}

}
