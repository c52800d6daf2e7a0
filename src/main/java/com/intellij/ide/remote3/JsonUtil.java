/*
 * Converts between JSON text and string maps through the Jackson jr JSON.std object, turning
 * IOException into UncheckedIOException, and builds Converter lambdas that look up one key in a
 * map through a method resolved at runtime by ArgumentPacker. parseJson mixes the caller's seed
 * with a constant before handing it to Parameter along with the parsed map.
 */
package com.intellij.ide.remote3;

import com.fasterxml.jackson.jr.ob.JSON;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

final class JsonUtil {
    public static Parameter parseJson(String json, long itemSeed) {
        // XOR with a fixed constant, so equal itemSeed values always yield equal Parameter seeds.
        long seed = itemSeed ^ 0x61887d1f845bL;
        try {
            return new Parameter(seed, JSON.std.mapFrom(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String toJson(Map<String, String> fields) {
        try {
            return JSON.std.asString(fields);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T> Converter<T> fieldOf(final String key, final Class<T> klass) {
        return map -> {
            try {
                long seed = 136808964353733L;
                int state = ControlFlags.state();
                Object[] args = ArgumentPacker.packArgs(key);
                Method method = ArgumentPacker.resolveMethod(-1178154213064727758L, seed);
                Object value;
                try {
                    // Unwrapping InvocationTargetException surfaces the invoked method's own
                    // exception, which rethrow then passes on unchanged even when it is checked.
                    value = method.invoke(map, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // the type check only applies while the state is non-zero
                if (state != 0 && !klass.isInstance(value)) {
                    return null;
                }
                // When state is zero, a value of the wrong type reaches klass.cast and throws
                // ClassCastException instead of returning null; a null value passes through in
                // both cases.
                return klass.cast(value);
            } catch (Throwable t) {
                throw rethrow(t);
            }
        };
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable escapes unwrapped; the
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
