/*
 * Holds permission and permission-group name strings as constants, grouped in nested classes named
 * after those manifest element kinds.
 */
package br.com.lorbelor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.lorbelor.permission.C2D_MESSAGE";
    }
    public static final class permission_group {
        public static final String LOCATION="android.permission-group.LOCATION";
    }
}
