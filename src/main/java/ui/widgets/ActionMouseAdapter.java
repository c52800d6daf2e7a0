/*
 * Turns a mouse release on a component into an ActionEvent for a wrapped ActionListener.
 * mouseReleased takes the modifiers from the event the EventQueue is dispatching and reads the
 * action command from a client property of the source through getActionCommand. It then delivers
 * an ACTION_PERFORMED event stamped with the most recent event time.
 */
package ui.widgets;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class ActionMouseAdapter extends MouseAdapter {

    private final ActionListener listener;

    ActionMouseAdapter(ActionListener listener) {
        this.listener = listener;
    }

    public void mouseReleased(MouseEvent event) {
        // The current event may be null or of another type, and in either case modifiers stay 0.
        AWTEvent currentEvent = EventQueue.getCurrentEvent();
        int modifiers = 0;
        if (currentEvent instanceof InputEvent) {
            modifiers = ((InputEvent) currentEvent).getModifiers();
        }
        else if (currentEvent instanceof ActionEvent) {
            modifiers = ((ActionEvent) currentEvent).getModifiers();
        }
        Object source = event.getSource();
        ActionEvent e = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ActionMouseAdapter
                .getActionCommand(source), EventQueue.getMostRecentEventTime(), modifiers);
        listener.actionPerformed(e);
    }

    // action command stored as a client property of the source, if any
    private static String getActionCommand(Object source) {
        // A source that is not a JComponent, a missing property, or a value that is not a String
        // all give a null action command.
        if (source instanceof JComponent) {
            Object ac = ((JComponent) source).getClientProperty(
                    "JTextFieldJButtonEditor.actionCommand");
            if (ac instanceof String) {
                return (String) ac;
            }
        }
        return null;
    }
}
