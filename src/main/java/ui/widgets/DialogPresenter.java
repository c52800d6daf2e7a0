/*
 * Strategy for showing a JDialog relative to an owner component.
 */
package ui.widgets;

import java.awt.Component;

import javax.swing.JDialog;

interface DialogPresenter {

    void present(Component owner, JDialog dialog);
}
