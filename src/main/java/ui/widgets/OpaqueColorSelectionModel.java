/*
 * A color selection model that drops transparency, because the initial color and every later one
 * both pass through toOpaque.
 */
package ui.widgets;

import java.awt.Color;

import javax.swing.colorchooser.DefaultColorSelectionModel;

class OpaqueColorSelectionModel extends DefaultColorSelectionModel {

    OpaqueColorSelectionModel(Color color) {
        super(toOpaque(color));
    }

    public void setSelectedColor(Color color) {
        super.setSelectedColor(toOpaque(color));
    }

    private static Color toOpaque(Color color) {
        // A translucent color is rebuilt from its RGB parts with alpha 255, while opaque colors
        // and null pass through unchanged.
        return color != null && color.getAlpha() < 255
                ? new Color(color.getRed(), color.getGreen(), color.getBlue())
                : color;
    }
}
