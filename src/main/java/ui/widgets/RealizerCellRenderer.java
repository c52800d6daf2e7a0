package ui.widgets;

import app.layout.Placement;
import app.layout.Connection;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders placements and connections as icons without text in lists
 * and tables.
 */
public class RealizerCellRenderer implements ListCellRenderer,
        TableCellRenderer {

    /**
     * Separate default renderers for lists and tables. Each one's label is reused for every cell.
     */
    private final DefaultListCellRenderer listRenderer =
            new DefaultListCellRenderer();

    private final DefaultTableCellRenderer tableRenderer = 
        new DefaultTableCellRenderer();

    /**
     * These are the icon bounds, 50 by 50 when not given.
     */
    private int cellWidth, cellHeight;
    
    
    

    /**
     * Creates a new instance of RealizerCellRenderer.
     */
    public RealizerCellRenderer() {
        this(50, 50);
    }

    /**
     * Creates a new instance of RealizerCellRenderer.
     * 
     * @param width The maximum width of the widgets
     * @param height The maximum height of the widgets
     */
    public RealizerCellRenderer(int width, int height) {
        super();
        this.cellHeight = height;
        this.cellWidth = width;
    }

    /**
     * Gets the maximum cell width used by the current renderer. 
     * 
     * @return The maximum cell width
     */
    public int getCellWidth() {
        return cellWidth;
    }

    /**
     * Sets the maximum cell width used by the renderer.
     * 
     * @param cellWidth The maximum width to display
     */
    public void setCellWidth(int cellWidth) {
        // The new size applies from the next rendered cell.
        this.cellWidth = cellWidth;
    }

    /**
     * Gets the maximum cell height used by the current renderer. 
     * 
     * @return The maximum cell height
     */
    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * Sets the maximum cell height used by the renderer.
     * 
     * @param cellHeight The maximum height to display
     */
    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    // ListCellRenderer

    public Component getListCellRendererComponent(JList list, 
            Object value, int index, boolean isSelected, boolean cellHasFocus) {
        
        // The default renderer supplies selection colours. The text is then cleared so only the
        // icon shows.
        JLabel comp = (JLabel) listRenderer.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);
        comp.setText(null);
        if (value instanceof Placement) {
            Placement r = (Placement) value;

            comp.setIcon(createNodeIcon(r, cellWidth, cellHeight));
            comp.setToolTipText(nodeTooltip(r));
            
        } else if (value instanceof Connection) {
            Connection r = (Connection) value;

            comp.setIcon(createEdgeIcon(r, cellWidth, cellHeight));
            comp.setToolTipText(edgeTooltip(r));
            
        } else {
            // Any other value, null included, is rejected.
            throw new IllegalArgumentException(
                    "Can only handle NodeRealizers and EdgeRealizers! "
                    + value);
        }
        return comp;
    }

    // TableCellRenderer
    
    public Component getTableCellRendererComponent(JTable table, Object value, 
            boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
                
        JLabel comp = (JLabel) tableRenderer.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, rowIndex, columnIndex);
        comp.setText(null);
        // Table cells get a fixed preferred size equal to the icon bounds; list cells do not.
        comp.setPreferredSize(new Dimension(cellWidth, cellHeight));
        if (value instanceof Placement) {
            Placement r = (Placement) value;
            
            comp.setIcon(createNodeIcon(r, cellWidth, cellHeight));
            comp.setToolTipText(nodeTooltip(r));
            
        } else if (value instanceof Connection) {
            Connection r = (Connection) value;
                        
            comp.setIcon(createEdgeIcon(r, cellWidth, cellHeight));
            comp.setToolTipText(edgeTooltip(r));
            
        } else {
            throw new IllegalArgumentException(
                    "Can only handle NodeRealizers and EdgeRealizers! "
                    + value);
        }
        return comp;
    }

    // factory
    protected Icon createNodeIcon(Placement r, int width, int height) {
        return new NodeIcon(r, width, height);
    }

    // factory
    protected Icon createEdgeIcon(Connection r, int width, int height) {
        return new EdgeIcon(r, width, height);
    }
    
    // hook
    protected String nodeTooltip(Placement r) {
        return null;
    }
    
    // hook
    protected String edgeTooltip(Connection r) {
        return null;
    }
}
