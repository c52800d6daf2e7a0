package com.intellij.ide.remote3;

import com.intellij.ide.remote.ChangeEvent;

/**
 * A stored record that names a plug-in loaded at run time.
 */
public interface DynamicPluginMarker extends ChangeEvent {
}
