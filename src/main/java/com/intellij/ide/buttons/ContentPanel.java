package com.intellij.ide.buttons;

import com.intellij.openapi.Disposable;
import com.intellij.ui.components.JBPanel;

import java.awt.CardLayout;

/**
 * The centre of the licence dialog: the pages of a licence session, one shown at a time, inside
 * the dialog view that owns it. Disposing it drops its pages.
 */
public final class ContentPanel extends JBPanel<ContentPanel> implements Disposable {
  private final RemoteSession session;
  private final DialogView view;

  public ContentPanel(RemoteSession session, long key, DialogView view) {
    super(new CardLayout());
    this.session = session;
    this.view = view;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
