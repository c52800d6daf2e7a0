package com.intellij.ide.remote3;

/**
 * Collects the values of a JSON text that a filter and its nested filters select.
 */
final class ReflectiveHandler implements JsonSink {
  private final ValueFilter[] filters;
  private final ValueFilter filter;

  ReflectiveHandler(long key, ValueFilter[] filters, ValueFilter filter) {
    this.filters = filters;
    this.filter = filter;
  }
}
