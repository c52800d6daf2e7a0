/*
 * Submits an InputPanel when Enter is pressed with no modifier keys held.
 */
package ui.widgets;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter extends KeyAdapter {

    private final InputPanel panel;

    EnterKeyAdapter(InputPanel panel) {
        this.panel = panel;
    }

    // handle ENTER key stroke without modifiers
    public void keyPressed(KeyEvent event) {
        // Shift+Enter or Ctrl+Enter leave the modifiers nonzero, so they do not submit.
        if (KeyEvent.VK_ENTER == event.getKeyCode() && 0 == event.getModifiers()) {
            panel.submit();
        }
    }
}
