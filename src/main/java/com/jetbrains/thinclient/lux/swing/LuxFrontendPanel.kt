package com.jetbrains.thinclient.lux.swing

import java.awt.LayoutManager
import javax.swing.JPanel

/** The panel in which the frontend shows a Lux control: a part of the backend's UI drawn from its pixels. */
open class LuxFrontendPanel(layout: LayoutManager? = null) : JPanel(layout)
