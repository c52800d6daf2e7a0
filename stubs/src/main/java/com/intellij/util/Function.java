// Stand-in for the host platform's function interface.
package com.intellij.util;

@FunctionalInterface
public interface Function<Param, Result> {
  Result fun(Param param);
}
