// Stand-in for the platform's panel that shows a backend control (BeControl) on the frontend.
package com.jetbrains.rd.ui.bindable.views.utils

import java.awt.LayoutManager
import javax.swing.JPanel

open class BeControlsAccessibleJPanel(layout: LayoutManager? = null) : JPanel(layout)
