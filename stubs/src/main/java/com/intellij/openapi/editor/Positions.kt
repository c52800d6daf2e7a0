// Stand-in for the host platform's logical and visual editor positions.
package com.intellij.openapi.editor

data class LogicalPosition @JvmOverloads constructor(val line: Int, val column: Int, val leansForward: Boolean = false)

data class VisualPosition @JvmOverloads constructor(val line: Int, val column: Int, val leansRight: Boolean = false)
