package com.intellij.ide.buttons;

import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.remote.model.ClientRegistry;

/**
 * What a flow's page shows for one product: the registry it reports to, the licence session and
 * the product.
 */
public final class RemoteFrontendProxy {
  private final ClientRegistry registry;
  private final RemoteSession session;
  private final ClientEvent event;

  public RemoteFrontendProxy(long key, ClientRegistry registry, RemoteSession session, ClientEvent event) {
    this.registry = registry;
    this.session = session;
    this.event = event;
  }
}
