/*
 * Bundles two Scalar parts and two StepFunction parts so that one applyStep call advances all four
 * with the same value. The flag constructor builds the first part as a Smoothing from the flag and
 * takes the other three from preset defaults, while the other constructor accepts all four parts
 * as given.
 */
package app.layout;

import app.math.Scalable;
import app.math.Scalar;

final class CompositeFunction implements Scalable {

    private final Scalar primary;
    private final Scalar secondary;
    private final StepFunction tertiary;
    private final StepFunction quaternary;

    public CompositeFunction(boolean flag) {
        this(new Smoothing(flag), ScalarPresets.DEFAULT,
             StepPresets.DEFAULT, StepPresets.ALTERNATE);
    }

    public CompositeFunction(Scalar scalar, Scalar scalar1, StepFunction third, StepFunction fourth) {
        primary = scalar;
        secondary = scalar1;
        tertiary = third;
        quaternary = fourth;
    }

    /**
     * Steps the parts in a fixed order, primary first and quaternary last, each with the same d.
     */
    public void applyStep(double d) {
        CompositeFunction.getPrimary(this).applyStep(d);
        CompositeFunction.getSecondary(this).applyStep(d);
        CompositeFunction.getTertiary(this).applyStep(d);
        CompositeFunction.getQuaternary(this).applyStep(d);
    }

    static Scalar getPrimary(CompositeFunction function) {
        return function.primary;
    }

    static Scalar getSecondary(CompositeFunction function) {
        return function.secondary;
    }

    static StepFunction getTertiary(CompositeFunction function) {
        return function.tertiary;
    }

    static StepFunction getQuaternary(CompositeFunction function) {
        return function.quaternary;
    }

}
