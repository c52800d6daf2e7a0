package com.intellij.ide.remote;

import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.remote.model.ClientRegistry;

/**
 * The base of a flow of licence steps for one product: the scope it runs in, the product, the
 * licence session and the registry it reports to.
 */
public abstract class AbstractFlow extends RemoteProxy {
  protected final Scope scope;
  protected final ClientEvent event;
  protected final RemoteSession session;
  protected final ClientRegistry registry;

  protected AbstractFlow(Scope scope, ClientEvent event, int keyHigh, RemoteSession session, ClientRegistry registry,
                         byte keyByte, ClientField clientField, int keyLow) {
    super(keyHigh, clientField, keyByte, keyLow);
    this.scope = scope;
    this.event = event;
    this.session = session;
    this.registry = registry;
  }
}
