/*
 * Adds linear constraints that spread edge ends along the sides of each node with more than one
 * incoming edge. buildEdgeRoutes chooses per node which stored constraints to keep and which side
 * directions may be spread. spreadEdgeEnds then marks the positions taken by edge end segments on
 * each allowed side. distributeValues splits a side at those positions, sizes each gap with
 * countPerSegment and countSlots, and fills it through candidateValues. The tuning fields are read
 * on every call, so the static setters affect the next run.
 */
package app.chart.layout;

import app.chart.ConstraintHolder;
import app.chart.ConstraintSet;
import app.chart.LayoutContext;
import app.chart.LinearConstraint;
import app.chart.NodeShape;
import app.geom.Point;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class AxisTickGenerator {

   private final LayoutConfig config;

   private boolean preferOddCounts; // Whether candidate values spread out
                                    // symmetrically from the interval centre

   private int maxTickCount;        // Upper bound for the number of values
                                    // placed on one side

   private int stepFactor;          // Number of values requested per
                                    // incoming edge

   AxisTickGenerator(LayoutConfig config) {
      this.config = config;
      preferOddCounts = true;
      maxTickCount = 20;
      stepFactor = 3;
   }
   
   /**
    * Rebuilds the constraint set of every node in gp. Strict stored constraints are copied with
    * weight 1, and so are all stored constraints when the node has at most one incoming edge; the
    * rest only add their direction bits to usedExpansions. A node without a stored set may spread
    * in all directions (255). A node whose stored constraints were all copied keeps 0 and gets no
    * spreading.
    */
   void buildEdgeRoutes(LayoutGraph gp) {
      PropertyMap extraConstraintsMap =
         gp.getContext().getDataProvider(ConstraintSet.NODE_CONSTRAINTS_KEY);
      
      // set node configuration
      for (NodeCursor nc = gp.nodes(); nc.ok(); nc.next()) {
         Node n = nc.node();
         int indegree = gp.inEdges(nc.node()).size();
         int usedExpansions = 0;
         ConstraintSet extraConstraints = new ConstraintSet();

         // keep the node's own constraints; the others only mark the
         // directions in which the edge ends are spread
         if(
            extraConstraintsMap != null &&
            extraConstraintsMap.get(n) != null) {
            ConstraintSet cs = (ConstraintSet)extraConstraintsMap.get(n);
            Iterator it = cs.constraints();

            while(it.hasNext()) {
               ConstraintHolder ch = (ConstraintHolder)it.next();
               LinearConstraint lc = ch.getConstraint();

               if(lc.isStrict() || indegree <= 1) {
                  extraConstraints.add(lc, 1);
                  continue;
               }

               usedExpansions = usedExpansions | lc.getDirection();
            }
         }
         else {
            usedExpansions = 255;
         }

         if(indegree > 1) {
            // Requests stepFactor positions per incoming edge, e.g. 4 edges times the default 3
            // gives 12, later capped by maxTickCount and by the free slots.
            spreadEdgeEnds(
               gp.getContext(), n,
               indegree * stepFactor, usedExpansions,
               extraConstraints);
         }

         gp.setConstraints(n, extraConstraints);
      }
   }
   
   /**
    * Adds constraints that spread the edge ends over the node sides
    * selected by usedExpansions.
    */
   void spreadEdgeEnds(
      LayoutContext lc, Node n,
      int steps, int usedExpansions, ConstraintSet cs){
      // Normalized boxes of the end segments at this node, both outgoing and incoming;
      // blockedPositions turns them into the positions that split each side.
      List ticks = new ArrayList();
      BoundingBox bbEl;
      
      // end segments of the outgoing edges
      for(Edge e = n.firstOutEdge(); e != null; e = e.nextOutEdge()) {
         bbEl = GeometryUtil.endSegmentBox(lc.getEdgeLayout(e).getPath(), true);
         if(bbEl != null) {
            ticks.add(
               GeometryUtil.normalizeBox(bbEl));
         }
      }
      
      // end segments of the incoming edges
      for(Edge e = n.firstInEdge(); e != null; e = e.nextInEdge()) {
         bbEl = GeometryUtil.endSegmentBox(lc.getEdgeLayout(e).getPath(), false);
         if(bbEl != null) {
            ticks.add(
               GeometryUtil.normalizeBox(bbEl));
         }
      }
      
      NodeShape shape = lc.getNodeShape(n);
      Point np = lc.getCenter(n);
      
      // build ticks 
      BoundingBox[] paraBBoxes = GeometryUtil.sideBoxes(shape);
      
      for(int i = 0; i < paraBBoxes.length; i++) {
         // Skips sides whose direction mask shares no bit with usedExpansions.
         if(!(
               (LayoutConfig.directionMasks()[i] & usedExpansions)
               != 0)) {
            continue;
         }
         BoundingBox bb = GeometryUtil.normalizeBox(paraBBoxes[i]);
         // True when the side box has equal y values; this flag picks the coordinate read along
         // the side, and its negation the one across it.
         boolean paraYAxis = bb.getY1() == bb.getY2();
         // Offset of the side from the node centre across the side, shared by all constraints
         // built for this side.
         double start =
            (GeometryUtil.coordinate(
               bb.getStart(), !paraYAxis) -
             GeometryUtil.coordinate(np, !paraYAxis));
         double min =
            GeometryUtil.alignCoordinate(
               GeometryUtil.coordinate(bb.getStart(), paraYAxis));
         double max =
            GeometryUtil.alignCoordinate(
               GeometryUtil.coordinate(bb.getEnd(), paraYAxis));
         // For min 0 and max 10 the factor is 0.02, so an offset of 2 from the centre gets
         // inflation 0.2 + 0.04 = 0.24.
         double factor = 0.2 / (max - min);

         ArrayList cl = distributeValues(
            steps, GeometryUtil.blockedPositions(bb, ticks), min,
            max, paraYAxis);

         for(Iterator j = cl.iterator(); j.hasNext();) {
            double offset =
               ((Double)j.next()).doubleValue() -
               GeometryUtil.coordinate(np, paraYAxis);
            double inflation = factor * Math.abs(offset) + 0.2;

            if(paraYAxis) {
               cs.add(
                  LinearConstraint.create(
                     offset, start, LayoutConfig.directionMasks()[i],
                     inflation), 1);
            }
            else {
               cs.add(
                  LinearConstraint.create(
                     start, offset, LayoutConfig.directionMasks()[i],
                     inflation), 1);
            }
         }
      }
   }
   
   /**
    * Places up to maxValues positions in [min, max], keeping config.getMinDistance() clear of each
    * tick limit. Each gap gets a share proportional to its slot count out of the slots still
    * unassigned, and the final gap takes what is left.
    */
   private ArrayList distributeValues(
      int maxValues, double[] tickLimits,
      double min, double max, boolean yAxis) {
      int[] valuesPerSeg =
         countPerSegment(tickLimits, min, max, yAxis);

      int intervalSum = 0;
      for(int i = 0; i < valuesPerSeg.length; i++) {
         intervalSum = intervalSum + valuesPerSeg[i];
      }

      // limit the total number of values
      maxValues = Math.min(intervalSum, Math.min(maxTickCount, maxValues));

      ArrayList result = new ArrayList(maxValues);
      double lastJoint = min;

      // divide max values among segments
      for(int i = 0; i < tickLimits.length; i++) {
         if(intervalSum <= 0) {
            break;
         }
         double jointPosition = tickLimits[i];
         // With 6 values left, a gap of 3 slots and 10 slots in total, share is ceil(18 / 10) = 2,
         // raised to 3 by the odd preference.
         int share =
            (int)Math.ceil((double)(maxValues * valuesPerSeg[i]) / intervalSum);

         Collection coll =
            candidateValues(
               preferOddCounts && (share & 1) == 0 ? share + 1 : share,
               lastJoint, jointPosition - config.getMinDistance(), yAxis);

         result.addAll(coll);
         // Subtracts what was actually returned; after odd rounding maxValues can go below zero,
         // and later calls then add nothing.
         maxValues = maxValues - coll.size();
         intervalSum = intervalSum - valuesPerSeg[i];
         
         lastJoint = jointPosition + config.getMinDistance();
      }

      // last segment or no split at all
      result.addAll(candidateValues(maxValues, lastJoint, max, yAxis));
      
      return result;
   }
   
   /**
    * Select up to n candidate values within the interval [lowerBound, upperBound].
    * If preferOddCounts is set, the values spread out one by one from the
    * middle of the interval.
    *
    * @param n           desired number of candidates
    * @param lowerBound  range lower bound
    * @param upperBound  range upper bound
    * @param diagonal    selects the grid origin coordinate used for snapping
    * @return   ArrayList containing Double objects
    */
   ArrayList candidateValues(
      int n, double lowerBound, double upperBound,
      boolean diagonal) {
      
      // An empty range or a non-positive count gives an empty list.
      if((upperBound < lowerBound) || n <= 0) {
         return new ArrayList(1);
      }

      ArrayList res = new ArrayList(n);
         
      //  snap values to the grid
      if(config.isGridEnabled()) {
         // Grid origin y when diagonal is set, x otherwise, truncated to int and used as the
         // snapping offset.
         int parentOrientation =
            (int)(diagonal ?
               LayoutConfig.getGraph(config).getGridOrigin().getY() :
               LayoutConfig.getGraph(config).getGridOrigin().getX());
         double[] paraParameters = 
            computeStepAndLimits(lowerBound, upperBound, diagonal);

         double paraRange = paraParameters[0];                   
         double mn = paraParameters[1];
         double mx = paraParameters[2];

         if(mx < mn) {
            return res;
         }
         int searchBound = countSlots(lowerBound, upperBound, diagonal);
            
         if(preferOddCounts) {
            double center =
               GeometryUtil.snapWithin(
                  0.5 * (lowerBound + upperBound), parentOrientation,
                  config.getGridSize(), mn, mx);
               
            if(Double.isNaN(center)) {
               return res;
            }
            res.add(new Double(center));

            // With 9 slots and n = 5, floor(4) / ceil(2) = 2, so values lie two steps apart; the
            // spacing never drops below one step.
            double opt = n == 1 ?
               paraRange :
               paraRange * Math.max(
                  1.0,
                  Math.floor(
                     Math.floor(0.5 * (searchBound - 1)) /
                     Math.ceil(0.5 * (n - 1))));

            // Alternates below and above the centre, keeping each value only inside the original
            // bounds and rounding it half up. The loop ends when n values exist or both sides have
            // left the range, so fewer than n can come back.
            for(int i = 1; true; i++) {
               if(res.size() >= n) {
                  return res;
               }
               double candidateValue = center - opt * i;
               if(lowerBound <= candidateValue) {
                  res.add(new Double(Math.floor(candidateValue + 0.5)));
               }
               double upperValue = center + opt * i;
               if((upperValue <= upperBound) && (res.size() < n)) {
                  res.add(new Double(Math.floor(upperValue + 0.5)));
               }
               // both directions have left the interval
               if((candidateValue < lowerBound) && (upperBound < upperValue)) {
                  return res;
               }
            }
         }

         // 9 slots and n = 3 give floor(8 / 2) = 4 steps, so values sit at mn, mn + 4 steps and mn
         // + 8 steps.
         double spacing = n == 1 ?
            paraRange :
            paraRange * Math.max(
               1.0,
               Math.floor((double)(searchBound - 1) / (n - 1)));

         for(double candidateValue = mn;
               res.size() < n && candidateValue <= mx;
               candidateValue += spacing) {
            res.add(new Double(Math.floor(candidateValue + 0.5)));
         }

         return res;
      }

      lowerBound = GeometryUtil.alignLowerBound(lowerBound);
      upperBound = GeometryUtil.alignUpperBound(upperBound);

      if(preferOddCounts) {
         double center = 0.5 * (lowerBound + upperBound);
         res.add(new Double(GeometryUtil.roundToGrid(center)));

         // For aligned bounds 0 and 20, n = 3 and minimum distance 5 this is max(6, 5) = 6, giving
         // 10, 16 and 4 before rounding.
         double addCount =
            Math.max(
               Math.floor((upperBound - lowerBound) / n),
               config.getMinDistance());
         double iterationBound = 0.5 * (upperBound - lowerBound);

         for(double i = addCount;
               (res.size() < n) && (i <= iterationBound);
               i += addCount) {
            res.add(new Double(GeometryUtil.roundToGrid(center + i)));
            if(res.size() < n) {
               res.add(new Double(GeometryUtil.roundToGrid(center - i)));
            }
         }
         return res;
      }

      // n - 1 gaps fill the range, never narrower than the minimum distance; a single value uses
      // the minimum distance as its step.
      double addCount =
         (n == 1) ?
            config.getMinDistance() :
            Math.max(
               Math.floor((upperBound - lowerBound) / (n - 1)),
               config.getMinDistance());

      // Shifts the start up by half of the rounded leftover, centring the run in the range.
      double candidateValue = lowerBound +
         0.5 * GeometryUtil.roundToGrid(
            (upperBound - lowerBound) % addCount);

      for(; res.size() < n && candidateValue <= upperBound; candidateValue += addCount) {
         res.add(new Double(GeometryUtil.roundToGrid(candidateValue)));
      }
         
      return res;
   }
   
   /**
    * Get the number of candidate slots in each segment between the given
    * tick positions
    *
    * @param tickPositions  positions that split the range
    * @param min     lower allowed bound
    * @param max     upper allowed bound
    * @param diagonal  selects the grid origin coordinate used for snapping
    */
   int[] countPerSegment(
      double[] tickPositions, double min,
      double max, boolean diagonal) {
      // At least 1, so each tick leaves a gap even when the minimum distance is zero.
      double minDist = Math.max(config.getMinDistance(), 1.0);
      int[] res = new int[tickPositions.length + 1];

      // Each position ends the current segment minDist before it and starts the next minDist after
      // it; a position below its predecessor leaves an empty segment counted as zero.
      for (int i = 0; i < tickPositions.length; i++) {
         double pos = tickPositions[i];
         
         res[i] = res[i] + countSlots(min, pos - minDist, diagonal);
         min = pos + minDist;
      }
      
      res[res.length - 1] =
         res[res.length - 1] + countSlots(min, max, diagonal);

      return res;
   }
   
   /**
    * Get the number of candidate slots with the given endpoint constraints
    *
    * @param min     lower allowed bound
    * @param max     upper allowed bound
    * @param diagonal  selects the grid origin coordinate used for snapping
    */
   int countSlots(double min, double max, boolean diagonal) {
      if(max < min) {
         return 0;
      }
      if(config.isGridEnabled()) {
         double[] paraParameters = 
            computeStepAndLimits(min, max, diagonal);
         
         double stepValue = paraParameters[0];
         double rMin = paraParameters[1];
         double rMax = paraParameters[2];

         if(rMax < rMin) {
            return 0;
         }

         if(preferOddCounts) {
            double center =
               GeometryUtil.snapWithin(
                  0.5 * (min + max),
                  (int)(diagonal ?
                     LayoutConfig.getGraph(config).getGridOrigin().getY() :
                     LayoutConfig.getGraph(config).getGridOrigin().getX()),
                  config.getGridSize(), rMin, rMax);
            if(Double.isNaN(center)) {
               return 0;
            }
            // Whole steps on each side of the snapped centre plus the centre: rMin 0, centre 10,
            // rMax 24 and step 4 give 1 + 3 + 2 = 6.
            return 1 + (int)Math.floor((rMax - center) / stepValue) +
               (int)Math.floor((center - rMin) / stepValue);
         }
         return 1 + (int)Math.floor((rMax - rMin) / stepValue);
      }
      if(preferOddCounts) {
         // Always odd: a range of 10 with minimum distance 3 gives 1 + 2 * floor(5 / 3) = 3, where
         // the plain rule below gives 1 + floor(10 / 3) = 4.
         return 1 + 2 * (int)Math.floor(0.5 * (max - min) / config.getMinDistance());
      }
      return 1 + (int)Math.floor((max - min) / config.getMinDistance());
   }

   /*
    *  Returns the grid step and the snapped lower and upper limits
    */
   private double[] computeStepAndLimits(
      double min, double max, boolean diagonal) {

      int dim =
         (int)(diagonal ?
               LayoutConfig.getGraph(config).getGridOrigin().getY() :
               LayoutConfig.getGraph(config).getGridOrigin().getX());

      double[] res = new double[3];

      // Minimum distance rounded up to whole grid cells, at least 1: distance 5 with grid size 4
      // gives ceil(1.25) * 4 = 8.
      res[0] = 
         Math.max(
            1.0, Math.ceil((double)config.getMinDistance() / config.getGridSize()) * 
               config.getGridSize());

      // Snapped lower and upper limits relative to the grid origin; callers treat an upper limit
      // below the lower as an empty range.
      res[1] = GeometryUtil.snapToGrid(min, dim, config.getGridSize(), true);
      res[2] = GeometryUtil.snapToGrid(max, dim, config.getGridSize(), false);

      return res;
   }

   /**
    * Each static setter assigns one tuning field and returns the new value.
    */
   static boolean setPreferOddCounts(AxisTickGenerator g, boolean v) { return g.preferOddCounts = v; }

   static int setMaxTickCount(AxisTickGenerator g, int v) { return g.maxTickCount = v; }

   static int setStepFactor(AxisTickGenerator g, int v) { return g.stepFactor = v; }
}
