package ui.widgets;

import java.awt.Component;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

/** The editing state of a file option: the item, its chooser, its text field, defined or not. */
class LayoutContext {
  final OptionItem optionItem;
  final JFileChooser fileChooser;
  final JTextField textField = ClassCache.createTextField();
  private final ItemSettings settings;
  private boolean undefined;

  LayoutContext(OptionItem optionItem, JFileChooser fileChooser, ItemSettings settings) {
    this.optionItem = optionItem;
    this.fileChooser = fileChooser;
    this.settings = settings;
  }

  Component getDialogParent() {
    return DialogParents.find(settings, null, textField);
  }

  void setValue(Object value) {
    optionItem.setValue(value);
    textField.setText(value == null ? "" : value.toString());
  }

  void setUndefined(boolean undefined) {
    this.undefined = undefined;
  }

  ItemSettings getSettings() {
    return settings;
  }
}
