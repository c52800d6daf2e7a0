package com.intellij.ide.remote4;

import com.intellij.ide.remote3.RequestHandle;

/**
 * The licence-server request a client is waiting on.
 */
final class ActiveConnection implements ConnectionHandler {
  private final ReflectiveRemoteClient client;
  private final RequestHandle request;

  ActiveConnection(ReflectiveRemoteClient client, RequestHandle request) {
    this.client = client;
    this.request = request;
  }
}
