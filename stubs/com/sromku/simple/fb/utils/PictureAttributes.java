// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// the size and type asked of a profile picture. The stand-in's picture is the one URL of its
// setting, whatever size is asked.
package com.sromku.simple.fb.utils;

public class PictureAttributes extends Attributes {

	public enum PictureType {
		SMALL
	}

	private int width, height;
	private PictureType type;

	PictureAttributes() {
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setType(PictureType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "width=" + width + ",height=" + height + ",type=" + type;
	}
}
