/*
 * Ends a PopupEditor's editing from popup menu events, using a state value kept on the editor.
 */
package ui.widgets;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupListener implements PopupMenuListener {
    
    private final PopupEditor owner;
    
    
    
    PopupListener(PopupEditor owner) {
        this.owner = owner;
    }

    // PopupMenuListener

    public void popupMenuCanceled(PopupMenuEvent evt) {
        // Cancelling the popup finishes editing regardless of the state.
        owner.finishEditing();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // Hiding finishes editing only when the state is 1. Showing resets it to 0, so a hide with
        // no change to 1 in between leaves editing open.
        if (PopupEditor.getPopupState(owner) == 1) {
            owner.finishEditing();
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
        PopupEditor.setPopupState(owner, 0);
    }
}
