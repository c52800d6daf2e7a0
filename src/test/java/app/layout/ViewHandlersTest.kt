package app.layout

import app.geom.Point
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.event.InputEvent
import java.awt.event.MouseWheelEvent
import java.awt.image.BufferedImage
import java.awt.print.PageFormat
import java.awt.print.Pageable
import java.awt.print.Printable
import java.awt.print.PrinterJob
import javax.swing.JPanel
import javax.swing.JSlider
import javax.swing.SwingUtilities

class ViewHandlersTest {
  init {
    System.setProperty("java.awt.headless", "true")
  }

  @Test
  fun `the shadow painter draws the shadow, the gradient body and the outline, and hits its rounded box`() {
    val node = Placement().apply { setFrame(10.0, 10.0, 40.0, 20.0); fillColor = Color.BLUE }
    val image = BufferedImage(80, 60, BufferedImage.TYPE_INT_ARGB)
    val painter = ShadowNodePainter()
    painter.paint(node, image.createGraphics())
    assertEquals(0, image.getRGB(5, 5))
    assertEquals(64, Color(image.getRGB(50, 20), true).alpha)
    assertEquals(Color.BLACK.rgb, image.getRGB(30, 12))
    assertEquals(Color.BLUE.rgb, image.getRGB(30, 25))
    assertTrue(Color(image.getRGB(30, 14)).red > 100)
    assertTrue(painter.containsPoint(node, 30.0, 20.0))
    assertFalse(painter.containsPoint(node, 10.2, 10.2))
  }

  @Test
  fun `the wheel handler zooms its canvas only while attached, inverted on request`() {
    val component = JPanel()
    val canvas = GraphCanvas(component)
    val handler = MouseWheelZoomHandler()
    fun wheel(rotation: Int) = component.mouseWheelListeners.forEach {
      it.mouseWheelMoved(MouseWheelEvent(component, MouseWheelEvent.MOUSE_WHEEL, 0L, InputEvent.SHIFT_DOWN_MASK, 0, 0, 0, false, MouseWheelEvent.WHEEL_BLOCK_SCROLL, 1, rotation))
    }
    handler.attach(canvas)
    wheel(-2)
    assertEquals(1.5625, canvas.zoom, 1e-9)
    handler.isInverted = true
    wheel(-1)
    assertEquals(1.25, canvas.zoom, 1e-9)
    handler.detach(canvas)
    wheel(-1)
    assertEquals(1.25, canvas.zoom, 1e-9)
  }

  @Test
  fun `the zoom slider follows the canvas zoom, pinned at its ends`() {
    val canvas = GraphCanvas(JPanel())
    val slider = JSlider(-100, 100, 0)
    ZoomController(canvas, slider)
    canvas.zoom = 10.0
    assertEquals(100, slider.value)
    canvas.zoom = Math.sqrt(10.0)
    assertEquals(50, slider.value)
    slider.value = 0
    assertEquals(1.0, canvas.zoom, 1e-9)
  }

  @Test
  fun `dragging a source anchor stores the pointer's offset from the source placement`() {
    val connection = Connection(Placement().apply { setFrame(100.0, 50.0, 10.0, 10.0) }, Placement().apply { setFrame(300.0, 0.0, 10.0, 10.0) })
    PointDragHandler(connection.sourceAnchor, Point(110.0, 60.0), 0).moveBy(10.0, 20.0)
    assertEquals(listOf(20.0, 30.0), listOf(connection.sourceAnchor.offsetX, connection.sourceAnchor.offsetY))
    PointDragHandler(connection.targetAnchor, Point(310.0, 10.0), 0).moveBy(-5.0, 0.0)
    assertEquals(listOf(5.0, 10.0), listOf(connection.targetAnchor.offsetX, connection.targetAnchor.offsetY))
  }

  private class RecordingJob(private val approve: Boolean) : PrinterJob() {
    val calls = mutableListOf<String>()
    override fun setPrintable(painter: Printable) { calls.add("printable") }
    override fun setPrintable(painter: Printable, format: PageFormat) {}
    override fun setPageable(document: Pageable) {}
    override fun printDialog(): Boolean = approve.also { calls.add("dialog") }
    override fun pageDialog(page: PageFormat) = page
    override fun defaultPage(page: PageFormat) = page
    override fun validatePage(page: PageFormat) = page
    override fun print() { calls.add("print") }
    override fun setCopies(copies: Int) {}
    override fun getCopies() = 1
    override fun getUserName() = "user"
    override fun setJobName(jobName: String) {}
    override fun getJobName() = "job"
    override fun cancel() {}
    override fun isCancelled() = false
  }

  @Test
  fun `the print task prints after an approved dialog and reports on the event thread`() {
    val approved = RecordingJob(true)
    val panel = PrintPanel()
    PrintDialogHandler(PrintablePanel(approved)).print(panel).join()
    SwingUtilities.invokeAndWait {}
    assertEquals(listOf("printable", "dialog", "print"), approved.calls)
    assertTrue(panel.isPrinted)
    val cancelled = RecordingJob(false)
    val other = PrintPanel()
    PrintDialogHandler(PrintablePanel(cancelled)).print(other).join()
    SwingUtilities.invokeAndWait {}
    assertEquals(listOf("printable", "dialog"), cancelled.calls)
    assertFalse(other.isPrinted)
  }
}
