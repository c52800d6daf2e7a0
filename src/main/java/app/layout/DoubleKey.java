/*
 * Wraps a double and orders instances by it through DoubleComparator.compare.
 */
package app.layout;

import G.util.DoubleComparator;

class DoubleKey implements Comparable {
    double value;

    private DoubleKey(final double value) {
        this.value = value;
    }

    /**
     * Comparing with anything that is not a DoubleKey throws ClassCastException.
     */
    public int compareTo(final Object o) {
        final DoubleKey other = (DoubleKey) o;
        return DoubleComparator.compare(this.value, other.value);
    }

    // Access constructor for subclasses.
    DoubleKey(final double value, ConfigTag tag) {
        this(value);
    }
}
