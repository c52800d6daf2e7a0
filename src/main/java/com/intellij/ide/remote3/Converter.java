package com.intellij.ide.remote3;

import java.util.Map;

/**
 * Reads one value out of a parsed JSON object.
 */
public interface Converter<T> {
  T convert(Map<String, Object> map);
}
