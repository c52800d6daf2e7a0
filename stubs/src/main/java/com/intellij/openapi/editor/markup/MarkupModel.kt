// Stand-in for the host platform's markup models: the highlighters of a document, or of one editor of it.
package com.intellij.openapi.editor.markup

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

open class MarkupModel(val document: Document) {
  private val highlighters = CopyOnWriteArrayList<RangeHighlighter>()

  val allHighlighters: Array<RangeHighlighter> get() = highlighters.toTypedArray()

  fun addRangeHighlighter(startOffset: Int, endOffset: Int): RangeHighlighter =
    RangeHighlighter(startOffset, endOffset).also { highlighters.add(it) }

  fun removeHighlighter(highlighter: RangeHighlighter) {
    highlighters.remove(highlighter)
  }
}

object DocumentMarkupModel {
  private val models = WeakHashMap<Document, MutableMap<Project, MarkupModel>>()

  @JvmStatic fun forDocument(document: Document, project: Project, create: Boolean): MarkupModel? = synchronized(models) {
    val byProject = models.getOrPut(document) { HashMap() }
    if (create) byProject.getOrPut(project) { MarkupModel(document) } else byProject[project]
  }
}
