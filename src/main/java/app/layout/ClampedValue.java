/*
 * Holds a value offset from a fixed base, where only offsets in the same direction as the initial
 * value's distance from the base take effect, and invalidates the owning NodeLayout when a
 * recomputed value differs.
 */
package app.layout;

final class ClampedValue {
    final NodeLayout owner;
    final double base;
    final double range;
    private double current;
    private boolean initialized;

    ClampedValue(final NodeLayout owner, final double base, final double current) {
        this.owner = owner;
        this.base = base;
        this.current = current;
        this.range = this.current - this.base;
    }

    double getCurrent() {
        return this.current;
    }

    /**
     * The sign of range decides the allowed direction; e.g. base 10 and initial 15 give range 5,
     * so offset 4 yields 14 but offset -3 yields 10.
     */
    double computeValue(final double value) {
        // An offset against the direction of the range keeps the base value.
        if (value < 0.0 && this.range > 0.0 || value > 0.0 && this.range < 0.0) {
            if (!Placement.debugMode) {
                return this.base;
            }
        }
        return this.base + value;
    }

    /**
     * The first call stores the value. After that, a differing value invalidates the owner instead
     * of replacing current, unless Placement.debugMode is set.
     */
    void update(final double value) {
        final double newValue = this.computeValue(value);
        if (this.initialized) {
            if (this.current == newValue) {
                return;
            }
            this.owner.invalidate();
            if (!Placement.debugMode) {
                return;
            }
        }
        this.current = newValue;
        this.initialized = true;
    }
}
