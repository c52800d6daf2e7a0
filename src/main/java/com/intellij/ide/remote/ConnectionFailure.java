package com.intellij.ide.remote;

import com.intellij.ide.coroutine.SessionException;

/**
 * A licence connection could not be made.
 */
final class ConnectionFailure extends SessionException {
  ConnectionFailure(String message, int keyHigh, byte keyByte, int keyLow) {
    super(message);
  }
}
