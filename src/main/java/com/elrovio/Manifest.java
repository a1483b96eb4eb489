/*
 * Holds the app's custom permission names as string constants, so other code can refer to them by
 * field.
 */
package com.elrovio;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elrovio.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.elrovio.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.elrovio.permission.MIPUSH_RECEIVE";
    }
}
