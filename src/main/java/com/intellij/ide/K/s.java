package com.intellij.ide.K;

/** A component that is attached to a plug-in descriptor when it becomes the current one. */
public interface s {
}
