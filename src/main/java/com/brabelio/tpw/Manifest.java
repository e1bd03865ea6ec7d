package com.brabelio.tpw;

public final class Manifest {
    /**
     * The permission name is the application id "com.brabelio.tpw" plus a suffix.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.brabelio.tpw.permission.JPUSH_MESSAGE";
    }
}
