// Stand-in for the host platform's computable interface.
package com.intellij.openapi.util;

@FunctionalInterface
public interface Computable<T> {
  T compute();
}
