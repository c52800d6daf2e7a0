/*
 * DefaultCellEditor for numbers, using a text field backed by the given NumberDocument. setItem
 * reads minimum, maximum and locale from the item's settings to build a BoundedDoubleFormat and to
 * set the document's format. Starting an edit records the cell's Number. stopCellEditing parses
 * the text and replaces that Number only when parsing succeeds, and getCellEditorValue returns the
 * Number rather than the text.
 */
package ui.widgets;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

class NumberCellEditor extends DefaultCellEditor implements EditorItemHolder {
    
    private java.lang.Number value;
    
    private EditorItem item;
    
    private BoundedDoubleFormat formatter;

    private NumberDocument document;
    
    
    
    public NumberCellEditor(NumberDocument document) {
        super(ClassCache.createTextField());
        JTextField field = (JTextField) editorComponent;
        field.setDocument(document);
        // Replaces DefaultCellEditor's default delegate with a NumberFieldDelegate bound to this
        // editor and field.
        delegate = new NumberFieldDelegate(this, field);
        this.document = document;
        value = null;
        item = null;
        // formatter stays null until setItem runs, so setItem must come before stopCellEditing
        // parses non-empty text.
        formatter = null;
    }
    
    // EditorItemHolder
    
    public EditorItem getItem() {
        return item;
    }
    
    public void setItem(EditorItem item) {
        this.item = item;
        // Both the item and its settings must be non-null here.
        ItemSettings settings = item.getSettings();
        java.lang.Object min = settings.get(Keys.MIN_VALUE);
        java.lang.Object max = settings.get(Keys.MAX_VALUE);
        // Only Double bounds are used. Other types fall back to BoundedDoubleFormat's default
        // bounds. Going through toString gives BigDecimal the decimal form, so 0.1 stays 0.1
        // instead of the long binary expansion that new BigDecimal(0.1) gives.
        java.math.BigDecimal minBound = (min instanceof Double)
            ? new java.math.BigDecimal(min.toString())
            : BoundedDoubleFormat.minValue;
        java.math.BigDecimal maxBound = (max instanceof Double)
            ? new java.math.BigDecimal(max.toString())
            : BoundedDoubleFormat.maxValue;
        // A settings value that is not a Locale throws ClassCastException here.
        java.util.Locale locale = (java.util.Locale)
            settings.get(Keys.LOCALE);
        formatter = new BoundedDoubleFormat(locale, minBound, maxBound);
        document.setFormat(NumberDocument.formatFor(locale));
    }
    
    // DefaultCellEditor

    public Object getCellEditorValue() {
        return value;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, 
            boolean isSelected, int row, int column) {
        // Non-Number cell values throw ClassCastException, while null is accepted.
        this.value = (java.lang.Number) value;
        return super.getTableCellEditorComponent(table, value, isSelected,
                row, column);
    }
  
    // unparsable text keeps the previous value
    public boolean stopCellEditing() {
        String s = (String) super.getCellEditorValue();
        // Null or empty text also keeps the previous value, for example a cleared cell that
        // started at 5 still yields 5.
        if (s != null && s.length() != 0) {
            try {
                value = formatter.parseDouble(s);
            } catch (NumberFormatException e) {
            }
        }
        // The stop event fires after value is updated, so listeners calling getCellEditorValue see
        // the parsed number.
        return super.stopCellEditing();
    }

    /**
     * Returns null before setItem has been called.
     */
    static BoundedDoubleFormat formatterOf(NumberCellEditor editor) {
        return editor.formatter;
    }
}
