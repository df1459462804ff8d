// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// attributes of a requested property; the code makes only picture attributes.
package com.sromku.simple.fb.utils;

public abstract class Attributes {

	public static PictureAttributes createPictureAttributes() {
		return new PictureAttributes();
	}
}
