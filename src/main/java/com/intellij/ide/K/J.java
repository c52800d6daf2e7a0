package com.intellij.ide.K;

/** The listener passed along with a licence-manager notification. */
public class J {
}
