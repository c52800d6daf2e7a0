package com.intellij.ide.remote;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/**
 * Opens the licence page in the browser.
 */
final class BrowseLinkAction extends AbstractAction {
  private final LinkActions actions;

  BrowseLinkAction(LinkActions actions, String name) {
    super(name);
    this.actions = actions;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    actions.browseLink(0L);
  }
}
