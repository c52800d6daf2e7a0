package com.intellij.ide.remote;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/**
 * Connects to the licence server again on its own.
 */
final class AutoLinkAction extends AbstractAction {
  private final LinkActions actions;

  AutoLinkAction(LinkActions actions, String name) {
    super(name);
    this.actions = actions;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    actions.runAsync(() -> setEnabled(false), 0, () -> setEnabled(true), (byte) 0, 0);
  }
}
