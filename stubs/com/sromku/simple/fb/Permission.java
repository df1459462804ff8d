// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// a permission; the code names only its nested type, as a listener parameter.
package com.sromku.simple.fb;

public class Permission {

	/** The kind of a permission the user did not grant. The stand-in grants every permission. */
	public enum Type {
	}
}
