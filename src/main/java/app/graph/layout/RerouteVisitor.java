package app.graph.layout;

import app.geom.Geometry;
import app.geom.PairVisitor;
import app.geom.Rectangle;
import app.lookup.EdgeMap;
import app.lookup.EdgeSet;

/**
 * <p>Visitor that detects edges which need to be rerouted because their
 * route entries touch or intersect.</p>
 */
class RerouteVisitor implements PairVisitor {
	
  /**
   * The routed edges.
   */
  private final EdgeMap edge2IsRouted;
	
  /**
   * Edges that are marked for rerouting.
   */
  private final EdgeMap edge2Reroute;

  /**
   * Map that stores reroute weights for the edges.
   */
  private final EdgeMap edge2RerouteWeight;

  /**
   * Edges that need to be rerouted.
   */
  private final EdgeSet rerouteEdges;

  /**
   * Reference to the outer instance.
   */
  private final Metrics owner;

  /**
   * Creates a new visitor with the specified data structures.
   * 
   * @param metrics
   *  the outer instance which owns this visitor.
   * @param routed
   *  represents the routed edges.
   * @param reroute
   *  represents the rerouted edges.
   * @param edges
   *  set of accumulated edges to be rerouted.
   * @param weights
   *  represents the weights for the routed edges.
   */
  RerouteVisitor( Metrics metrics, EdgeMap routed, EdgeMap reroute, EdgeSet edges, EdgeMap weights )
  {
    owner = metrics;
    edge2IsRouted = routed;
    edge2Reroute = reroute;
    rerouteEdges = edges;
    edge2RerouteWeight = weights;
  }
	
  /**
   * Called for a pair of route entries. If the entries share a row or a
   * column and touch, one routed edge is marked for rerouting. If the entries
   * intersect, the reroute weights are increased.
   * 
   * @param o1
   *  one of the conflicting route entries.
   * @param o2
   *  one of the conflicting route entries.
   */
  public void accept( Object o1, Object o2 ) {
    boolean boo = Flags.enabled;
    RouteEntry first = (RouteEntry)o1;
    RouteEntry second = (RouteEntry)o2;
	
    // Only entries of different edges that share a row or column are checked for touching here.
    if ( !Metrics.isSameEdge( owner, first, second )
            && ( Metrics.getRow( RouteEntry.getShape( first ) )
            == Metrics.getRow( RouteEntry.getShape( second ) )
            || Metrics.getColumn( RouteEntry.getShape( first ) )
            == Metrics.getColumn( RouteEntry.getShape( second ) ) ) )
    {
      // Example: bounds at x=10 with width 0 become x=9.999999 with width 0.000002, so entries
      // that only touch still intersect.
      Rectangle rectangle
              = RouteEntry.getShape( first ).getBounds();
      /*
       * Enlarge the bounds slightly to tolerate rounding errors.
       */
      Rectangle rectangle1
              = new Rectangle
              ( rectangle.getX() - 1e-6,
                rectangle.getY() - 1e-6,
                rectangle.getWidth() + 2e-6,
			          rectangle.getHeight() + 2e-6 );
      if ( RouteEntry.getShape( second ).intersects( rectangle1 ) ) {
        if ( edge2IsRouted.getBool(RouteEntry.getEdge(first))
	         && !Metrics.isFixed
			        ( owner, RouteEntry
					        .getEdge(first)) ) {
          // The first edge is preferred when it is routed and not fixed. Marking only when neither
          // edge is marked keeps one pair from marking both edges.
          if ( !edge2Reroute.getBool(RouteEntry.getEdge(first) )
		           && !edge2Reroute.getBool(RouteEntry.getEdge(second) ) )
          {
            rerouteEdges.add( RouteEntry.getEdge( first ) );
            edge2Reroute.put( RouteEntry.getEdge( first ), true );
          }
        } else if ( edge2IsRouted.getBool(RouteEntry.getEdge(second))
            && !Metrics.isFixed
            ( owner, RouteEntry.getEdge(second)) )
        {
          if ( !edge2Reroute.getBool(RouteEntry.getEdge(first))
			         && !edge2Reroute.getBool(RouteEntry.getEdge(second)) ) {
            rerouteEdges.add( RouteEntry.getEdge( second ) );
            edge2Reroute.put( RouteEntry.getEdge( second ), true );
          }
		    }
      }
	  }
		
    // Runs for every pair, including one already handled by the touch check above.
    if ( Geometry.intersection( RouteEntry.getShape( first ), RouteEntry.getShape( second ) )
            != null )
    {
      // An edge crossing itself raises its own weight. It is marked once, unless it is unrouted,
      // fixed or already marked.
      if ( Metrics.isSameEdge( owner, first, second ) ) {
        RerouteWeight reroutePenalty 
            =(RerouteWeight)edge2RerouteWeight.get( RouteEntry.getEdge(first) );
        RerouteWeight.increment( reroutePenalty );
        if ( !edge2IsRouted.getBool(RouteEntry.getEdge(first))
				|| Metrics.isFixed
				( owner, RouteEntry.getEdge( first ) )
				|| edge2Reroute.getBool(RouteEntry.getEdge(first)) ) 
        {
          return;
        }
        rerouteEdges.add( RouteEntry.getEdge( first ) );
        edge2Reroute.put( RouteEntry.getEdge( first ), true );
        if ( !boo ) {
          return;
        }
      }
	    // Entries of two different edges raise both edges' weights by one.
	    RerouteWeight reroutePenalty 
	            =(RerouteWeight)edge2RerouteWeight.get( RouteEntry.getEdge(first) );
      RerouteWeight.increment( reroutePenalty );
      RerouteWeight reroutePenalty1 
	            =(RerouteWeight)edge2RerouteWeight.get( RouteEntry.getEdge(second) );
      RerouteWeight.increment( reroutePenalty1 );
    }
  }
}
