/*
 * Paints a node as a rounded rectangle with a drop shadow and a two-tone fill. When shadowOnly is
 * set, paintNode draws just the plain bounds. Otherwise paintShadow lets ShadowRenderer draw the
 * shadow, fills the lower half flat and the upper half with a blend toward the secondary color,
 * then outlines an inset rounded rectangle. shadowOffset also serves as the corner radius and
 * shadowBlur as the inset, and hit testing uses their sum as the arc size. The compute and
 * isFilledFor hooks return the shared fields by default and can be overridden per node.
 */
package app.layout;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class ShadowNodePainter extends NodePainter implements NodeDecorator {
	public static final String SHADOW_PAINTING_KEY = "y.view.ShadowNodePainter.SHADOW_PAINTING";
	/**
	 * Corner radius of the fill paths. Added to the blur, it gives the shadow arc size and the
	 * hit-test arc.
	 */
	private double shadowOffset = 3.0;
	/**
	 * Insets the outline on every side and shrinks its corner radius by the same amount.
	 */
	private double shadowBlur = 2.0;
	/**
	 * Only passed to ShadowRenderer.shouldPaintShadow through isFilledFor. Whether the node body
	 * is filled depends on getFillColor.
	 */
	private boolean filled = false;
	private Color shadowColor = ShadowRenderer.DEFAULT_COLOR;

	protected void paintNode(Placement node, Graphics2D graphics2D, boolean shadowOnly) {
		boolean treePruneFlag = Placement.FLAG;
		if (shadowOnly) {
			this.paintBounds(node, graphics2D);
			if (!treePruneFlag) {
				return;
			}
		}
		this.paintShadow(node, graphics2D);
	}

	/**
	 * Draws the bounds truncated to ints, filled and/or outlined as the inherited checks allow, in
	 * whatever color the graphics already holds.
	 */
	private void paintBounds(Placement node, Graphics2D graphics2D) {
		Rectangle2D.Double bounds = node.getBounds();
		if (this.isFillEnabled(node, graphics2D)) {
			graphics2D.fillRect((int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(),
					(int) bounds.getHeight());
		}
		if (this.isOutlineEnabled(node, graphics2D)) {
			graphics2D.drawRect((int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(),
					(int) bounds.getHeight());
		}
	}

	private void paintShadow(Placement node, Graphics2D graphics2D) {
		boolean treePruneFlag = Placement.FLAG;
		Rectangle2D bounds = node.getBounds();
		// Offset and blur are read once through the overridable hooks, so every shape of one node
		// uses the same values.
		double shadowOffset = this.computeShadowOffset(node);
		double shadowBlur = this.computeShadowBlur(node);
		if (ShadowRenderer.shouldPaintShadow(node, graphics2D, this.isFilledFor(node))) {
			float x = (float) bounds.getX();
			float y = (float) bounds.getY();
			float width = (float) bounds.getWidth();
			float height = (float) bounds.getHeight();
			// The renderer is a shared instance, so its color and arc size are set again before
			// every use.
			ShadowRenderer renderer = RenderSettings.getInstance().shadowRenderer;
			renderer.setColor(this.computeShadowColor(node));
			renderer.setArcSize(shadowOffset + shadowBlur);
			renderer.paint(graphics2D, x, y, width, height);
		}
		boolean selected = this.useSelectionStyle(node, graphics2D);
		Color fillColor = this.getFillColor(node, selected);
		Color lineColor = this.getLineColor(node, selected);
		if (fillColor != null) {
			// One path object is reused for all three shapes, and each helper resets it first. The
			// lower half starts one unit above the middle and is one unit taller, overlapping the
			// upper half so no seam shows. For example, y 0 and height 40 give a lower half from
			// 19 to 40 and an upper half from 0 to 20.
			GeneralPath path = new GeneralPath(1, 32);
			// Lower half in the plain fill color, upper half blended towards the secondary color.
			bottomRoundedPath(path, bounds.getX(), bounds.getY() + bounds.getHeight() * 0.5 - 1.0, bounds.getWidth(),
					bounds.getHeight() * 0.5 + 1.0, shadowOffset);
			graphics2D.setColor(fillColor);
			graphics2D.fill(path);
			topRoundedPath(path, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight() * 0.5,
					shadowOffset);
			Color secondaryColor = this.getSecondaryFillColor(node, selected);
			// Without a secondary color, all blends go toward white.
			if (secondaryColor == null) {
				secondaryColor = Color.WHITE;
			}
			if (this.useGradient(graphics2D)) {
				// Vertical gradient from a 75% secondary-color mix one unit above the top to a 20%
				// mix one unit below the middle, so the top of the upper half leans most toward
				// the secondary color.
				graphics2D.setPaint(new GradientPaint((float) bounds.getX(), (float) (bounds.getY() - 1.0),
						blendColors(secondaryColor, fillColor, 0.75F), (float) bounds.getX(),
						(float) (bounds.getY() + bounds.getHeight() * 0.5 + 1.0),
						blendColors(secondaryColor, fillColor, 0.2F)));
				if (treePruneFlag) {
					graphics2D.setColor(blendColors(secondaryColor, fillColor, 0.75F));
				}
			} else {
				// Without a gradient, the upper half gets the flat 75% mix.
				graphics2D.setColor(blendColors(secondaryColor, fillColor, 0.75F));
			}
			graphics2D.fill(path);
			// Inset outline geometry. For example, bounds 100 by 40 with offset 3 and blur 2 give
			// a 96 by 36 rectangle at x+2, y+2 with corner radius 1.
			roundRectPath(path, bounds.getX() + shadowBlur, bounds.getY() + shadowBlur,
					bounds.getWidth() - shadowBlur - shadowBlur, bounds.getHeight() - shadowBlur - shadowBlur,
					shadowOffset - shadowBlur);
			// The outline is drawn twice: first a 2-pixel pass in the line color (or fill color)
			// mixed 15% toward the secondary color, then a 1-pixel pass in the unmixed color on
			// top.
			BasicStroke stroke = new BasicStroke(2.0F);
			graphics2D.setColor(blendColors(lineColor != null ? lineColor : fillColor, secondaryColor, 0.15F));
			graphics2D.setStroke(stroke);
			graphics2D.draw(path);
			graphics2D.setColor(lineColor != null ? lineColor : fillColor);
			graphics2D.setStroke(new BasicStroke(1.0F));
			graphics2D.draw(path);
			if (!treePruneFlag) {
				return;
			}
		}
		// With no fill color, only the inset outline is drawn, using the same geometry as the
		// filled case.
		if (lineColor != null) {
			GeneralPath path = new GeneralPath(1, 32);
			roundRectPath(path, bounds.getX() + shadowBlur, bounds.getY() + shadowBlur,
					bounds.getWidth() - shadowBlur - shadowBlur, bounds.getHeight() - shadowBlur - shadowBlur,
					shadowOffset - shadowBlur);
			graphics2D.setColor(lineColor);
			graphics2D.setStroke(new BasicStroke(1.0F));
			graphics2D.draw(path);
		}
	}

	/**
	 * Rebuilds the path as a rectangle with quadratic corners. The radius is capped at half the
	 * width and half the height separately, so a 10 by 4 box with arc 3 gets corners 3 wide and 2
	 * tall.
	 */
	private static GeneralPath roundRectPath(GeneralPath generalPath, double x, double y, double width, double height,
			double arcHeight) {
		generalPath.reset();
		float radiusX = (float) Math.min(width * 0.5, arcHeight);
		float radiusY = (float) Math.min(height * 0.5, arcHeight);
		float x0 = (float) x;
		float y0 = (float) y;
		float width0 = (float) width;
		float height0 = (float) height;
		generalPath.moveTo(x0, y0 + radiusY);
		generalPath.quadTo(x0, y0, x0 + radiusX, y0);
		generalPath.lineTo(x0 + width0 - radiusX, y0);
		generalPath.quadTo(x0 + width0, y0, x0 + width0, y0 + radiusY);
		generalPath.lineTo(x0 + width0, y0 + height0 - radiusY);
		generalPath.quadTo(x0 + width0, y0 + height0, x0 + width0 - radiusX, y0 + height0);
		generalPath.lineTo(x0 + radiusX, y0 + height0);
		generalPath.quadTo(x0, y0 + height0, x0, y0 + height0 - radiusY);
		generalPath.closePath();
		return generalPath;
	}

	/**
	 * Only the top corners are rounded, so the vertical radius is capped by the full height rather
	 * than half of it.
	 */
	private static GeneralPath topRoundedPath(GeneralPath generalPath, double x, double y, double width, double height,
			double arcHeight) {
		generalPath.reset();
		float radiusX = (float) Math.min(width * 0.5, arcHeight);
		float radiusY = (float) Math.min(height, arcHeight);
		float x0 = (float) x;
		float y0 = (float) y;
		float width0 = (float) width;
		float height0 = (float) height;
		generalPath.moveTo(x0, y0 + radiusY);
		generalPath.quadTo(x0, y0, x0 + radiusX, y0);
		generalPath.lineTo(x0 + width0 - radiusX, y0);
		generalPath.quadTo(x0 + width0, y0, x0 + width0, y0 + radiusY);
		generalPath.lineTo(x0 + width0, y0 + height0);
		generalPath.lineTo(x0, y0 + height0);
		generalPath.closePath();
		return generalPath;
	}

	/**
	 * Mirror of topRoundedPath: the top edge is straight and only the bottom corners are rounded.
	 */
	private static GeneralPath bottomRoundedPath(GeneralPath generalPath, double x, double y, double width,
			double height, double arcHeight) {
		generalPath.reset();
		float radiusX = (float) Math.min(width * 0.5, arcHeight);
		float radiusY = (float) Math.min(height, arcHeight);
		float x0 = (float) x;
		float y0 = (float) y;
		float width0 = (float) width;
		float height0 = (float) height;
		generalPath.moveTo(x0, y0);
		generalPath.lineTo(x0 + width0, y0);
		generalPath.lineTo(x0 + width0, y0 + height0 - radiusY);
		generalPath.quadTo(x0 + width0, y0 + height0, x0 + width0 - radiusX, y0 + height0);
		generalPath.lineTo(x0 + radiusX, y0 + height0);
		generalPath.quadTo(x0, y0 + height0, x0, y0 + height0 - radiusY);
		generalPath.closePath();
		return generalPath;
	}

	/**
	 * Linear mix of all four channels, with ratio weighting colorA. For example, ratio 0.75 with
	 * channels 255 and 55 gives 205. The ratios used here lie between 0 and 1, so the channels
	 * stay within 0 to 255.
	 */
	private static Color blendColors(Color colorA, Color colorB, float ratio) {
		float d = 1.0f - ratio;
		float alphaValue = colorA.getAlpha() * ratio + colorB.getAlpha() * d;
		float redValue = colorA.getRed() * ratio + colorB.getRed() * d;
		float greenValue = colorA.getGreen() * ratio + colorB.getGreen() * d;
		float blueValue = colorA.getBlue() * ratio + colorB.getBlue() * d;
		return new Color(Math.round(redValue), Math.round(greenValue), Math.round(blueValue),
				Math.round(alphaValue));
	}

	/**
	 * Per-node hook. The default ignores the node and returns the shared setting, like the other
	 * compute and isFilledFor hooks.
	 */
	protected double computeShadowOffset(Placement node) {
		return this.getShadowOffset();
	}

	public double getShadowOffset() {
		return this.shadowOffset;
	}

	public void setShadowOffset(double offset) {
		this.shadowOffset = offset;
	}

	protected double computeShadowBlur(Placement node) {
		return this.getShadowBlur();
	}

	public double getShadowBlur() {
		return this.shadowBlur;
	}

	public void setShadowBlur(double blur) {
		this.shadowBlur = blur;
	}

	protected boolean isFilledFor(Placement node) {
		return this.isFilled();
	}

	public boolean isFilled() {
		return this.filled;
	}

	public void setFilled(boolean filled) {
		this.filled = filled;
	}

	protected Color computeShadowColor(Placement node) {
		return this.getShadowColor();
	}

	public Color getShadowColor() {
		return this.shadowColor;
	}

	public void setShadowColor(Color color) {
		this.shadowColor = color;
	}

	/**
	 * The hit area is the full node rectangle with corners rounded by the offset-plus-blur arc,
	 * which matches the shadow arc size rather than the inset outline.
	 */
	public boolean containsPoint(Placement node, double x, double y) {
		double shadowOffset = this.computeShadowOffset(node);
		double shadowBlur = this.computeShadowBlur(node);
		return new RoundRectangle2D.Double(node.getX(), node.getY(), node.getWidth(), node.getHeight(),
				shadowOffset + shadowBlur, shadowOffset + shadowBlur).contains(x, y);
	}
}
