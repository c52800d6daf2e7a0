package com.intellij.ide.remote3;

/**
 * Writing a record to its file failed.
 */
final class StoreFailure extends ReflectiveException {
  StoreFailure(FileStore store, Throwable cause) {
    super(String.valueOf(cause.getMessage()), cause);
  }
}
