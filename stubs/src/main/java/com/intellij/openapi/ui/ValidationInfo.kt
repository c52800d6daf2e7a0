// Stand-in for the host platform's validation result: a message and the component it is about.
package com.intellij.openapi.ui

import javax.swing.JComponent

data class ValidationInfo(val message: String, val component: JComponent?)
