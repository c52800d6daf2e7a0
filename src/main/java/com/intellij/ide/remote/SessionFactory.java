package com.intellij.ide.remote;

/**
 * The licence needs no countdown: it is of another kind, has no date, or has expired.
 */
public final class SessionFactory implements LicenseState {
}
