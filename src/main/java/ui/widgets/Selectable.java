/*
 * Contract for objects that hold a boolean selected state which callers can read and set.
 */
package ui.widgets;

public interface Selectable {

    boolean isSelected();

    void setSelected(boolean selected);
}
