package ui.widgets;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A path field with a browse button. */
class FileEditorPanel extends JPanel {
  private final JTextField textField = ClassCache.createTextField();
  private final JButton browseButton = new JButton("...");

  FileEditorPanel() {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(browseButton, BorderLayout.EAST);
  }

  JTextField getTextField() {
    return textField;
  }

  JButton getBrowseButton() {
    return browseButton;
  }
}
