package com.intellij.ide.remote;

/**
 * An option of the trial survey.
 */
public interface SharingItem {
}
