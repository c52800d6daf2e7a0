/*
 * Read-only option view over an OptionDescriptor, used for its selection state. The selected flag
 * is cached locally. It is initialised from the descriptor's SELECTION attribute when that is
 * Selectable, and otherwise starts true. setSelected updates the cache and, when present, the
 * Selectable. The label and attributes are read from the descriptor at call time.
 */
package ui.widgets;

import javax.swing.JComponent;

final class OptionWrapper extends OptionValueBase implements OptionValue {
    
    private OptionDescriptor source;
    
    private boolean selected;
    
    
    
    public OptionWrapper(OptionDescriptor source) {
        this.source = source;
        Object selectable = source.getAttribute(OptionDescriptor.SELECTION);
        // Without a Selectable attribute the option counts as selected.
        if (selectable instanceof Selectable) {
            this.selected = ((Selectable) selectable).isSelected();
        } else {
            this.selected = true;
        }
    }
    
    // delegating methods
    
    public JComponent getComponent() {
        // This view has no component, so callers must not request one.
        throw new UnsupportedOperationException();
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public String getLabel() {
        return source.getName();
    }

    public Object lookupAttribute(String key) {
        return source.getAttribute(key);
    }
    
    // selection
    
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // The local flag is always updated. The attribute is looked up again, so a Selectable
        // added after construction also receives the new state.
        this.selected = selected;
        Object selectable = source
                .getAttribute(OptionDescriptor.SELECTION);
        if (selectable instanceof Selectable) {
            ((Selectable) selectable).setSelected(selected);
        }
    }
}
