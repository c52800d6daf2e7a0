// Stand-in for the host platform's language console: a console's output editor and its input editor.
package com.intellij.execution.console

import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.editor.Editor

open class LanguageConsoleImpl(historyViewer: Editor, val consoleEditor: Editor) : ConsoleViewImpl(historyViewer)
