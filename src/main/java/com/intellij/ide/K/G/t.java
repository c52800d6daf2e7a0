package com.intellij.ide.K.G;

/** A licence dialog; asked reflectively whether it may be closed by an action. */
public interface t {
}
