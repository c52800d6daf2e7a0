package com.intellij.ide.remote;

/**
 * No valid licence is stored.
 */
public final class NoLicenseState implements LicenseState {
}
