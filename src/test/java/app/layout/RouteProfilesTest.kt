package app.layout

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.geom.GeneralPath
import java.awt.geom.Point2D

class RouteProfilesTest {
  @Test
  fun `a profile needs its two strategies and is applied to a lookup once`() {
    val profiles = RouteProfiles()
    assertThrows<IllegalArgumentException> { profiles.register("bare", HashMap<Any, Any>()) }
    val attached = mutableListOf<ClassLookup>()
    val snapper = Snapper { attached.add(it) }
    profiles.register("snapping", profiles.defaultHandlers().apply { put(Snapper::class.java, snapper) })
    assertSame(snapper, profiles.lookup("snapping", Snapper::class.java))
    assertNull(profiles.lookup("snapping", Tracer::class.java))
    val lookup = ClassLookup()
    profiles.apply(lookup, "snapping")
    profiles.apply(lookup, "snapping")
    assertEquals(listOf(lookup), attached)
    assertThrows<IllegalArgumentException> { profiles.apply(lookup, "other") }
    assertEquals(setOf("snapping"), profiles.profileNames)
  }

  @Test
  fun `the delegating calculator draws through the bends and drops repeated points`() {
    val node = Placement()
    val connection = Connection(node, node).apply { route = listOf(Point2D.Double(0.0, 0.0), Point2D.Double(5.0, 0.0)) }
    val path = GeneralPath()
    DelegatingPathCalculator(DefaultPathCalculator()).calculatePath(connection, Style(), path, Point2D.Double(0.0, 0.0), Point2D.Double(5.0, 5.0))
    val points = mutableListOf<List<Double>>()
    val c = DoubleArray(6)
    val it = path.getPathIterator(null)
    while (!it.isDone) { it.currentSegment(c); points.add(listOf(c[0], c[1])); it.next() }
    assertEquals(listOf(listOf(0.0, 0.0), listOf(5.0, 0.0), listOf(5.0, 5.0)), points)
    assertThrows<IllegalStateException> { DelegatingPathCalculator(null).calculatePath(connection, Style(), path, Point2D.Double(), Point2D.Double()) }
  }
}
