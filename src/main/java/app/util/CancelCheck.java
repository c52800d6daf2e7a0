package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

/** Polls a cancel token; a null token is never cancelled. */
public final class CancelCheck {
  private final AtomicBoolean token;

  private CancelCheck(AtomicBoolean token) {
    this.token = token;
  }

  public static CancelCheck of(AtomicBoolean token) {
    return new CancelCheck(token);
  }

  public boolean poll() {
    return token != null && token.get();
  }
}
