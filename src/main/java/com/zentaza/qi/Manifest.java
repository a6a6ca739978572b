/*
 * Holds one string constant inside a nested permission class.
 */
package com.zentaza.qi;

public final class Manifest {
    public static final class permission {
        public static final String killProcess="android.os.Process.killProcess";
    }
}
