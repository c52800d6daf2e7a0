/*
 * Action that marks the owning icon editor as defined and sets it to the fixed empty-icon value
 * given at construction.
 */
package ui.widgets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {
    
    private final Object emptyIconValue;
    
    private final IconItemEditor owner;
    
    
    
    ResetAction(IconItemEditor owner, String text,
            Object emptyIconValue) {
        super(text);
        this.owner = owner;
        // The same object is applied on every invocation.
        this.emptyIconValue = emptyIconValue;
    }
    
    public void actionPerformed(ActionEvent evt) {
        IconItemEditor.setUndefined(owner, false);
        owner.setValue(emptyIconValue);
    }
}
