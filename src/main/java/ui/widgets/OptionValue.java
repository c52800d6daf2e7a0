package ui.widgets;

import javax.swing.JComponent;

/** A row of an option table. */
interface OptionValue {
  boolean isToggleable();

  JComponent getComponent();

  boolean isEnabled();

  boolean isEditable();

  boolean isVisible();

  String getLabel();

  Object lookupAttribute(String key);
}
