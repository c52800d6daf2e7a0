/*
 * Forwards cell editor cancel and stop events to DelegatingEditor's static handlers with the
 * owning editor. The ChangeEvent itself is not used.
 */
package ui.widgets;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class EditorStopListener implements CellEditorListener {
    
    private final DelegatingEditor owner;
    
    
    
    EditorStopListener(DelegatingEditor owner) {
        this.owner = owner;
    }

    public void editingCanceled(ChangeEvent evt) {
        DelegatingEditor.handleEditingCanceled(owner);
    }

    public void editingStopped(ChangeEvent evt) {
        DelegatingEditor.handleEditingStopped(owner);
    }
}
