package app.layout;

import javax.swing.JSlider;

/** Keeps a slider (log10 of the zoom, times 100) and a canvas's zoom in step. */
public class ZoomController {
  private boolean updating;

  public ZoomController(GraphCanvas canvas, JSlider slider) {
    canvas.addPropertyChangeListener(new ZoomSliderSync(this, slider));
    slider.addChangeListener(e -> {
      if (!updating) {
        updating = true;
        canvas.setZoom(Math.pow(10.0, slider.getValue() / 100.0));
        updating = false;
      }
    });
  }

  static boolean isUpdating(ZoomController controller) {
    return controller.updating;
  }

  static void setUpdating(ZoomController controller, boolean updating) {
    controller.updating = updating;
  }
}
