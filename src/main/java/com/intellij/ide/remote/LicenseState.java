package com.intellij.ide.remote;

/**
 * The licence state of a product as the expiry check finds it.
 */
public interface LicenseState {
}
