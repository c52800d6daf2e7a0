package com.intellij.ide.coroutine;

/**
 * A licence record or licence-server answer that could not be read.
 */
public class SessionException extends Exception {
  public SessionException(String message) {
    super(message);
  }
}
