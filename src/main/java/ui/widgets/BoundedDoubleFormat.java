/*
 * Converts doubles to and from locale-aware strings and clamps parsed values into a [min, max]
 * range held as BigDecimal. Formatting uses toString and swaps '.' for the locale's decimal
 * separator. Parsing reverses that swap, reads the text into a BigDecimal, clamps it and returns a
 * Double. The static doubleClass is filled lazily through loadClass and is shared with other
 * classes in the package.
 */
package ui.widgets;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class BoundedDoubleFormat implements ui.format.ValueConverter {

    /**
     * These are the widest bounds, used when no explicit limit applies; new BigDecimal(double)
     * keeps the exact binary value.
     */
    static final BigDecimal minValue = new BigDecimal(-Double.MAX_VALUE);
    static final BigDecimal maxValue = new BigDecimal(Double.MAX_VALUE);
    private final BigDecimal min;
    private final BigDecimal max;
    private final char decimalSeparator;

    BoundedDoubleFormat(Locale locale, double min, double max) {
        this(locale, new BigDecimal(min), new BigDecimal(max));
    }

    BoundedDoubleFormat(Locale locale, BigDecimal min, BigDecimal max) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
        decimalSeparator = dfs.getDecimalSeparator();
        this.min = min;
        this.max = max;
    }

    public String formatDouble(Double n) {
        return formatObject(n, doubleClass == null
                ? (doubleClass = loadClass("java.lang.Double")) : doubleClass);
    }

    public String formatObject(Object obj, Class cls) {
        return obj != null ? obj.toString().replace('.', decimalSeparator) : null;
    }

    public Double parseDouble(String s) {
        return (Double) parseObject(s, doubleClass == null
                ? (doubleClass = loadClass("java.lang.Double")) : doubleClass);
    }

    public Object parseObject(String s, Class cls) {
        // Null or empty input parses to null rather than to a number.
        if (s == null || s.length() == 0) {
            return null;
        }
        // Only the separator is swapped, so other characters make the BigDecimal constructor throw
        // NumberFormatException; with ',' as the separator, "1,5" becomes "1.5".
        BigDecimal number = new BigDecimal(s.replace(decimalSeparator, '.'));
        // With max 10, "12" returns 10.0. Max is checked before min, so when min exceeds max the
        // result is always min.
        if (number.compareTo(max) > 0) {
            number = max;
        }
        if (number.compareTo(min) < 0) {
            number = min;
        }
        return new Double(number.doubleValue());
    }

    static Class doubleClass;

    /**
     * A missing class surfaces as NoClassDefFoundError carrying the original message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
