/*
 * Draws a horizontal guide line at the height of the editor's anchor, covering the anchor and the
 * new point plus 60 units past each, with a handle drawn at the anchor. The anchor is read from
 * the editor on every call.
 */
package app.layout;

import app.geom.Point;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class GuideSpan implements Painter {
	private final Point pNew;
	private final GuideController editor;

	GuideSpan(GuideController editor, Point pNew) {
		this.editor = editor;
		this.pNew = pNew;
	}

	public void paint(Graphics2D g) {
		double xStart = Math.min(editor.getAnchor().x, pNew.x);
		double xEnd = Math.max(editor.getAnchor().x, pNew.x);
		g.draw(new Line2D.Double(xStart - 60.0, editor.getAnchor().y,
				xEnd + 60.0, editor.getAnchor().y));
		GuideRenderer.drawHandle(g, editor.getAnchor().x, editor.getAnchor().y);
	}

	public Rectangle getBounds() {
		double xStart = Math.min(editor.getAnchor().x, pNew.x);
		double xEnd = Math.max(editor.getAnchor().x, pNew.x);
		// The rectangle starts 70 left of the span and is 130 wider than it, 40 tall and centred
		// on the anchor's y. For example, anchor x 100 and new x 150 give x 30 and width 180.
		return new Rectangle((int) (xStart - 60.0 - 10.0),
				(int) (editor.getAnchor().y - 20.0), (int) (xEnd - xStart + 130.0),
				40);
	}
}
