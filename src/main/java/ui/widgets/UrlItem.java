/*
 * Option item whose value must be a URL or null. All instances share one static UrlCellEditor,
 * installed as their cell editor attribute. The URL class is loaded by name on first construction
 * and cached in urlClass.
 */
package ui.widgets;

import java.net.URL;

import javax.swing.table.TableCellEditor;

class UrlItem extends OptionItem {

    /**
     * One editor instance serves every UrlItem.
     */
    private static TableCellEditor editor = new UrlCellEditor();
        
    static Class urlClass;
    static Class secondaryClass;
    
    public UrlItem(String name, URL value) {
        super(name, value);
        // The first construction loads and caches the class, and later constructions reuse the
        // cached value.
        setValueClass(urlClass == null
                ? (urlClass = loadClass("java.net.URL"))
                : urlClass);
        setAttribute(ClassCache.CELL_EDITOR,
                editor);
    }
    
    // OptionItem
    
    // accepts a URL or null
    public void setValue(Object value) {
        // Null is accepted. Any other non-URL throws, for example a String gives a message ending
        // in java.lang.String.
        if (value instanceof URL || value == null) {
            super.setValue(value);
        } else {
            throw new IllegalArgumentException(
                    "Argument type mismatch."
                    + " Expected java.net.URL but was "
                    + value.getClass().getName());
        }
    }

    public String getType() {
        return "URL";
    }
    
    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, carrying the same
     * message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
