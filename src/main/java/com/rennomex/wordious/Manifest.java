/*
 * Holds the app's custom permission name as a constant.
 */
package com.rennomex.wordious;

public final class Manifest {
	
	public static final class permission {
		public static final String C2D_MESSAGE = "com.rennomex.wordious.permission.C2D_MESSAGE";
	}
}
