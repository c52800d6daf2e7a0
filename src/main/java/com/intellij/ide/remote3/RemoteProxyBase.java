package com.intellij.ide.remote3;

/**
 * The base of a session's remote views: the session and the view's name.
 */
abstract class RemoteProxyBase {
  protected final String name;

  protected RemoteProxyBase(Session session, String name) {
    this.name = name;
  }
}
