/*
 * Table renderer that draws OptionWrapper cells as a centred selected or unselected icon and every
 * other cell as an empty plain cell. Two renderer instances are reused for every call. Both are
 * painted in the table's grid colour.
 */
package ui.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

final class ColorCellRenderer implements TableCellRenderer {
    
    final DefaultTableCellRenderer plainRenderer =
        new DefaultTableCellRenderer();
    
    final DefaultTableCellRenderer iconRenderer =
        new DefaultTableCellRenderer();

    public ColorCellRenderer(Color gridColor) {
        super();
        // The constructor's grid colour is only the starting background, because each
        // OptionWrapper cell resets it from table.getGridColor().
        iconRenderer.setText("");
        iconRenderer.setBackground(gridColor);
        iconRenderer.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    // TableCellRenderer
    
    public Component getTableCellRendererComponent(JTable table, Object value, 
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The icon is chosen per call from the wrapper's isSelected, for example a deselected
        // wrapper gets Icons.unselectedIcon().
        if (value instanceof OptionWrapper) {
            iconRenderer.setIcon(((OptionWrapper) value).isSelected() 
                    ? Icons.selectedIcon()
                    : Icons.unselectedIcon());
            iconRenderer.setBackground(table.getGridColor());
            return iconRenderer;
        }
        // Passing a null value clears any text. Passing false for selection and focus keeps the
        // default renderer from applying highlight colours before the background is overwritten.
        plainRenderer.getTableCellRendererComponent(table, 
                null, false, false, row, column);
        plainRenderer.setBackground(table.getGridColor());
        return plainRenderer;
    }
}
