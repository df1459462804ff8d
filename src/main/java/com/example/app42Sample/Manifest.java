/*
 * Exposes the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.example.app42Sample;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.app42Sample.permission.C2D_MESSAGE";
    }
}
