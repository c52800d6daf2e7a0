package app.layout;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

/** A view of a graph drawn on a Swing component, at a zoom factor ("Zoom" property). */
public class GraphCanvas {
  private static final Map<Object, GraphCanvas> canvases = new WeakHashMap<>();
  private final JComponent component;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private double zoom = 1.0;

  public GraphCanvas(JComponent component) {
    this.component = component;
    canvases.put(component, this);
  }

  /** The canvas drawn on {@code source}, or null. */
  public static GraphCanvas forSource(Object source) {
    return canvases.get(source);
  }

  public JComponent getCanvasComponent() {
    return component;
  }

  public double getZoom() {
    return zoom;
  }

  public void setZoom(double zoom) {
    double old = this.zoom;
    this.zoom = zoom;
    changes.firePropertyChange("Zoom", old, zoom);
    component.repaint();
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }

  /**
   * Zooms by 1.25 per wheel notch ({@code rotation}) or 1.1 per scrolled unit: in for negative
   * amounts, out for positive ones, the other way round when {@code allowZoomOut} is false. With
   * {@code keepCenter} the zoom is not anchored at the pointer; this canvas always zooms about its
   * centre.
   */
  public void handleWheelRotation(int amount, boolean rotation, boolean keepCenter, boolean allowZoomOut, boolean negative) {
    double factor = Math.pow(rotation ? 1.25 : 1.1, Math.abs(amount));
    setZoom(negative == allowZoomOut ? zoom * factor : zoom / factor);
  }
}
