/*
 * Blends linearly between two colours, one component at a time including alpha. between() builds a
 * gradient that fades to or from full transparency when only one colour is given.
 */
package app.layout;

import java.awt.Color;

final class ColorGradient {
    static final int RED = 0;
    static final int GREEN = 1;
    static final int BLUE = 2;
    static final int ALPHA = 3;
    final int[] startComponents;
    final int[] endComponents;

    public ColorGradient(final Color start, final Color end) {
        this.startComponents = new int[]{start.getRed(), start.getGreen(), start.getBlue(), start.getAlpha()};
        this.endComponents = new int[]{end.getRed(), end.getGreen(), end.getBlue(), end.getAlpha()};
    }

    /**
     * Position 0 gives the start colour and 1 gives the end; e.g. red 200 to 100 at 0.25 gives
     * 0.75*200+0.25*100 = 175. The int cast truncates fractions, and positions outside 0..1 can
     * yield components outside 0..255, which Color rejects.
     */
    public Color interpolate(final double position) {
        final double delta = 1.0 - position;
        final int r = (int) (delta * this.startComponents[RED] + position * this.endComponents[RED]);
        final int g = (int) (delta * this.startComponents[GREEN] + position * this.endComponents[GREEN]);
        final int b = (int) (delta * this.startComponents[BLUE] + position * this.endComponents[BLUE]);
        final int alpha = (int) (delta * this.startComponents[ALPHA] + position * this.endComponents[ALPHA]);
        return new Color(r, g, b, alpha);
    }

    /**
     * Returns null only when both colours are null; a single colour is paired with its copy at
     * alpha 0.
     */
    static ColorGradient between(final Color start, final Color end) {
        return null != start ? (null != end ? new ColorGradient(start, end) : new ColorGradient(start, transparentOf(start))) : (null != end ? new ColorGradient(transparentOf(end), end) : null);
    }

    private static Color transparentOf(final Color c) {
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), 0);
    }
}
