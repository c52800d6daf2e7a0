package com.intellij.ide.buttons;

import com.intellij.ide.remote.PanelContext;

/**
 * The login models of a page.
 */
final class LoginCallContext {
  private final PanelContext model;

  LoginCallContext(long key, PanelContext model) {
    this.model = model;
  }
}
