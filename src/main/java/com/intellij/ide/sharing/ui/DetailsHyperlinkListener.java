package com.intellij.ide.sharing.ui;

import com.intellij.ide.buttons.ActionLinkBase;

import java.awt.Component;
import java.awt.Container;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A link in the hint of the options panel that shows or hides the details, as the arrow beside it does.
 */
final class DetailsHyperlinkListener implements HyperlinkListener {
  private final SharingOptionsPanel panel;

  DetailsHyperlinkListener(SharingOptionsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      ActionLinkBase toggle = findToggle(panel);
      if (toggle != null) {
        toggle.doClick();
      }
    }
  }

  private static ActionLinkBase findToggle(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof ActionLinkBase) {
        return (ActionLinkBase) child;
      }
      if (child instanceof Container) {
        ActionLinkBase found = findToggle((Container) child);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
