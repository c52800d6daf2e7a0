package com.intellij.ide.buttons;

/**
 * The settings a licence session was opened with.
 */
public interface ClientDescriptor {
}
