package com.intellij.ide.buttons;

import java.awt.Component;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A link of the subscription tips panel that shows or hides the details.
 */
final class ExpandListener implements HyperlinkListener {
  private final SubscriptionTipsPanel panel;
  private final AtomicBoolean expanded;
  private final Component details;

  ExpandListener(SubscriptionTipsPanel panel, AtomicBoolean expanded, Component details) {
    this.panel = panel;
    this.expanded = expanded;
    this.details = details;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      boolean now = !expanded.get();
      expanded.set(now);
      details.setVisible(now);
      panel.revalidate();
      panel.repaint();
    }
  }
}
