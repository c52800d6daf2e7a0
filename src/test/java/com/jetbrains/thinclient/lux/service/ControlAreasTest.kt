package com.jetbrains.thinclient.lux.service

import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.image.BufferedImage
import javax.swing.JPanel

class ControlAreasTest {
  @Test
  fun `a Lux control inside a backend control is outlined, the fills take the hidden alpha`() {
    val root = JPanel(null).apply { setBounds(0, 0, 100, 100) }
    val beControl = BeControlsAccessibleJPanel(null).apply { setBounds(10, 10, 60, 60) }
    val lux = LuxFrontendPanel(null).apply { setBounds(10, 10, 20, 20) }
    beControl.add(lux)
    root.add(beControl)
    val image = BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 100, 100) }
    paintControlAreas(root, g)
    assertEquals(Color.MAGENTA.rgb, image.getRGB(20, 20))
    assertEquals(Color.WHITE.rgb, image.getRGB(50, 50))
    assertEquals(Color.WHITE.rgb, image.getRGB(90, 90))
  }
}
