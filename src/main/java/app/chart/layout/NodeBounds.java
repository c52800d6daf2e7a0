/*
 * Wraps a box in normalized order together with a rectangle, its length and flags, and can create
 * one layout node covering it. placeHandle creates that node on its first call only and keeps it
 * for getHandle, which returns null before then.
 */
package app.chart.layout;

import app.chart.LayoutContext;
import app.lookup.Node;

import java.awt.geom.Rectangle2D;

class NodeBounds {

   private final BoundingBox bounds;
   private final Rectangle2D rect;
   private final double ratio;
   private final boolean inverted;
   private final boolean fixed;
   private Node handle;

   NodeBounds(BoundingBox bounds) {
      this(bounds, false, null);
   }

   NodeBounds(BoundingBox bounds, boolean fixed, Rectangle2D rect) {
      this.bounds = normalize(bounds);
      // Straight distance between the two corners, taken from the box as passed in.
      this.ratio = bounds.getStart().distanceTo(bounds.getEnd());
      // Without a given rectangle, one is built from the normalized corners.
      this.rect = rect != null ? rect : new Rectangle2D.Double(this.bounds.getX1(), this.bounds.getY1(),
            this.bounds.getX2() - this.bounds.getX1(), this.bounds.getY2()
                  - this.bounds.getY1());
      this.fixed = fixed;
      // True when both ends share a y value; getAxisCoord then reads y1 instead of x1.
      this.inverted = bounds.getY1() == bounds.getY2();
   }
   
   boolean isInverted() {
      return inverted;
   }
   
   BoundingBox getBounds() {
      return bounds;
   }
   
   Rectangle2D getRect() {
      return rect;
   }
   
   double getRatio() {
      return ratio;
   }
   
   double getAxisCoord() {
      return inverted ? bounds.getY1() : bounds.getX1();
   }
   
   boolean isFixed() {
      return fixed;
   }

   // Ensure nodes have dimension at least 4x4
   static final double MIN_EXTENT = 4.0;
   
   void placeHandle(LayoutContext gc) {
      if (handle != null)
         return;

      double w = Math.abs(bounds.getX2() - bounds.getX1());
      double h = Math.abs(bounds.getY2() - bounds.getY1());
      double x = Math.min(bounds.getX1(), bounds.getX2());
      double y = Math.min(bounds.getY1(), bounds.getY2());
      
      // Widens a side below MIN_EXTENT around its centre: a width of 1 grows by 3, shifting x left
      // by 1.5.
      if (w < MIN_EXTENT) {
         double dx = (MIN_EXTENT - w) / 2.0;
         w = MIN_EXTENT;
         x = x - dx;
      }
      if (h < MIN_EXTENT) {
         double dy = (MIN_EXTENT - h) / 2.0;
         h = MIN_EXTENT;
         y = y - dy;
      }
      handle = gc.createNode();
      gc.setSize(handle, w, h);
      gc.setLocation(handle, x, y);
   }
   
   Node getHandle() {
      return handle;
   }

   // Orders the end points so that the box runs from lower to higher coordinates
   static BoundingBox normalize(BoundingBox bounds) {
      // Orders by x first and by y only when the x values are equal, swapping the ends by building
      // a new box.
      if (bounds.getX1() < bounds.getX2())
         return bounds;
      if (bounds.getX1() > bounds.getX2())
         return new BoundingBox(bounds.getEnd(), bounds.getStart());
      if (bounds.getY1() <= bounds.getY2())
         return bounds;
      return new BoundingBox(bounds.getEnd(), bounds.getStart());
   }
}
