package com.intellij.ide.remote.participant;

import com.intellij.ide.remote.ChangeEvent;

/**
 * The licence state a host participant prepared for a connection.
 */
public interface SessionAsset extends ChangeEvent {
}
