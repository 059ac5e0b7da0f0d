/*
 * Holds static flags and counters; isEnabled always returns false.
 */
package com.mivorio.dev354518.app414500;

public final class AppFlags {

	public static boolean isEnabled() {
		return false;
	}

    public static int totalCount = 0;
    public static int loadedCount = 0;
    
}
