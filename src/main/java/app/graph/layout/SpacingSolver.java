/*
 * Orders and positions layout items along one axis, working on the shared list from the item
 * collection. solve moves one item at a time within that list and recomputes a Placement after
 * each move; it keeps a move only if the placement is better and otherwise undoes it. Each
 * computePlacement rebuilds the constraint graph and the natural sizes from the current list
 * order, so every later step sees the new order. refine then derives a lower and an upper bound
 * per item from a fine placement, fixes items one at a time from a heap, and tightens the
 * neighbours' bounds after each fix. The static adjust pass runs on its own and moves items that
 * prefer a side.
 */
package app.graph.layout;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.NodeIndex;
import app.util.CancelCheck;
import java.util.ArrayList;

/**
 * Places an ordered list of {@link Item}s along one axis.
 *
 * <ul>
 *   <li>{@link #solve()} tries the reorderings proposed by each {@link Extent} of the current
 *       {@link Placement} and keeps the first one that gives a better placement.</li>
 *   <li>{@link #refine()} assigns final positions, one item at a time, inside the range each item
 *       can still take, narrowing the ranges of the other items after each assignment.</li>
 *   <li>{@link #adjust(LayoutItems, LayoutContext)} moves items that prefer a side as far towards
 *       that side as their neighbours allow.</li>
 * </ul>
 */
class SpacingSolver {
    /**
     * Only interpolate reads this flag. When it is set, an open end of the neighbourhood counts as
     * half a depth step.
     */
    private boolean enabled = true;
    private final LayoutItems items;
    private final boolean cyclic;
    private final Bound bound;
    /**
     * Tolerance for comparing positions with bounds and slack with zero.
     */
    private static final double EPSILON = 1e-6;
    /**
     * Spacing used in the fine pass, and the range-gap threshold below which buildConstraints adds
     * an edge.
     */
    private static final double DEFAULT_GAP = 2.5;
    /**
     * Rebuilt by buildConstraints on every computePlacement. nodes[i] is the node of list position
     * i, and index maps a node back to that position.
     */
    private Layer graph;
    private NodeIndex index;
    private Node[] nodes;
    private LayoutContext context;
    /**
     * Indexed by list position and refreshed together with the constraint graph.
     */
    private double[] naturalSizes;
    private final Adjacency adjacency;
    private final CancelCheck cancelCheck;

    SpacingSolver(LayoutItems items, LayoutContext context) {
        this.items = items;
        this.context = context;
        this.cyclic = items.isCyclic();
        this.bound = context.getMetrics().getBound();
        // Adjacency receives this solver before any graph exists, so graph, index and nodes stay
        // null until the first computePlacement.
        this.adjacency = new Adjacency(this);
        this.cancelCheck = CancelCheck.of(context.getCancelToken());
    }
    
    public boolean getEnabled() {
    	return enabled;
    }

    public void setEnabled(boolean v) {
    	enabled = v;
    }
    
    /**
     * When this returns, the list is in the order that produced the returned placement. A rejected
     * move is undone before the next extent is tried, and the cancel and budget checks run before
     * a move is made.
     */
    public Placement solve() {
        var list = items.getList();
        Placement best = computePlacement(false);

        boolean changed = true;
        // After any improvement, the labelled loop restarts from the extents of the new best
        // placement. It ends when no extent improves the placement, the placement is infeasible,
        // or the check reports cancellation.
        search: while (best.isFeasible() && changed && !cancelCheck.poll()) {
        	if (context.getBudget() == 0) {
        		return best;
        	}
        	
        	changed = false;
            var extents = best.extents;
            // idx starts at 1 because extent 0 has already been taken, so idx always points at the
            // next extent that has not been read.
            var it = extents.isEmpty() ? null : extents.get(0);

			// skip to the first movable extent
			int idx = 1;
			int moved = 0;

			while (it != null && !it.isMovable()) {
			    it = (idx < extents.size()) ? extents.get(idx++) : null;
			}
			
			while (it != null) {
			    moved++;
			    // Cancellation and budget are checked only on every second tried extent, that is
			    // on moves 2, 4, 6 and so on.
			    if (moved % 2 == 0 && (cancelCheck.poll() || context.getBudget() == 0)) {
			        return best;
			    }
			    
			    int from, to;
			    // A negative left field means that candidate was not found (findExtent stores -1),
			    // so the extent's own from/to pair is used. If neither branch applies, from and to
			    // are both 0, which leaves the list unchanged.
			    if (it.left < 0) {
			        from = it.from;
			        to = it.to;
			    } else if (it.right < it.left) {
			        from = it.right;
			        to = it.left;
			    } else {
			        from = 0;
			        to = 0;
			    }

			    // Moves one element; for example [a,b,c,d] with from=3 and to=1 gives [a,d,b,c].
			    // The undo, add(from, remove(to)), restores [a,b,c,d].
			    list.add(to, list.remove(from));
			    Placement p = computePlacement(false);
			    
			    // The first improvement wins. The remaining extents describe the old order, so the
			    // search restarts instead of going on.
			    if (p.isBetterThan(best)) {
			        best = p;
			        changed = true;
			        continue search;
			    }

			    // undo the move
			    list.add(from, list.remove(to));
			    // Advances to the next movable extent, or to null when none are left.
			    it = (idx < extents.size()) ? extents.get(idx++) : null;
			    while (it != null && !it.isMovable()) {
			        it = (idx < extents.size()) ? extents.get(idx++) : null;
			    }
			}
        }
        
        return best;
    }

    /**
     * Runs passes of increasing strictness: coarse, then fine, then fine with natural sizes, then
     * fine with natural sizes and the bound. It stops at the first pass whose result is accepted.
     * With fine set, several branches return the result of an earlier pass instead of the later
     * one.
     */
    private Placement computePlacement(boolean fine) {
        buildConstraints();
        initNaturalSizes();

		// If the coarse pass finds any extent, it is returned at once so that solve can try those
		// reorderings.
		Placement p = buildPlacement(null, false, false);
		if (p.extents.size() != 0) {
			return p;
		}
		
		Placement s = buildPlacement(null, false, true);
		if (s.isValid()) {
			if (fine) {
				return p;
			}
			
			return s;
		}

		p = buildPlacement(null, true, true);
		// The bounded pass runs only when a bound exists and the unbounded pass with natural sizes
		// is not valid.
		if (bound != null && !p.isValid()) {
			Placement q = buildPlacement(bound, true, true);
			if (fine && q.isValid()) {
				return p;
			}
			
			return q;
		}

	    if (fine && p.isValid()) {
	        return s;
	    }

	    return p;
    }

    /**
     * Builds a frozen {@link Placement} by iterating through all items, computing their target positions,
     * and detecting any movable windows (extents). Returns a Placement with the laid-out slots and any
     * optimization opportunities.
     */
    private Placement buildPlacement(Bound bound, boolean generalize, boolean finePass) {
        // Slots are computed in list order. positions[i] is written only after slot i, so
        // computeSlot and findExtent for item i read only positions of earlier items.
        var slots = new Slot[items.size()];
        int totalSize = 0;
        boolean anyNodeElevated = false;
        var extentsList = new ArrayList<Extent>();

        double[] positions = new double[items.size()];
        boolean[] atTouchPointScratch = new boolean[items.size()];

        for (int i = 0; i < items.size(); i++) {
        	// The poll result is ignored here, so every item gets a slot even after cancellation.
        	cancelCheck.poll();
			Slot slot = computeSlot(i, positions, bound, generalize, finePass, adjacency);
            positions[i] = slot.getPosition();
            atTouchPointScratch[i] = slot.isTight();
            
            slots[i] = slot;
            totalSize += slot.getSize();

            if (slot.isLocked()) {
            	anyNodeElevated = true;
            }
            
            if (canAccept(slot, bound, generalize, finePass)) {
				var ext = findExtent(i, positions, atTouchPointScratch, bound, generalize, finePass, slot.getSize());
				extentsList.add(ext);
            }
        }

        // Records which pass built the placement: 0 coarse, 1 fine, 2 fine with natural sizes and
        // bound, 3 fine with natural sizes and no bound.
        int mode;
		if (!finePass) {
			mode = 0;
		}
		else if (!generalize) {
			mode = 1;
		}
		else if (bound != null) {
			mode = 2;
		}
		else {
			mode = 3;
		}
		
		return new Placement(slots, mode, totalSize, anyNodeElevated, extentsList);
    }

    /** Returns true if an {@link Extent} should be searched for this slot. */
    private boolean canAccept(Slot slot, Bound bound, boolean generalize, boolean finePass) {
        // A locked slot is always searched. Any other slot is skipped if it is bounded, if it is
        // pushed while there is no bound or it is settled, if it is grouped outside the
        // natural-size pass, or if it is aligned in the coarse pass.
        return slot.isLocked()
            || !(
                slot.isBounded()
                || (slot.isPushed() && (bound == null || slot.isSettled()))
                || (slot.isGrouped() && !generalize)
                || (slot.isAligned() && !finePass)
            );
    }

	/**
	 * Looks for reordering candidates around the item at {@code j} and records them in an
	 * {@link Extent}; a candidate that was not found is stored as -1.
	 */
	private Extent findExtent(int j, double[] positions, boolean[] touchPointFlags, Bound bound, boolean generalize, boolean finePass, int size) {
		var ivl = items.get(j).getBounds();
		
		// first earlier item that already reaches the upper bound of item j
		int lookBack = j;
		// If no earlier item reaches item j's upper bound, lookBack stays at j.
		for (int k = 0; k < j; k++) {
			if (positions[k] >= ivl.getHigh()) {
				lookBack = k;
				break;
			}
		}

		int lo = 0;
		int scan = lookBack;
		// Walks backwards for the first item whose slot, under the scoped adjacency, is larger
		// than item j's slot. If none is found, the loop ends with scan = 0 and lo = 0.
		for (; scan >= 1; scan--) {
			var slot = computeSlot(scan, positions, bound, generalize, finePass, new ScopedAdjacency(this, j, scan));
			int w = slot.getSize();
			if (w > size) {
				lo = scan;
				
				// For a slot that is not tight, lo moves further back to the nearest earlier item
				// that was tight in the main pass, or to 0.
				if (!slot.isTight()) {
					for (int i = scan - 1; i >= 0; i--) {
						lo = i;
						if (touchPointFlags[i]) {
							break;
						}
					}
				}
				
				break;
			}
		}
		
		int tailStart = lo;
		// Finds the first start in lo..scan at which the scoped adjacency costs more than the
		// normal one over start..j.
		for (; tailStart <= scan; tailStart++) {
			cancelCheck.poll();
			var swapTailCost = measureCost(positions, tailStart, j, bound, generalize, finePass, new ScopedAdjacency(this, j, tailStart));
			var swapFileCost = measureCost(positions, tailStart, j, bound, generalize, finePass, adjacency);
			if (swapTailCost > swapFileCost) {
				break;
			}
		}
		
		// No such start was found, so this candidate is stored as -1.
		if (tailStart > scan) {
			tailStart = -1;
		}

		var swapHeadCost = measureCost(positions, lo, j, bound, generalize, finePass, adjacency);
		int headEnd = lo + 1;
		// In the same way, finds the first end after lo at which the scoped adjacency costs more
		// than the normal layout of lo..j. The result is -1 if none is found.
		for (; headEnd <= j; headEnd++) {
			var swapTailCost = measureCost(positions, lo, j, bound, generalize, finePass, new ScopedAdjacency(this, lo, headEnd));
			if (swapTailCost > swapHeadCost) {
				break;
			}
		}
		
		if (headEnd > j) {
			headEnd = -1;
		}

		return new Extent(j, tailStart, lo, headEnd);
	}

	/** Sums the slot sizes of the items {@code lo..hi}, laid out after {@code positions[0..lo)}. */
	private int measureCost(double[] positions, int lo, int hi, Bound bound, boolean generalize, boolean finePass, Adjacency adjacency) {
	    // Works on a copy, so the caller's positions stay unchanged. Entries from lo onwards start
	    // at zero and are filled in order as they are laid out.
	    double[] copy = new double[positions.length];
	    for (int k = 0; k < lo; k++) {
	    	copy[k] = positions[k];
	    }
		
	    int sum = 0;
	    for (int k = lo; k <= hi; k++) {
	        Slot s = computeSlot(k, copy, bound, generalize, finePass, adjacency);
			copy[k] = s.getPosition();
	        sum += s.getSize();
	    }
	    return sum;
	}

    /**
     * Computes the slot of the item at order position {@code i}, given the positions of the items
     * before it. Applies predecessor, spacing and bound constraints depending on the pass.
     */
    private Slot computeSlot(int i, double[] plot, Bound bound, boolean generalize, boolean finePass, Adjacency adjacency) {
    	// itemAt maps the order position to an item index, which lets a scoped adjacency lay out a
    	// different order without touching the list.
    	int itemIndex = adjacency.itemAt(i);
    	Item it = items.get(itemIndex);
        boolean locked = isFixed(it);
        int lockBit = locked ? 1 : 0;
        // The minimum width depends on the pass: the natural size with natural sizes, DEFAULT_GAP
        // (2.5) in the fine pass, and 0 in the coarse pass.
        double size = generalize ? naturalSizes[itemIndex] : finePass ? DEFAULT_GAP : 0.0;
    	var interval = it.getBounds();
        double min = interval.getLow();
        double r = interval.getHigh();

        // The first item has no predecessor, so its lower limit is -Double.MAX_VALUE.
        double pos = i > 0 ? plot[i - 1] : -Double.MAX_VALUE;

        // predecessor already lies beyond the upper bound
        if (pos > r) {
            // Example: bounds [8,20] and predecessor at 25 give Slot(25) with flag 0x20. A locked
            // item is snapped to 20 only when the predecessor is less than EPSILON past 20.
            if (locked && pos < r + EPSILON) {
                return new Slot(r, (byte) (lockBit | 2), false);
            }
            return new Slot(pos, (byte) (lockBit | 0x20), false);
        }

        // Bit 1 marks a locked item. Bits 2, 4, 8 and 0x10 are added as each stage is passed. For
        // example, a locked item snapped to the bound ends with 1|2|4|8|0x10 = 31.
        byte stateMasks = (byte) (lockBit | 2);
        if (!finePass) {
            // Coarse pass: the position is max(min, pos), and the slot is tight when the lower
            // bound wins. For example, pos 5 with bounds [8,20] gives 8 (tight), and pos 12 gives
            // 12.
            if (min > pos) {
                return new Slot(min, stateMasks, true);
            }
            return new Slot(pos, stateMasks, false);
        }

        // consider the positions of the predecessors in the constraint graph
        double max = Math.max(pos, min);
        double predRight = -Double.MAX_VALUE;
		double predLeft = -Double.MAX_VALUE;
        // Predecessors come from the constraint graph, and their positions are looked up through
        // indexOf. predLeft is the predecessor's position plus the larger of the two widths; for
        // example, a predecessor at 10 with size 4 and an own size of 6 gives 16.
        for (int n : adjacency.predecessors(i)) {
        	double r2 = plot[adjacency.indexOf(n)];

            if (r2 > predRight) {
            	predRight = r2;
            }
            
            double l = r2 + Math.max(generalize ? naturalSizes[n] : finePass ? DEFAULT_GAP : 0.0, size);
			if (l > predLeft) {
				predLeft = l;
			}
        }

        // The item must sit at least DEFAULT_GAP past its furthest predecessor. If that overshoots
        // the upper bound, the stricter stages are dropped.
        double c = Math.max(pos, predRight + DEFAULT_GAP);
        if (c > r) {
            return new Slot(max, stateMasks, false);
        }
        stateMasks = (byte) (stateMasks | 4);

        if (!generalize) {
            if (min > c) {
                return new Slot(min, stateMasks, true);
            }
            return new Slot(c, stateMasks, false);
        }

        // spacing by natural sizes
        double reached = Math.max(c, max);
        double c2 = Math.max(pos, predLeft);
        boolean wrapped = min > c2;
        if (c2 > r) {
            return new Slot(reached, stateMasks, false);
        }
        stateMasks = (byte) (stateMasks | 8);

        // Unlocked items are moved to the nearest bound position at or above the spaced position.
        // If that lies past the upper bound, the unsnapped value is kept without flag 0x10.
        if (bound != null && !locked) {
        	double clamped = Math.max(c2, reached);
            double nearest = bound.nearest(
                clamped,
                new Interval(clamped, Double.MAX_VALUE),
                cyclic
            );
        	
            if (nearest > r) {
                return new Slot(clamped, stateMasks, wrapped);
            }
            
            return new Slot(nearest, (byte) (stateMasks | 0x10), wrapped);
        }

        if (wrapped) {
            return new Slot(min, stateMasks, true);
        }
        return new Slot(c2, stateMasks, false);
    }

	/**
	 * Builds the constraint graph where edges represent ordering relationships.
	 * For each pair of items (j, i) with j < i, an edge j->i is added if their ranges
	 * are closer than DEFAULT_GAP, unless both items are pinned.
	 */
	private void buildConstraints() {
		// Replaces the whole graph. Nodes are created in list order, so node positions follow the
		// current order after each reordering.
		graph = new Layer();
		index = graph.createNodeMap();
		graph.addNodeMap("index", index);
		nodes = new Node[items.size()];
		for (int i = 0; i < items.size(); i++) {
			var n = graph.createNode();
			nodes[i] = n;
			index.put(n, i);
		}

		var ivs = new Interval[items.size()];
		for (int i = 0; i < items.size(); i++) {
			var it = items.get(i);
			var iv = it.getRange();
			ivs[i] = iv;
			var dst = nodes[i];
			// Compares every pair, so the cost is quadratic in the number of items. Edges always
			// go from the earlier to the later position, which is why interpolate can process
			// depths in index order.
			for (int j = 0; j < i; j++) {
				double gap = iv.gap(ivs[j]);
				if (gap < DEFAULT_GAP) {
					if (!it.isPinned() || !items.get(j).isPinned()) {
						var src = nodes[j];
						graph.createEdge(src, dst);
					}
				}
			}
		}
	}

    /**
     * Assigns final positions. Items are taken from a queue ordered by their slack; each chosen
     * position narrows the ranges of the items on both sides.
     */
    public void refine() {
    	// Positions are written to the item collection through setPosition, so this must run after
    	// the order has been fixed.
    	var first = computePlacement(true);
    	cancelCheck.poll();
		
        // The slot positions are the earliest positions, and the backwards propagation gives the
        // latest positions.
        var lowBounds = extractStarts(first);
        var highBounds = groupStarts(first);
        var slackMap = new double[items.size()];
        
        for (int i = 0; i < items.size(); i++) {
        	double s = highBounds[i] - lowBounds[i];
            // A crossing within EPSILON collapses to zero slack. A larger crossing falls back to
            // the item's own bounds.
            if (s < 0) {
                if (-s < EPSILON) {
                	highBounds[i] = lowBounds[i];
                    s = 0;
                } else {
                    var iv = items.get(i).getBounds();
	                lowBounds[i] = iv.getLow();
	                highBounds[i] = iv.getHigh();
	                s = highBounds[i] - lowBounds[i];
                }
            }
            
            slackMap[i] = Math.max(0, s);
        }
        
        cancelCheck.poll();
        var hs = new Handle[items.size()];
		var heap = buildQueue(slackMap, hs);

        Placement layout = first;

        while (!heap.isEmpty()) {
            var h = heap.poll();
            heap.remove(h);
            int i = (Integer) h.getValue();
            // The cleared handle keeps later bound updates from touching an item that has already
            // been fixed.
            hs[i] = null;
            
            double est = interpolate(i, lowBounds, highBounds, slackMap);
            
            var it = items.get(i);
            double actual = chooseValue(i, est, lowBounds, highBounds, layout);
            var iv = it.getBounds();
            // A position outside the item's bounds by more than EPSILON is replaced by its
            // preferred position.
            if (iv.getLow() > actual + EPSILON || iv.getHigh() + EPSILON < actual) {
	        	actual = iv.getPreferred();
            }
            
            items.setPosition(it, actual);
            // Both bounds are set before the copies are made, so each propagation starts from the
            // fixed value at index i.
            highBounds[i] = actual;
            lowBounds[i] = actual;
            slackMap[i] = 0;

            // Propagation runs on a copy, and only earlier items whose upper bound actually
            // decreases are written back and re-keyed in the heap.
            var lefts = new double[items.size()];
            for (int j = 0; j < items.size(); j++) {
            	lefts[j] = highBounds[j];
            }
            
            if (i > 0) {
            	propagateLeft(lefts, i - 1, layout);
                for (int j = 0; j < i; j++) {
                    if (!(lefts[j] < highBounds[j])) {
                    	continue;
                    }
                    
                    highBounds[j] = lefts[j];
                    slackMap[j] = highBounds[j] - lowBounds[j];
                    if (hs[j] != null) {
	                    heap.update(hs[j], j);
                    }
                }
            }
            
            // The same is done forwards: later items only have their lower bound raised.
            var preds = new double[items.size()];
            for (int j = 0; j < items.size(); j++) {
            	preds[j] = lowBounds[j];
            }
            
            if (i < items.size() - 1) {
            	propagateRight(preds, i + 1, layout);
                for (int j = i + 1; j < items.size(); j++) {
                    if (!(preds[j] > lowBounds[j])) {
                    	continue;
                    }
                    
                    lowBounds[j] = preds[j];
                    slackMap[j] = highBounds[j] - lowBounds[j];
                    if (hs[j] != null) {
	                    heap.update(hs[j], j);
                    }
                }
            }
        }
    }

    private void initNaturalSizes() {
        naturalSizes = new double[items.size()];
        for (int i = 0; i < items.size(); i++) {
            naturalSizes[i] = items.get(i).getNaturalSize();
        }
    }

    private static boolean isFixed(Item it) {
        return it.isPinned() || it.isHard();
    }

    private double[] extractStarts(Placement p) {
        double[] vals = new double[items.size()];
		int i = 0;
		while (i < items.size()) {
		    vals[i] = p.slots[i].getPosition();
		    i++;
		}
		
		return vals;
    }

    /**
     * The last item has no successor, so its value starts at Double.MAX_VALUE capped by its upper
     * bound. The values then run backwards over the still-zero array.
     */
    private double[] groupStarts(Placement p) {
        double[] vals = new double[items.size()];
		propagateLeft(vals, vals.length - 1, p);
		
		return vals;
    }

    /**
     * Fills plots[i] down to plots[0], each from the already computed plots[j+1]. A settled slot
     * takes its upper bound as it stands.
     */
    private void propagateLeft(double[] plots, int i, Placement p) {
        int j = i;
        while (j >= 0) {
            Slot slot = p.slots[j];
            if (slot.isSettled()) {
            	plots[j] = items.get(j).getBounds().getHigh();
            } else {
            	double pos = Double.MAX_VALUE;
                if (j < items.size() - 1) {
                	pos = rightBound(j, plots[j + 1], plots, p);
                }
                pos = Math.min(pos, items.get(j).getBounds().getHigh());
                if (slot.isBounded()) {
                	// A bounded slot is moved down to the nearest bound position at or below pos.
                	pos = bound.nearest(pos, new Interval(-Double.MAX_VALUE, pos), cyclic);
                }
                
                plots[j] = pos;
            }
            
            j--;
        }
    }

    /**
     * Mirror image of propagateLeft: values run forwards from plots[j-1], and a settled slot takes
     * its lower bound.
     */
    private void propagateRight(double[] plots, int i, Placement p) {
        int j = i;
        while (j < items.size()) {
            Slot slot = p.slots[j];
            if (slot.isSettled()) {
            	plots[j] = items.get(j).getBounds().getLow();
            } else {
            	double pos = -Double.MAX_VALUE;
                if (j > 0) {
                	pos = leftBound(j, plots[j - 1], plots, p);
                }
                
                pos = Math.max(pos, items.get(j).getBounds().getLow());
                if (slot.isBounded()) {
                	pos = bound.nearest(pos, new Interval(pos, Double.MAX_VALUE), cyclic);
                }

                plots[j] = pos;
            }
            
            j++;
        }
    }

    /**
     * Only a pushed slot is spaced from its predecessors. For example, floor 10, a predecessor at
     * 4 with size 3 and an own size of 5 give max(10, 9) = 10.
     */
    private double leftBound(int i, double floor, double[] plots, Placement p) {
        if (!p.slots[i].isPushed()) {
        	return floor;
        }
        
        double width = naturalSizes[i];
        var range = floor;
        for (int j : adjacency.predecessors(i)) {
            range = Math.max(range, plots[j] + Math.max(width, naturalSizes[j]));
        }
        
        return range;
    }

    /**
     * Only pushed successors limit the position, each by its position minus the larger of the two
     * widths.
     */
    private double rightBound(int i, double ceil, double[] plots, Placement p) {
        double width = naturalSizes[i];
        var range = ceil;
        for (int k : adjacency.successors(i)) {
        	if (!p.slots[k].isPushed()) {
        		continue;
        	}
        	
            range = Math.min(range, plots[k] - Math.max(width, naturalSizes[k]));
        }
        
        return range;
    }

    private IndexedHeap buildQueue(double[] slackMap, Handle[] hs) {
        // Every item starts in the heap. The handles let refine re-key or skip an item later.
        var heap = new IndexedHeap(items.size(), new CostFunction(this, slackMap));
        for (int i = 0; i < items.size(); i++) {
            hs[i] = heap.insert(i, items.get(i));
        }
        
        return heap;
    }
    
    /**
     * Interpolates the ideal position for item i based on its free-slack window [lowBounds, highBounds].
     * Uses dependency depth within that window to place it proportionally.
     */
    private double interpolate(int i, double[] lowBounds, double[] highBounds, double[] slackMap) {
        // neighbourhood [l0 .. r0] of items with slack around i
        double l = lowBounds[i];
        // Extends left through neighbours with slack above EPSILON. l ends at the lower bound of
        // the first neighbour without slack, or of item 0.
        int l0 = i;
        int j = i - 1;
        for (; j >= 0; --j) {
            l = lowBounds[j];
            l0 = j;
            if (!(slackMap[j] > EPSILON)) {
            	break;
            }
        }
        
        // If i is 0 the loop never runs, and reachedStart is true.
        boolean reachedStart = j == -1;
        
        double r = highBounds[i];
        int r0 = i;
        int k = i + 1;
        for (; k < items.size(); ++k) {
            r = highBounds[k];
            r0 = k;
            if (!(slackMap[k] > EPSILON)) {
            	break;
            }
        }
        
        boolean reachedEnd = k == items.size();

        // dependency depth of each item within the neighbourhood
        int[] depth = new int[items.size()];
        for (int s = l0; s <= r0; ++s) {
        	EdgeCursor e = nodes[s].getOutEdges();
        	while (e.hasNext()) {
        		int t = index.getInt(((Edge) e.next()).getTarget());
        		// Targets before l0 are ignored. Targets past r0 still get a depth, but it is
        		// never read.
        		if (t >= l0) {
        			depth[t] = Math.max(depth[t], depth[s] + 1);
        		}
                // Out-edges are only read, so later calls in the same refine run see the full
                // graph built by computePlacement, through buildConstraints.
            }
        	
            if (s > 0) {
            	depth[s] = Math.max(depth[s], depth[s - 1]);
            }
        }

        double denom = depth[r0];
        double num = depth[i];
        // Example: l=0, r=12, depth[i]=1, depth[r0]=3, and only the start reached. Enabled, this
        // gives 12/3.5*1.5 ≈ 5.14; disabled, it gives 12/3*1 = 4.
        if (enabled) {
            denom += (reachedStart ? 0.5 : 0.0) + (reachedEnd ? 0.5 : 0.0);
            num += reachedStart ? 0.5 : 0.0;
        }
        
        // With no depth at all, the item goes to the middle of the neighbourhood.
        if (denom == 0) {
            return l + (r - l) / 2;
        }

        return l + (r - l) / denom * num;
    }

    /**
     * Moves the estimated position for item i into its allowed range,
     * respecting neighbour spacing and optional bounding logic.
     */
    private double chooseValue(int i, double estimate, double[] lowBounds, double[] highBounds, Placement layout) {
        // A bounded slot goes straight to the nearest bound position within its current bounds.
        var slot = layout.slots[i];
        var slotIv = new Interval(lowBounds[i], highBounds[i]);
        if (slot.isBounded())
        	return bound.nearest(estimate, slotIv, cyclic);
        
        var clamped = slotIv.clamp(estimate);
        var leftLimit = leftBound(i, clamped, lowBounds, layout);
        var rightLimit = rightBound(i, clamped, highBounds, layout);
        // The spacing limits replace the interval only when they leave it non-empty; otherwise the
        // plain clamp is kept.
        if (rightLimit >= leftLimit) {
            slotIv = new Interval(leftLimit, rightLimit);
            clamped = slotIv.clamp(clamped);
        }
        
        if (bound != null && !slot.isSettled()) {
	        // The snap is used only when count returns a non-negative value.
	        int count = bound.count(slotIv, cyclic, 2);
	        
	        if (count >= 0) {
	            return bound.nearest(clamped, slotIv, cyclic, count);
	        }
        }
        
        return clamped;
    }
    
	/**
	 * Moves items with side 1 towards larger positions and items with side -1 towards smaller
	 * positions, as far as their neighbours and the optional bound allow.
	 */
	public static void adjust(LayoutItems items, LayoutContext context) {
		// Works directly on the current positions and needs no solver state.
		boolean cyclic = items.isCyclic();
        Bound bound = context.getMetrics().getBound();
        var n = items.size();

		// Runs from the last item backwards, so later items have already moved before the earlier
		// items are limited by them.
		for (int i = n - 1; i >= 0; --i) {
			var it = items.get(i);
			if (it.getSide() != 1) {
				continue;
			}

			var lim = it.getBounds().getHigh();
			var lwl = itemWidth(it, context);
			for (int j = i + 1; j < n; ++j) {
				var as = items.get(j);
				var bs = Math.max(lwl, itemWidth(as, context));
				var gap = it.getRange().gap(as.getRange());
				// Only a later item closer than the larger of the two widths lowers the limit, to
				// that item's position minus that width.
				if (gap >= bs) continue;

				if (gap < bs) lim = Math.min(lim, items.getPosition(as) - bs);
			}

			var next = items.getPosition(it);
			// If the bound cannot fit the interval from the current position to the limit, the
			// item stays where it is.
			if (bound != null && !isFixed(it)) {
				var ivl = new Interval(next, lim);
				if (!bound.fits(ivl, cyclic)) lim = next;
				else lim = bound.nearest(lim, new Interval(next, lim), cyclic);
			}
			
			// Items only ever move towards their side; a limit behind the current position is
			// ignored.
			if (lim > next) {
				items.setPosition(it, lim);
			}
		}

		// Runs forwards, so earlier items have already moved; the limit is the item's position
		// plus the larger width.
		for (int i = 0; i < n; ++i) {
			var it = items.get(i);
			if (it.getSide() != -1) continue;
			var lim = it.getBounds().getLow();
			var lwl = itemWidth(it, context);
			for (int j = i - 1; j >= 0; --j) {
				var as = items.get(j);
				var bs = Math.max(lwl, itemWidth(as, context));
				var gap = it.getRange().gap(as.getRange());
				if (gap < bs) lim = Math.max(lim, items.getPosition(as) + bs);
			}
			
			var next = items.getPosition(it);
			if (bound != null && !isFixed(it)) {
				var ivl = new Interval(next, lim);
				if (!bound.fits(ivl, cyclic)) lim = next;
				else lim = bound.nearest(lim, new Interval(next, lim), cyclic);
			}
			
			if (lim < next) items.setPosition(it, lim);
		}
	}

    /**
     * An item with a node uses that node's measured width; any other item uses the widest node
     * found in its group.
     */
    private static double itemWidth(Item it, LayoutContext context) {
        var width = 0.;
        var metrics = context.getMetrics();
        if (it.getNode() != null) {
        	width = metrics.measure(it.getNode()).getWidth();
        } else {
        	width = groupWidth(it.getGroup(), context);
        }
        
        return width;
    }

    private static double groupWidth(Group g, LayoutContext context) {
        if (g == null) {
        	return 0.;
        }

        double w = 0.;
        var metrics = context.getMetrics();

        // An explicit stack walks nested groups. A group that lists itself is not pushed again.
        var q = new ArrayList<Group>();
        q.add(g);
        while (!q.isEmpty()) {
            g = q.remove(q.size() - 1);
            for (Item as : g.getItems()) {
                if (as.getNode() != null) {
                    w = Math.max(w, metrics.measure(as.getNode()).getWidth());
                }
                else if (as.getGroup() != null && as.getGroup() != g) {
                	q.add(as.getGroup());
                }
            }
        }
        
        return w;
    }

    /**
     * Both return null until buildConstraints has run once through computePlacement.
     */
    static Node[] getNodes(SpacingSolver solver) {
    	return solver.nodes;
    }
    
    static NodeIndex getIndex(SpacingSolver solver) {
    	return solver.index;
    }
       
    static LayoutItems getItems(SpacingSolver solver) {
    	return solver.items;
    }
}
