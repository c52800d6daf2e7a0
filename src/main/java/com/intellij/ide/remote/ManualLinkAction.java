package com.intellij.ide.remote;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Opens the proxy settings, so the licence server can be reached by hand-set means.
 */
final class ManualLinkAction extends AbstractAction {
  private final LinkActions actions;

  ManualLinkAction(LinkActions actions, String name) {
    super(name);
    this.actions = actions;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    actions.editProxySettings(e.getSource() instanceof JComponent ? (JComponent) e.getSource() : null, 0, (byte) 0, 0);
  }
}
