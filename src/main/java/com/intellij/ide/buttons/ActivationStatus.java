package com.intellij.ide.buttons;

/**
 * How the product was activated; its constants are reached by keyed lookups only.
 */
public enum ActivationStatus {
}
