/*
 * Option item for a Boolean value: both setters pass their input through Booleans.valueOf before
 * it is stored, and getStringValue renders the stored Boolean as the text true or false.
 */
package ui.widgets;

public class BooleanItem extends OptionItem {

    public BooleanItem(String name, Boolean value) {
        super(name, value);
        // The value class is the primitive boolean type rather than the Boolean wrapper.
        setValueClass(boolean.class);
    }
    
    public BooleanItem(String name, boolean value) {
        this(name, value ? Boolean.TRUE : Boolean.FALSE);
    }
    
    // OptionItem
    
    public String getType() {
        return "Bool";
    }

    public void setValue(Object value) {
        super.setValue(Booleans.valueOf(value));
    }

    public String getStringValue() {
        return ((Boolean) value).booleanValue() ? "true" : "false";
    }

    public void setStringValue(String value) {
        // The string is converted here and then again inside setValue, so both conversions go
        // through Booleans.valueOf.
        setValue(Booleans.valueOf(value));
    }
}
