package com.intellij.ide.remote4;

import com.intellij.ide.remote3.RemoteResponse;

/**
 * One licence-server answer as shown to the client's listeners: the answer, whether the request
 * succeeded and its message.
 */
final class RemoteNode {
  private final ReflectiveRemoteClient client;
  private final RemoteResponse response;
  private final boolean success;
  private final String message;

  RemoteNode(ReflectiveRemoteClient client, RemoteResponse response, boolean success, String message, long key) {
    this.client = client;
    this.response = response;
    this.success = success;
    this.message = message;
  }
}
