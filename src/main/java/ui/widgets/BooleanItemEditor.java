package ui.widgets;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JCheckBox;

/** A check box editing a boolean item ("value" property); undefined until first toggled. */
class BooleanItemEditor {
  private final JCheckBox checkBox = new JCheckBox();
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private boolean undefined = true;

  BooleanItemEditor() {
    checkBox.addActionListener(new ToggleListener(this));
  }

  static JCheckBox checkBoxOf(BooleanItemEditor editor) {
    return editor.checkBox;
  }

  void setUndefined(boolean undefined) {
    this.undefined = undefined;
  }

  void fireValueChange(Object oldValue, Object newValue) {
    changes.firePropertyChange("value", oldValue, newValue);
  }

  void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }
}
