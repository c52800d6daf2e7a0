// Stand-in for the host platform's JBBox: a Swing Box.
package com.intellij.ui.components

import javax.swing.Box

open class JBBox(axis: Int) : Box(axis)
