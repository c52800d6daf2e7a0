package com.intellij.ide.buttons;

/**
 * Moves the licence dialog between its pages.
 */
public interface LicenseHost {
}
