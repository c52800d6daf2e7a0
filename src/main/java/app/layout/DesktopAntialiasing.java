/*
 * Rendering hook that turns antialiasing on and then adds the font hints the desktop reports. It
 * looks first for hints specific to the device being drawn to and otherwise uses the general
 * desktop hints. If neither is available, only the antialiasing hint is set.
 */
package app.layout;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

class DesktopAntialiasing implements RenderingHook {
	private static final String DESKTOP_HINTS_KEY = "awt.font.desktophints";

	private DesktopAntialiasing() {
	}

	public String toString() {
		return "anti-aliasing handler desktop";
	}

	public void apply(RenderContext context, Graphics2D graphics) {
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The device comes from the graphics configuration, so it is null when the Graphics2D
		// reports no configuration, and getDesktopHints then goes straight to the general key.
		Map map = DesktopAntialiasing.getDesktopHints(DesktopAntialiasing.deviceOf(graphics));
		if (map != null) {
			graphics.addRenderingHints(map);
		}
	}

	// Prefers the hints of the given device and falls back to the general desktop hints.
	private static Map getDesktopHints(GraphicsDevice graphicsDevice) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		if (graphicsDevice != null) {
			// The per-device key is the general key, a dot and the device ID string. A missing
			// per-device property falls through to the general one.
			Map map = DesktopAntialiasing.getDesktopMap(toolkit,
					String.valueOf(new StringBuffer()
							.append(DesktopAntialiasing.DESKTOP_HINTS_KEY).append('.').append(
									graphicsDevice.getIDstring())));
			if (map != null) {
				return map;
			}
		}
		return DesktopAntialiasing.getDesktopMap(toolkit, "awt.font.desktophints");
	}

	private static Map getDesktopMap(Toolkit toolkit, String desktopHintKey) {
		return (Map) toolkit.getDesktopProperty(desktopHintKey);
	}

	private static GraphicsDevice deviceOf(Graphics2D graphics) {
		GraphicsConfiguration graphicsConfiguration = graphics.getDeviceConfiguration();
		return graphicsConfiguration == null ? null : graphicsConfiguration.getDevice();
	}

	DesktopAntialiasing(ConstructorMarker constructorMarker) {
		this();
	}
}
