package com.intellij.ide.K.G;

/** Told the value of a finished future on the event thread. */
public interface i {
    void K(Object value);
}
