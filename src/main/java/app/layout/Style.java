package app.layout;

import java.awt.BasicStroke;
import java.awt.Stroke;

/** How a connection is drawn. */
public class Style {
  public Stroke stroke = new BasicStroke(1f);
}
