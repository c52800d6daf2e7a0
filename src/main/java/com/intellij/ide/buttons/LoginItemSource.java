package com.intellij.ide.buttons;

import com.intellij.ide.remote.login.RemoteLoginManager;

/**
 * The login items of a login manager.
 */
final class LoginItemSource {
  private final RemoteLoginManager loginManager;

  LoginItemSource(RemoteLoginManager loginManager, long key) {
    this.loginManager = loginManager;
  }
}
