package com.cynorix.la.helpers;

import com.badlogic.gdx.math.Rectangle;

/**
 * A named rectangle that can be marked active and remembers its original position.
 *
 */
public class Button {

	private boolean isActive = false;
	private String name;
	private Rectangle	rect;
	private float	origX;
	private float origY;

	/**
	 * Constructor.
	 * @param	name Name for the button. Useful in case multiple buttons are present.
	 */
	public Button(String name, float xPosition, float yPosition, float width, float height) {
		this.name = name;
		rect = new Rectangle(xPosition , yPosition , width , height);
		// origX and origY keep the construction position. getRect returns the live rectangle, so
		// callers can move it while these two stay fixed.
		this.origX = xPosition;
		this.origY = yPosition;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public Rectangle getRect() {
		return rect;
	}

	public String getName() {
		return name;
	}

	public float getOrigX() {
		return origX;
	}

	public float getOrigY() {
		return origY;
	}
}
