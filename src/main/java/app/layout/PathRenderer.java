/*
 * Draws a connection's path onto the given graphics using a style.
 */
package app.layout;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public interface PathRenderer {
    public void render(Connection connection, Style style, GeneralPath path, Graphics2D graphics);
}
