/*
 * Builds a static ordinal table for ReservedEnumAnnotation. The initializer gets the constants by
 * invoking a static method resolved through ArgumentPacker and sizes ordinals to their count. It
 * then writes 1, 2 and 3 into an int array, itself resolved at runtime, at the ordinals of three
 * constants read from resolved static fields. Every resolution in the initializer uses the same
 * seed.
 */
package com.intellij.ide.remote3;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReservedEnumOrdinalMap {
    static final int[] ordinals;

    static {
        try {
            long seed = 45047452289219L;
            Object[] args = ArgumentPacker.packArgs();
            Method method = ArgumentPacker.resolveMethod(5505968726802766982L, seed);
            ReservedEnumAnnotation[] values;
            try {
                // Unwrapping InvocationTargetException reports the resolved method's own failure
                // rather than the reflection wrapper.
                values = (ReservedEnumAnnotation[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Java zero-fills the new array, so any constant not assigned below maps to 0.
            ordinals = new int[values.length];
            // Each write sits in its own try, so a NoSuchFieldError for one constant skips only
            // that entry and the other writes still run.
            try {
                ((int[]) ArgumentPacker.resolveField(5366170332830926107L, seed).get(null))[((ReservedEnumAnnotation) ArgumentPacker.resolveField(5292918008644689080L,
                        seed).get(null)).ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                ((int[]) ArgumentPacker.resolveField(5366170332830926107L, seed).get(null))[((ReservedEnumAnnotation) ArgumentPacker.resolveField(5283743987193301889L,
                        seed).get(null)).ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                ((int[]) ArgumentPacker.resolveField(5366170332830926107L, seed).get(null))[((ReservedEnumAnnotation) ArgumentPacker.resolveField(5372211384995424327L,
                        seed).get(null)).ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
        } catch (Throwable t) {
            // Any other failure, including one from the invoked method, escapes the static
            // initializer and leaves the class unusable.
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
