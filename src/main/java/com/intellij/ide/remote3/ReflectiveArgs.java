package com.intellij.ide.remote3;

/**
 * Collects the string value of one column of a JSON text.
 */
final class ReflectiveArgs implements JsonSink {
  private final String column;
  private final ValueFilter filter;
  private String value;

  ReflectiveArgs(String column, int keyHigh, ValueFilter filter, byte keyByte, int keyLow) {
    this.column = column;
    this.filter = filter;
  }
}
