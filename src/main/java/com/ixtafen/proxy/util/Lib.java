/*
 * Runtime checks for optional libraries, one nested class per library, each failing fast with
 * IllegalStateException.
 */
package com.ixtafen.proxy.util;

/**
 * Checks that the maker's libraries a piece leans on are in the app.
 */
public final class Lib {
    private Lib() {
    }

    public static final class EwEventSDK {
        private EwEventSDK() {
        }

        /** Throws when the event SDK (com.ixtafen.event.EwEventSDK) is not in the app. */
        public static void require() {
            try {
                // When the class is found, Class.forName also initializes it, running its static
                // initializers.
                Class.forName("com.ixtafen.event.EwEventSDK");
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("com.ixtafen.event.EwEventSDK is not in the app", e);
            }
        }
    }
}
