package com.jetbrains.thinclient.lux.service

import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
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

  @Test
  fun `precise highlighting fills a renderer that is itself a Lux control on its own row`() {
    val list = JPanel(null).apply { setBounds(0, 0, 100, 100) }
    val renderer = LuxFrontendPanel(null).apply { setBounds(0, 40, 100, 20) }
    val image = BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 100, 100) }
    val hiddenKeys = Registry.get(null) // the hidden colour and alpha keys all read this value here
    hiddenKeys.setValue("255")
    try {
      AreaPainter(list, g).apply { handleRenderer(list, renderer, null, true) }.paint()
    }
    finally {
      hiddenKeys.setValue(null as String?)
    }
    assertNotEquals(Color.WHITE.rgb, image.getRGB(50, 50))
    assertEquals(Color.WHITE.rgb, image.getRGB(50, 10))
  }
}
