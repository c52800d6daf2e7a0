package com.intellij.ide.sharing.ui;

import java.awt.Font;
import javax.swing.JEditorPane;

/**
 * A read-only, transparent pane showing HTML in a given font.
 */
final class SimpleHtmlPane {
  static JEditorPane construct(String html, Font font) {
    JEditorPane pane = new JEditorPane("text/html", html);
    pane.setEditable(false);
    pane.setOpaque(false);
    pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
    pane.setFont(font);
    return pane;
  }
}
