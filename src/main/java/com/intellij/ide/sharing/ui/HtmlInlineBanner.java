package com.intellij.ide.sharing.ui;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

import java.awt.Component;

/**
 * A notification banner of a page, showing HTML.
 */
final class HtmlInlineBanner extends InlineBanner {
  private final Component owner;

  HtmlInlineBanner(Component owner, String html, EditorNotificationPanel.Status status) {
    super(html, status);
    this.owner = owner;
  }
}
