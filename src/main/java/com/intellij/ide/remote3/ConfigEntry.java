package com.intellij.ide.remote3;

/**
 * A handle on a configuration entry, handed out by a {@link NotificationProvider}.
 */
public interface ConfigEntry {
}
