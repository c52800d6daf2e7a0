package com.intellij.ide.sharing.ui;

import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ui.components.JBList;

import javax.swing.DefaultListModel;

/**
 * The list of products of a licence session to choose from.
 */
final class SelectableList extends JBList<Object> {
  private final RemoteSession session;

  SelectableList(DefaultListModel model, RemoteSession session, long key) {
    super(model);
    this.session = session;
  }
}
