/*
 * List cell renderer that paints normally and then has its owning DecoratedList paint a decoration
 * with the same Graphics.
 */
package ui.widgets;

import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

class PaintDelegateRenderer extends DefaultListCellRenderer {
    
    private final DecoratedList owner;
    
    
    
    PaintDelegateRenderer(DecoratedList owner) {
        this.owner = owner;
    }
    
    
    
    public void paintComponent(Graphics g) {
        // Super paints first, so the owner's decoration is drawn on top of the cell.
        super.paintComponent(g);
        owner.paintDecoration(this, g);
    }
}
