package com.intellij.ide.codec;

public interface Listener {
  void dispatch(int tscDelta, byte command, int event);
}
