// Stand-in for the host platform's text field with extensions (plain text field here).
package com.intellij.ui.components.fields

import javax.swing.JTextField

open class ExtendableTextField : JTextField()
