/*
 * Keeps a JSlider in step with the zoom controller by turning each Zoom property change into a
 * slider position on a base-10 log scale multiplied by 100.
 */
package app.layout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSlider;

class ZoomSliderSync implements PropertyChangeListener {
	private final JSlider jSlider;
	private final ZoomController zoomController;

	public ZoomSliderSync(ZoomController zoomController, JSlider jSlider) {
		this.zoomController = zoomController;
		this.jSlider = jSlider;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		boolean treePruneFlag = Placement.FLAG;
		if ("Zoom".equals(evt.getPropertyName())) {
			double zoomValue = (Double) evt.getNewValue();
			// For example, zoom 1.0 maps to 0, 10.0 to 100 and 0.1 to -100.
			zoomValue = Math.log(zoomValue) / Math.log(10.0) * 100.0;
			// The controller's updating flag guards against re-entrant updates while the slider is
			// being set, and it is cleared again afterwards.
			if (!ZoomController.isUpdating(this.zoomController)) {
				ZoomController.setUpdating(this.zoomController, true);
				sync: {
					// A value at or beyond either end of the slider is clamped to that limit.
					if (zoomValue < this.jSlider.getMaximum()) {
						if (zoomValue > this.jSlider.getMinimum()) {
							this.jSlider.setValue((int) zoomValue);
							if (!treePruneFlag) {
								break sync;
							}
						}
						this.jSlider.setValue(this.jSlider.getMinimum());
						if (treePruneFlag) {
							this.jSlider.setValue(this.jSlider.getMaximum());
						}
					} else {
						this.jSlider.setValue(this.jSlider.getMaximum());
					}
				}
				ZoomController.setUpdating(this.zoomController, false);
			}
		}
	}
}
