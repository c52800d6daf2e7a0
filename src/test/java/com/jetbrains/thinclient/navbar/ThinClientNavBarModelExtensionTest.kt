package com.jetbrains.thinclient.navbar

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.NavBarElementModel
import com.jetbrains.codeWithMe.model.navigationBarModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.ActionTimestampSetModel
import com.jetbrains.rdclient.client.FrontendProjectSession
import com.jetbrains.rdclient.client.frontendProjectSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientNavBarModelExtensionTest {
  @Test
  fun `the leaf comes with its parents, a negative single node means none, children come from the backend`() = runBlocking<Unit> {
    val project = Project("/p", "p")
    val session = FrontendProjectSession(project, Protocol("frontend"))
    project.frontendProjectSession = session
    val model = session.protocolModel.navigationBarModel
    val path = mutableListOf(NavBarElementModel(3, "Main.kt"), NavBarElementModel(2, "src"), NavBarElementModel(1, "p"))
    model.getNavBarElements.setSuspend { _, _ -> path.toList() }
    model.getChildren.setSuspend { _, id -> listOf(NavBarElementModel(id * 10, "child")) }
    val extension = ThinClientNavBarModelExtension()
    val request = ThinClientNavBarRequest().apply { complete() }

    val (leaf, none) = extension.getLeafElement(request, model, ActionTimestampSetModel(emptyList()), session)
    assertEquals(listOf("Main.kt", "src", "p"), generateSequence(leaf) { it.parent }.map { it.model.text }.toList())
    assertEquals(false, none)
    assertEquals(listOf(30), extension.processChildren(leaf!!).map { it.model.nodeId })

    path.clear(); path.add(NavBarElementModel(-1, ""))
    val (noLeaf, empty) = extension.getLeafElement(request, model, ActionTimestampSetModel(emptyList()), session)
    assertNull(noLeaf)
    assertTrue(empty)
  }
}
