package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.editor.colors.TextAttributes
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FilterContext
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.FilterNavigateContext
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Color
import java.awt.EventQueue
import java.nio.file.Path
import java.util.Collections

class BackendConsoleFilterHostTest {
  private val navigated: MutableList<String> = Collections.synchronizedList(ArrayList())
  private val errorKey = TextAttributesKey.createTextAttributesKey("TEST_CONSOLE_ERROR", TextAttributes(Color.RED))

  /** Links each "File.java:N" of a stack-trace line. */
  private val stackTraceFilter = object : Filter {
    override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
      val match = Regex("\\((\\w+\\.java:\\d+)\\)").find(line) ?: return null
      val lineStart = entireLength - line.length
      val location = match.groupValues[1]
      return Filter.Result(listOf(Filter.ResultItem(lineStart + match.range.first + 1, lineStart + match.range.last, object : HyperlinkInfo {
        override fun navigate(project: Project) { navigated.add(location) }
      })))
    }
  }

  /** Marks "ERROR" in the error colour, and "WARN" in a colour no key has. */
  private val consoleFilter = object : Filter {
    override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
      val start = entireLength - line.length
      return Filter.Result(listOfNotNull(
        line.indexOf("ERROR").takeIf { it >= 0 }?.let { Filter.ResultItem(start + it, start + it + 5, null, TextAttributes(Color.RED)) },
        line.indexOf("WARN").takeIf { it >= 0 }?.let { Filter.ResultItem(start + it, start + it + 4, null, TextAttributes(Color.ORANGE)) },
      ))
    }
  }

  @Test
  fun `stack-trace and console lines come back as hyperlinks and highlighters, and a hyperlink is followed`(@TempDir dir: Path) = runBlocking {
    val project = Launcher().apply { load(dir) }.project
    ExtensionPointName.register("com.intellij.analyzeStacktraceFilter", stackTraceFilter)
    ExtensionPointName.register("com.intellij.consoleFilterProvider", object : ConsoleFilterProvider {
      override fun getDefaultFilters(project: Project) = arrayOf<Filter>(consoleFilter)
    })
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false))
    session.preloadServices(this)
    EventQueue.invokeAndWait {}
    val model = session.solution.filterProviderModel

    val trace = "ERROR: boom\n\tat a.Foo.bar(Foo.java:12)\n\tat a.Baz.qux(Baz.java:3)\n"
    val links = model.applyFilter.startSuspending(FilterContext(trace, FilterKind.StackTrace)).map { it as FilterHyperlinkModel }
    assertEquals(listOf("Foo.java:12", "Baz.java:3"), links.map { trace.substring(it.start, it.end) })
    assertEquals("HYPERLINK_ATTRIBUTES", links[0].key.externalName)

    val console = model.applyFilter.startSuspending(FilterContext("ok\nWARN and ERROR\n", FilterKind.Console))
    val error = console.single() as FilterHighlighterModel
    assertEquals(errorKey.externalName to (12 to 17), error.key.externalName to (error.start to error.end))
    assertEquals(3, model.applyFilter.startSuspending(FilterContext(trace, FilterKind.All)).size)

    model.navigate.fire(FilterNavigateContext(trace, FilterKind.StackTrace, links[1]))
    withTimeout(5000) { while (navigated.isEmpty()) delay(10) }
    assertEquals(listOf("Baz.java:3"), navigated)
  }
}
