package com.jalroza.zombieshootingsurvival;

/**
 * Compile-time constants get inlined, so changing one means recompiling its callers.
 */
public final class Manifest {
    /**
     * Permission names as string constants.
     */
    public static final class permission {
        /**
         * Allows an application to receive push notifications from cloud.
         */
        public static final String C2D_MESSAGE="com.ig.Euro.Truck.driving.games.permission.C2D_MESSAGE";
    }
}
