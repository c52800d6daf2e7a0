// Stand-in for the host platform's scaled insets: insets at scale 1.
package com.intellij.util.ui

import java.awt.Insets

open class JBInsets(top: Int, left: Int, bottom: Int, right: Int) : Insets(top, left, bottom, right)
