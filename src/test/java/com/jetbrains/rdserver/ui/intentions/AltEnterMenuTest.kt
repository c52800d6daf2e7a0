package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewInfo
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.jetbrains.ide.model.popups.RdExpandSubmenuRequest
import com.jetbrains.ide.model.popups.RdIntentionPreviewHtml
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class AltEnterMenuTest {
  @TempDir
  lateinit var projectDir: Path

  private open class Replace(override val text: String, private val result: String) : IntentionAction {
    var marker: Any? = null
    override fun invoke(project: Project, editor: Editor?, file: PsiFile?) {
      file!!.document.setText(result)
    }
    override fun generatePreview(project: Project, editor: Editor, file: PsiFile) = IntentionPreviewInfo.Html(result)
  }

  @Test
  fun `the menu lists a guest's intentions by kind, runs and previews an item, and opens an item's options`() = runBlocking {
    val project = Launcher().apply { load(projectDir) }.project
    val guest = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false))
    val editor = EditorImpl(DocumentImpl("val x = 1"), project)
    val fix = object : Replace("Fix it", "val x = 2"), PriorityAction {
      override fun getPriority() = PriorityAction.Priority.HIGH
      override fun invoke(project: Project, editor: Editor?, file: PsiFile?) {
        marker = BackendFeelLuckyUiHelper.getInstance(guest.appSession).marker
        super.invoke(project, editor, file)
      }
    }
    val option = Replace("Fix all", "val y = 2")
    val cached = CachedIntentions().apply {
      errorFixes.add(IntentionActionWithTextCaching(fix))
      intentions.add(IntentionActionWithTextCaching(Replace("Rename", "val z = 1"), listOf(option)))
      intentions.add(IntentionActionWithTextCaching(RunInspectionIntention("Run inspection")))
    }

    val model = AltEnterMenu(guest, editor).createModel(LifetimeDefinition(), cached)
    val items = model.items.value!!.items
    assertEquals(listOf("Fix it", "Rename"), items.map { it.text.toString() })
    assertEquals(listOf(RdPopupMenuItemKind.ErrorFix, RdPopupMenuItemKind.Intention), items.map { it.kind })
    assertEquals(listOf(RdPopupMenuItemPriority.HIGH, null), items.map { it.priority })
    assertEquals(listOf(false, true), items.map { it.hasSubmenu })
    assertTrue(model.isPrepared.value)

    assertEquals(RdIntentionPreviewHtml("val x = 2"), model.previewItem.startSuspending(items[0].id))
    assertTrue(model.executeItem.startSuspending(items[0].id))
    assertEquals("val x = 2", editor.document.text)
    assertTrue(fix.marker is IntentionActionFeelLuckyUiMarker)

    val request = RdExpandSubmenuRequest(items[1].id)
    model.expandSubmenu.set(request)
    val submenu = request.submenu.value!!
    assertEquals(listOf("Fix all"), submenu.items.value!!.items.map { it.text.toString() })
    assertTrue(submenu.executeItem.startSuspending(submenu.items.value!!.items.single().id))
    assertEquals("val y = 2", editor.document.text)

    val controller = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("controller"), Protocol("controller"), true))
    assertEquals(3, AltEnterMenu(controller, editor).createModel(LifetimeDefinition(), cached).items.value!!.items.size)
  }
}
