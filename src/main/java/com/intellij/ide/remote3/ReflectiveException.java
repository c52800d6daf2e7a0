package com.intellij.ide.remote3;

/**
 * A store operation that failed.
 */
public class ReflectiveException extends Exception {
  public ReflectiveException(String message, Throwable cause) {
    super(message, cause);
  }
}
