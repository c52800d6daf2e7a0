package com.intellij.ide.remote3;

/**
 * Retries a failed call while the upper bound of time, counted from the policy's creation, has
 * not passed.
 */
final class TimedRetryPolicy<R> implements RetryPolicy<R> {
  private final long upperBoundTimeout;
  private final long start = System.currentTimeMillis();

  TimedRetryPolicy(long upperBoundTimeout) {
    this.upperBoundTimeout = upperBoundTimeout;
  }

  @Override
  public boolean isRetryable(R response, Throwable error) {
    return (error != null || response == null) && System.currentTimeMillis() - start < upperBoundTimeout;
  }
}
