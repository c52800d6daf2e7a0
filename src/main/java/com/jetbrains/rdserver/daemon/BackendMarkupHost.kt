package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.markup.DocumentMarkupModel
import com.intellij.openapi.editor.markup.MarkupModel
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdHighlighterModel
import com.jetbrains.rd.ide.model.RdMarkupModel
import com.jetbrains.rdserver.daemon.syntax.THighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import com.jetbrains.rdserver.daemon.syntax.textAttributesKeys
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** One client's markup: for each document in a project, and each editor, what sends its highlighters. */
class BackendMarkupHost {
  private val documentContributors = ConcurrentHashMap<Pair<Document, Project>, BackendMarkupModelContributor>()
  private val editorContributors = ConcurrentHashMap<Editor, BackendEditorMarkupModelContributor>()

  fun getContributor(document: Document, project: Project): BackendMarkupModelContributor? = documentContributors[document to project]

  fun getContributor(editor: Editor): BackendEditorMarkupModelContributor? = editorContributors[editor]

  fun contribute(document: Document, project: Project, model: RdMarkupModel): BackendMarkupModelContributor =
    documentContributors.getOrPut(document to project) { BackendMarkupModelContributor(DocumentMarkupModel.forDocument(document, project, true)!!, model) }

  fun contribute(editor: Editor, model: RdMarkupModel): BackendEditorMarkupModelContributor =
    editorContributors.getOrPut(editor) { BackendEditorMarkupModelContributor(editor, model) }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendMarkupHost =
      session.getService(BackendMarkupHost::class.java) ?: error("${session.clientId} holds no per-client services")
  }
}

/** Sends a markup model's highlighters to a client's model: after recovery the whole state, on each sync what changed. */
open class BackendMarkupModelContributor(private val markupModel: MarkupModel, private val model: RdMarkupModel) {
  private val ids = IdentityHashMap<RangeHighlighter, Long>()
  private var sent: List<RangeHighlighter> = emptyList()

  /** Sends the whole state again, as to a client that holds none. */
  fun recoverMarkupState() = synchronized(this) {
    model.highlighters.keys.toList().forEach { model.highlighters.remove(it) }
    ids.clear()
    sent = emptyList()
    sync()
  }

  fun sync() = synchronized(this) {
    val current = markupModel.allHighlighters.sortedWith(compareBy({ it.startOffset }, { it.endOffset }))
    val (removed, added) = calculateDiff(RangeHighlighterIterator(sent), RangeHighlighterIterator(current))
    removed.forEach { highlighter -> ids.remove(highlighter)?.let { model.highlighters.remove(it) } }
    added.forEach { highlighter ->
      val id = ids.getOrPut(highlighter) { idCounter.incrementAndGet() }
      model.highlighters[id] = RdHighlighterModel(highlighter.startOffset, highlighter.endOffset, keysOf(highlighter).map { it.externalName })
    }
    sent = current
  }

  private companion object {
    val idCounter = AtomicLong()

    fun keysOf(highlighter: RangeHighlighter) = highlighter.textAttributesKeys ?: emptyArray()
  }

  /** Walks highlighters sorted by their ranges. */
  private class RangeHighlighterIterator(private val highlighters: List<RangeHighlighter>) : THighlighterIterator<RangeHighlighter> {
    private var index = 0
    override fun atEnd() = index >= highlighters.size
    override fun advance() { index++ }
    override fun getStart() = highlighters[index].startOffset
    override fun getEnd() = highlighters[index].endOffset
    override fun getCurrent() = highlighters[index]
    override fun getTextAttributesKeys() = keysOf(highlighters[index])
    override fun dispose() {}
  }
}

/** The highlighters of one editor, above those of its document. */
class BackendEditorMarkupModelContributor(editor: Editor, model: RdMarkupModel) : BackendMarkupModelContributor(editor.markupModel, model)
