package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import javax.swing.Timer

/** Calls [listener] whenever the screens or their scales change, until the lifetime ends; a headless client has none. */
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  fun displays() = GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { it.iDstring to it.defaultConfiguration.defaultTransform }
  var last = displays()
  val timer = Timer(1000) {
    val current = displays()
    if (current != last) {
      last = current
      listener()
    }
  }
  timer.start()
  onTermination { timer.stop() }
}
