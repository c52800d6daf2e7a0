package com.jetbrains.rdserver.daemon.tooltips

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.idea.Launcher
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BackendTooltipActionProviderTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `a tooltip's action applies its intention to the editor it was made for`() {
    val project = Launcher().apply { load(projectDir) }.project
    val provider = ExtensionPointName<BackendTooltipActionProvider>("com.intellij.tooltipActionProvider").extensionList.first()
    val editor = EditorImpl(DocumentImpl("a"), project)
    val intention = object : IntentionAction {
      override val text = "Replace"
      override fun invoke(project: Project, editor: Editor?, file: PsiFile?) { file!!.document.setText("b") }
    }
    provider.getAction(editor, project, intention).actionPerformed(AnActionEvent("tooltip"))
    assertEquals("b", editor.document.text)
  }
}
