package app.layout

import app.tree.SizedNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.Insets
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class RealizerConfigsTest {
  @Test
  fun `a registered configuration is looked up by part type and applied once to a realizer`() {
    val configs = RealizerConfigs(null as ConfigBuilder?)
    val initialized = mutableListOf<NodeRealizer>()
    val initializer = RealizerInitializer { initialized.add(it) }
    configs.register("round", configs.createConfigMap().apply { put(RealizerInitializer::class.java, initializer) })
    assertSame(initializer, configs.lookup("round", RealizerInitializer::class.java))
    assertNull(configs.lookup("round", N3::class.java))
    val realizer = NodeRealizer()
    configs.applyConfiguration(realizer, "round")
    configs.applyConfiguration(realizer, "round")
    assertEquals(listOf(realizer), initialized)
    assertFalse(realizer.isViewValid)
    assertEquals(setOf("round"), configs.configurationNames)
    configs.unregister("round")
    assertThrows<IllegalArgumentException> { configs.applyConfiguration(realizer, "round") }
  }

  @Test
  fun `a sized node keeps margin, padding and size through copy and stream`() {
    val node = SizedNode().apply {
      setMargin(Insets(1, 2, 3, 4))
      setPadding(Insets(5, 6, 7, 8))
      width = 120.0
    }
    val copy = SizedNode(node)
    assertEquals(listOf(1.0, 2.0, 3.0, 4.0), copy.margin.let { listOf(it.top, it.left, it.bottom, it.right) })
    assertEquals(listOf(5.0, 6.0, 7.0, 8.0), copy.padding.let { listOf(it.top, it.left, it.bottom, it.right) })
    val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { node.write(it) } }.toByteArray()
    val read = SizedNode().apply { ObjectInputStream(ByteArrayInputStream(bytes)).use { read(it) } }
    assertEquals(120.0, read.width)
    assertEquals(7.0, read.padding.bottom)
    assertEquals(7, SizedNode.buildHandlerMap().size)
  }
}
