package com.intellij.ide.buttons;

/**
 * The licence state of one session participant, as the licence server reports it.
 */
public interface LicenseStatus {
}
