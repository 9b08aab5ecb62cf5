/*
 * Nested constant holding the app-specific permission name C2D_MESSAGE, reachable as
 * Manifest.permission.C2D_MESSAGE.
 */
package com.dalladex.com.dalladex.namesonpicture;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.dalladex.com.dalladex.namesonpicture.permission.C2D_MESSAGE";
    }
}
