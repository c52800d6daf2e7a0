/*
 * Decides whether a response or error should be retried; create builds a TimedRetryPolicy from an
 * upper-bound timeout.
 */
package com.intellij.ide.remote3;

import org.jetbrains.annotations.Nullable;

public interface RetryPolicy<R> {
    boolean isRetryable(@Nullable R response, @Nullable Throwable error);

    default long getTimeoutMillis(boolean isDebug, long halfUpperBoundTimeout) {
        // The default ignores both arguments and always gives 50 seconds.
        return 50000;
    }

    static <R> RetryPolicy<R> create(long upperBoundTimeout) {
        return new TimedRetryPolicy(upperBoundTimeout);
    }

    private static boolean isIgnored(Object response, Throwable error) {
        return false;
    }
}
