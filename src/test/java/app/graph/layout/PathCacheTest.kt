package app.graph.layout

import app.geom.Rectangle
import app.graph.Direction
import app.graph.LayoutGraph
import app.lookup.EdgeSet
import app.util.Maps
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class PathCacheTest {
  private val graph = LayoutGraph()
  private val a = graph.createNode()
  private val b = graph.createNode()
  private val context = LayoutContext(graph, Metrics(null))
  private val cache = PathCache(context)

  @Test
  fun `edges with one key share a route and a new key takes effect on the next lookup`() {
    val e1 = graph.createEdge(a, b)
    val e2 = graph.createEdge(a, b)
    val key = RouteKey()
    cache.setKeyFor(e1, key)
    cache.setKeyFor(e2, key)
    val shared = cache.getRoute(e1)
    assertSame(shared, cache.getRoute(e2))
    assertSame(key, cache.getKey(e2))
    cache.setKeyFor(e2, RouteKey())
    assertNotSame(shared, cache.getRoute(e2))
  }

  @Test
  fun `an on-demand route is cached only when its items connect`() {
    val bent = graph.createEdge(a, b)
    context.setPath(bent, listOf(Item(Direction.RIGHT, 0, Span(0, 5)), Item(Direction.DOWN, 5, Span(0, 3))))
    val route = cache.getRoute(bent)
    assertEquals(2, route.count)
    assertSame(route, cache.getRoute(bent))
    val broken = graph.createEdge(a, b)
    context.setPath(broken, listOf(Item(Direction.RIGHT, 0, Span(0, 5)), Item(Direction.DOWN, 4, Span(0, 3))))
    assertNull(cache.getRoute(broken))
    val accepted = graph.createEdge(a, b)
    context.setPath(accepted, listOf(Item(Direction.RIGHT, 0, Span(0, 5))))
    context.setEdgeFilter { it == accepted }
    assertNull(cache.getRoute(accepted))
  }

  @Test
  fun `touching entries of two edges mark the routed one once and raise both weights`() {
    val e1 = graph.createEdge(a, b)
    val e2 = graph.createEdge(b, a)
    val routed = Maps.createEdgeMap().apply { put(e1, true) }
    val reroute = Maps.createEdgeMap()
    val weights = Maps.createEdgeMap().apply { put(e1, RerouteWeight()); put(e2, RerouteWeight()) }
    val marked = EdgeSet()
    val visitor = RerouteVisitor(Metrics(null), routed, reroute, marked, weights)
    visitor.accept(RouteEntry(e1, Rectangle(0.0, 0.0, 5.0, 0.0)), RouteEntry(e2, Rectangle(5.0, 0.0, 5.0, 0.0)))
    visitor.accept(RouteEntry(e2, Rectangle(5.0, 0.0, 5.0, 0.0)), RouteEntry(e1, Rectangle(0.0, 0.0, 5.0, 0.0)))
    assertEquals(listOf(e1), marked.toList())
    assertEquals(2, (weights.get(e1) as RerouteWeight).value)
    assertEquals(2, (weights.get(e2) as RerouteWeight).value)
  }
}
