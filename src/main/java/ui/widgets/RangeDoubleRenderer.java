/*
 * Renders double values within a range through a BoundedDoubleFormat that is rebuilt on each
 * configure call. configure reads MINIMUM, MAXIMUM and LOCALE from the field's PropertyItem.
 * format then turns a value into text using the locale's decimal separator.
 */
package ui.widgets;

import java.math.BigDecimal;
import java.util.Locale;

final class RangeDoubleRenderer extends RangeRenderer {

    private BoundedDoubleFormat formatter;

    private RangeDoubleRenderer() {
        super(null);
    }

    public void configure(EditorItem field) {
        // flowFlag is read before super.configure runs. When it is nonzero, both bounds become the
        // widest limits even if Double properties are present.
        int flag = PropertyItem.flowFlag;
        super.configure(field);
        PropertyItem item = field.getItem();
        Object low = item.getProperty(PropertyKeys.MINIMUM);
        Object high = item.getProperty(PropertyKeys.MAXIMUM);
        BigDecimal min;
        if (low instanceof Double) {
            // The bound is built from the Double's string form, so 0.1 becomes exactly 0.1 rather
            // than its binary approximation.
            min = new BigDecimal(low.toString());
            if (flag != 0) {
                min = BoundedDoubleFormat.minValue;
            }
        } else {
            min = BoundedDoubleFormat.minValue;
        }
        BigDecimal max;
        if (high instanceof Double) {
            max = new BigDecimal(high.toString());
            if (flag != 0) {
                max = BoundedDoubleFormat.maxValue;
            }
        } else {
            max = BoundedDoubleFormat.maxValue;
        }
        Locale locale = (Locale) item.getProperty(PropertyKeys.LOCALE);
        formatter = new BoundedDoubleFormat(locale, min, max);
    }

    String format(Object value) {
        String s = formatter.formatObject(value, BoundedDoubleFormat.doubleClass == null
                ? (BoundedDoubleFormat.doubleClass = BoundedDoubleFormat.loadClass("java.lang.Double"))
                : BoundedDoubleFormat.doubleClass);
        // A null value formats to null, which is turned into the empty string here.
        return s != null ? s : "";
    }

    /**
     * The factory argument is not used.
     */
    RangeDoubleRenderer(RendererFactory factory) {
        this();
    }
}
