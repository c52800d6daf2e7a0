package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.platform.util.getLifetime

/** Quick documentation of editors bound to the backend; a new request ends the session of the previous one. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private val lifetimes = SequentialLifetimes(project.getLifetime())

  val nextLifetime: Lifetime get() = lifetimes.next()

  fun documentationTarget(editorId: TextControlId, offset: Int): ThinClientDocumentationTarget =
    ThinClientDocumentationTarget(this, editorId, offset)
}
