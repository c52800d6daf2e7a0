package app.graph.layout;

import java.util.HashMap;

import app.graph.Direction;
import app.graph.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.util.Maps;

/**
 * <p>Cache that manages edge routes. Also associates route keys with edges
 * and routes with route keys, so that edges with the same key share a
 * route.</p>
 */
public class PathCache {
	
  /**
   * Reference to the context that uses this cache.
   */
  private final LayoutContext owner;

  /**
   * Maps from edges to route keys. The route keys are then used as indices to
   * {@link #keyToRoute}.
   */
  private final EdgeMap segmentKeys;
  
  /**
   * Maps keys to routes. Routes are shared by all edges with the same key.
   */
  private final HashMap keyToRoute;
  
  /**
   * Routes associated with edges.
   */
  private final EdgeMap routedEdges;
  
  /**
   * Routes created on demand for edges without a route key.
   */
  private final EdgeMap edgeRoutes;

  /**
   * Whether routing is presently in progress.
   */
  private boolean routing;

  /**
   * Creates an empty route cache.
   * 
   * @param context
   *          the layout context that create this cache.
   */
  public PathCache( LayoutContext context ) {
    // All four maps start empty; segmentKeys is filled by setKeyFor, by putRoute and by cached
    // routes that carry a key.
    owner = context;
    segmentKeys = Maps.createEdgeMap();
    keyToRoute = new HashMap();
    routedEdges = Maps.createEdgeMap();
    edgeRoutes = Maps.createEdgeMap();
  }
	
  /**
   * Retrieves the route for <code>edge</code>. Edges with a route key share
   * the route of that key, which is created if needed. Otherwise a stored
   * route is returned or, for edges rejected by the edge filter, a new route
   * is created and cached if it is continuous.
   * 
   * @param edge
   *          The edge to be routed.
   * @return The route for <code>edge</code>, or <code>null</code>.
   */
  public Route getRoute( Edge edge ) {
    // A key takes precedence over a route stored by putRoute. putRoute also stores the route's
    // key, so such an edge resolves through keyToRoute.
    RouteKey key = getKey( edge );
    Route route = null;
    EdgeFilter filter
      = owner.getEdgeFilter();

    // Edges with a key share one route per key.
    if ( key != null ) {
      route = (Route)keyToRoute.get(key);
      if ( route == null ) {
        // The first edge asking for a key builds the shared route. Later edges with the same key
        // get this same instance.
        route = new Route( edge, key, owner );
        keyToRoute.put( key, route );
      }
    } else if ( routedEdges.get( edge ) != null ) {
	    return (Route) routedEdges.get( edge );
    } else if ( !filter.test( edge ) ) {
      // Only edges the filter rejects get an on-demand route. An edge the filter accepts, with no
      // key and no stored route, yields null.
      route = (Route)edgeRoutes.get( edge );
      if ( route == null ) {
	      Route created 
		      = new Route( edge, owner );
	      // An empty or non-continuous route is neither cached nor returned. This call returns
	      // null, and the next call builds the route again.
	      if ( created.getCount() > 0 && isContinuous( owner.getGraph(), edge, created ) ) {
		      route = created;
          edgeRoutes.put( edge, route );
          // Registering the route's own key sends later calls for this edge through the key
          // branch. Other edges with that key then share this route.
          if ( route.key != null ) {
            segmentKeys.put( edge, route.key );
	          keyToRoute.put( route.key, route );
          }
        }
      }
    }
    return route;
  }


  /**
   * Checks whether each item of the route connects to the item before it.
   *
   * @param graph
   *          The graph providing the expected number of items.
   * @param edge
   *          The Edge to which the route is to be attached.
   * @param route
   *          The Route to be checked for connectivity.
   * @return Whether <code>route</code> is "continuous".
   */
  private static boolean isContinuous
  ( LayoutGraph graph, Edge edge, Route route ) {
    boolean boo = Flags.enabled;
	  // Example: a node index of 3 gives an expected count of 4 items.
	  int expectedCount = graph.getNodes(edge).getIndex() + 1;
	  // Routes with the expected number of items or at most one item are
	  // accepted without checking the items.
	  boolean continuous
			  = route.getCount() == expectedCount || route.getCount() <= 1;
	  if ( !continuous )
	  {
      // The count is at least 2 here, so there is always a first pair to check.
      Item item	
          = route.getItem(1); // Second item of the route.
      Item previous = route.getItem(0); // First item of the route.
      // Checks each consecutive pair; a null from route.next ends the walk.
      while ( item != null )
      {
        continuous = areConnected( previous, item );
        if ( boo ) {
          return continuous;
        }
        if ( !continuous ) {
          return false;
        }
        previous = item;
        item = route.next( item );
        if ( boo ) {
          return false;
        }
      }
      // Every pair was connected.
      continuous = true;
	  }
	  return continuous;
  }

  /**
   * Checks whether <code>second</code> connects to <code>first</code>,
   * depending on the directions of both items.
   *
   * @param first
   *          The "incoming" segment, i.e., <code>first</code> occurs in the route
   *          before <code>second</code>.
   * @param second
   *          See <code>first</code>.
   * @return Whether <code>first</code> and <code>second</code> are connected.
   * @throws IllegalStateException
   *          if a direction is unknown.
   */
  private static boolean areConnected( Item first, Item second ) {
	  // Every direction pair either assigns result or throws, so this initial false is never
	  // returned as is.
	  boolean result
			  = false; // Init to a safe value.
	  // Items running the same way must share the index and adjoin, one edge's start meeting the
	  // other's end. Opposite ways must share the index and one endpoint. Perpendicular items must
	  // each have their index at an endpoint of the other's edge.
	  if ( first.getDirection() == Direction.RIGHT ) {
      if ( second.getDirection() == Direction.RIGHT ) {
        result = first.getIndex() == second.getIndex()
                && first.getEdge().getEnd() == second.getEdge().getStart();
      }
      else if ( second.getDirection() == Direction.UP ) {
        result = first.getIndex() == second.getEdge().getEnd()
                && second.getIndex() == first.getEdge().getEnd();
      }
      else if ( second.getDirection() == Direction.LEFT ) {
        result = first.getIndex() == second.getIndex()
                && first.getEdge().getEnd() == second.getEdge().getEnd();
      }
      else if ( second.getDirection() == Direction.DOWN ) {
        result = first.getIndex() == second.getEdge().getStart()
                && second.getIndex() == first.getEdge().getEnd();
      }
      else {
        throw new IllegalStateException( "Illegal Segment Direction!" );
      }
    }
    else if ( first.getDirection() == Direction.UP ) {
      if ( second.getDirection() == Direction.RIGHT ) {
        result = first.getIndex() == second.getEdge().getStart()
                && second.getIndex() == first.getEdge().getStart();
      }
      else if ( second.getDirection() == Direction.UP ) {
        result = first.getIndex() == second.getIndex()
                && first.getEdge().getStart() == second.getEdge().getEnd();
      }
      else if ( second.getDirection() == Direction.LEFT ) {
        result = first.getIndex() == second.getEdge().getEnd()
                && second.getIndex() == first.getEdge().getStart();
      }
      else if ( second.getDirection() == Direction.DOWN ) {
        result = first.getIndex() == second.getIndex()
                && first.getEdge().getStart() == second.getEdge().getStart();
      }
      else {
        throw new IllegalStateException( "Illegal Segment Direction!" );
      }
    }
	  else if ( first.getDirection() == Direction.LEFT ) {
      if ( second.getDirection() == Direction.RIGHT ) {
        result = first.getIndex() == second.getIndex()
                && first.getEdge().getStart() == second.getEdge().getStart();
      }
      else if ( second.getDirection() == Direction.UP ) {
        result = first.getIndex() == second.getEdge().getEnd()
                && second.getIndex() == first.getEdge().getStart();
      }
      else if ( second.getDirection() == Direction.LEFT ) {
        result = first.getIndex() == second.getIndex()
                && first.getEdge().getStart() == second.getEdge().getEnd();
      }
      else if ( second.getDirection() == Direction.DOWN ) {
        result = first.getIndex() == second.getEdge().getStart()
                && second.getIndex() == first.getEdge().getStart();
      }
      else {
        throw new IllegalStateException( "Illegal Segment Direction!" );
      }
    }
	  else if ( first.getDirection() == Direction.DOWN ) {
      if ( second.getDirection() == Direction.RIGHT ) {
        result = first.getIndex() == second.getEdge().getStart()
                && second.getIndex() == first.getEdge().getEnd();
      }
      else if ( second.getDirection() == Direction.UP ) {
        result = first.getIndex() == second.getIndex()
                && first.getEdge().getEnd() == second.getEdge().getEnd();
      }
      else if ( second.getDirection() == Direction.LEFT ) {
        result = first.getIndex() == second.getEdge().getEnd()
                && second.getIndex() == first.getEdge().getEnd();
      }
      else if ( second.getDirection() == Direction.DOWN ) {
        result = first.getIndex() == second.getIndex()
                && first.getEdge().getEnd() == second.getEdge().getStart();
      }
      else {
        throw new IllegalStateException( "Illegal Segment Direction!" );
      }
    }
    else {
      // A null direction also ends up here, for either item.
      throw new IllegalStateException( "Illegal Segment Direction!" );
    }
	  return result;
  }

  /**
   * Sets the route key for edge.
   * 
   * @param edge
   *  The edge to be associated with the key.
   *
   * @param key
   *  The key for the edge.
   */
  public void setKeyFor( Edge edge, RouteKey key ) {
	  // A key set here takes effect on the next getRoute, even when the edge already has a cached
	  // on-demand route.
	  segmentKeys.put( edge, key );
  }

  /**
   * Returns the route key for edge.
   * 
   * @param edge
   *  The edge whose route key should be retrieved.
   *
   * @return The route key of edge.
   */
  public RouteKey getKey( Edge edge ) {
	  return (RouteKey) segmentKeys.get( edge );
  }

  /**
   * Sets the route for edge.
   * 
   * @param edge
   *  The edge whose route is to be set.
   * 
   * @param route
   *  The route for edge.
   */
  void putRoute( Edge edge, Route route ) { 
	  // A route with a key becomes that key's shared route, replacing any earlier one for every
	  // edge with that key.
	  routedEdges.put( edge, route );
	  RouteKey key = route.key;
	  if ( key != null ) {
		  keyToRoute.put( key, route );
		  segmentKeys.put( edge, key );
	  }
  } 
  
  /**
   * Indicates whether routing is presently in progress.
   * 
   * @return Rerouting flag.
   */
  boolean isRouting() { 
	  return routing; 
  } 

  /**
   * Sets whether routing is presently in progress.
   *
   * @param value
   *  Whether routing is presently in progress.
   */
  void setRouting(boolean value ) { 
	  routing = value; 
  } 
 
}
