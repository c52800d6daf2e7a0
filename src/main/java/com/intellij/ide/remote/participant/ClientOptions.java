package com.intellij.ide.remote.participant;

import com.intellij.ide.remote3.RemoteContext;

/**
 * The options the licence-server client of a session is made with.
 */
public interface ClientOptions extends RemoteContext {
}
