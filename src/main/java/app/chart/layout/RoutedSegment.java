/*
 * Holds a segment between two points with its orientation, two endpoint references and a lock
 * flag. Its size and bound getters swap coordinates by orientation: when vertical, width and the
 * plain bounds read x while height and the cross bounds read y; otherwise the roles exchange.
 */
package app.chart.layout;

import app.geom.Point;

class RoutedSegment {

   public Point start, end;
   // Additional data
   private Endpoint[] endpoints;
   protected boolean vertical;
   private boolean locked;
   boolean selected;
   /**
    * Starts as an empty range, with minLevel above maxLevel.
    */
   float minLevel=Float.MAX_VALUE;
   float maxLevel=-Float.MAX_VALUE;

   public RoutedSegment(double startX, double startY, double endX, 
                        double endY, boolean vertical) {
      this.start = new Point(startX, startY);
      this.end   = new Point(endX, endY);
      // Two slots, filled only through setEndpoints; both getters return null until then.
      this.endpoints = new Endpoint[2];    
      this.vertical = vertical;
   }

   public void setEndpoints(Endpoint first, Endpoint second) {
      endpoints[0] = first;
      endpoints[1] = second;
   }

   public void lock() {
      // Nothing in this class clears the flag again.
      locked=true;
   }

   public Endpoint getFirstEndpoint() {
      return endpoints[0];
   }

   public Endpoint getSecondEndpoint() {
      return endpoints[1];
   }

   public double getWidth() {
      if (vertical)
         return end.x - start.x;
      else
         return end.y - start.y;
   }

   public double getHeight() {
      if (vertical)
         return end.y - start.y;
      else
         return end.x - start.x;
   }

   public double getCenterX() {
      return (start.x + end.x) / 2.0;
   }

   public double getCenterY() {
      return (start.y + end.y) / 2.0;
   }

   public double getMinBound() {
      if (vertical)
         return start.x;
      else
         return start.y;
   }

   public double getMaxBound() {
      if (vertical)
         return end.x;
      else
         return end.y;
   }

   public double getMinCrossBound() {
      if (vertical)
         return start.y;
      else
         return start.x;
   }

   public double getMaxCrossBound() {
      if (vertical)
         return end.y;
      else
         return end.x;
   }

   public boolean isVertical() {
      return vertical;
   }

   public boolean isLocked() {
      return locked;
   }

   public String toString() {
      return "[" + (vertical ? "vertical" : "horizontal") + ";("
             + start + ")(" + end + ")]";
   }

}
