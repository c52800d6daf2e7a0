/*
 * List renderer that shows a Color as a swatch icon, with the icon's toString as the label text.
 * The public setText and setIcon are no-ops, so DefaultListCellRenderer's own calls during
 * rendering cannot replace the swatch or the text. This class writes through super instead.
 */
package ui.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * Renders colors as a swatch icon together with the icon's text.
 */
@SuppressWarnings("serial")
public class SwatchListRenderer extends DefaultListCellRenderer {

    
    public SwatchListRenderer() {
        // A single SwatchIcon is created once and recoloured for each cell.
        super.setIcon(new SwatchIcon(null));
    }
    
    public void setText(String s) {
        // nop
    }
    
    public void setIcon(Icon x) {
        // nop
    }
    
    // ListCellRenderer
    
    public Component getListCellRendererComponent(JList list, Object value, 
            int index, boolean isSelected, boolean cellHasFocus) {
        
        // Super's text and icon updates land in the no-op overrides. Values must be Color or null
        // for the cast that follows.
        Component comp = super.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);
        
        ((SwatchIcon) super.getIcon()).setColor((Color) value);
        // The text is taken after recolouring, so it matches the current cell's colour.
        super.setText(super.getIcon().toString());
        
        return comp;
    }
}
