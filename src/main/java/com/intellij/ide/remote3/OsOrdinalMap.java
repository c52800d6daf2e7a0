/*
 * Holds a static int array sized to the number of OS constants. Its initializer writes 1, 2 and 3
 * at the ordinals of Windows, macOS and Linux into an array fetched through
 * ArgumentPacker.resolveField, not through the ordinals reference directly.
 */
package com.intellij.ide.remote3;

import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

class OsOrdinalMap {
    final static int[] ordinals;

    static {
        try {
            long seed = 45523012695149L;
            ordinals = new int[OS.values().length];
            // Each write has its own try, so a NoSuchFieldError for one constant skips only that
            // entry.
            try {
                ((int[]) ArgumentPacker.resolveField(4019041845938897434L, seed).get(null))[OS.Windows.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                ((int[]) ArgumentPacker.resolveField(4019041845938897434L, seed).get(null))[OS.macOS.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                ((int[]) ArgumentPacker.resolveField(4019041845938897434L, seed).get(null))[OS.Linux.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
        } catch (Throwable t) {
            // Any other failure escapes the static initializer, which leaves the class unusable
            // for later callers.
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
