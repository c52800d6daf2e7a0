package com.intellij.ide.sharing.ui;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Components of the sharing pages, set up alike.
 */
final class SharingComponents {
  static void setupPanel(JPanel panel) {
    panel.setOpaque(false);
  }

  static JCheckBox createCheckBox(String text) {
    JCheckBox checkBox = new JCheckBox(text);
    checkBox.setOpaque(false);
    return checkBox;
  }
}
