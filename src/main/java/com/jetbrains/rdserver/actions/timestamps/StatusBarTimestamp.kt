/*
 * Stores a status-bar context as a model with an optional file editor id and, on each read of its
 * data, builds a fresh status bar for the session's project and that editor.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.ide.model.StatusBarTimestampModel
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost

class StatusBarTimestamp(
  private val session: ClientProjectSession,
  fileEditorId: RdFileEditorId?
) : ActionTimestamp<StatusBarTimestampModel>(NAME, StatusBarTimestampModel(fileEditorId)) {
  override val data: StatusBar?
    get() {
      // With no editor id the lookup is skipped and the status bar receives a null editor.
      val fileEditor = model.fileEditorId?.let {
        BackendFileEditorHost.getInstance(session).getEditor(it)
      }

      return BackendMockStatusBar(session.project, fileEditor)
    }

  companion object {
    /**
     * Keyed by the name of the platform status-bar data key.
     */
    val NAME = ActionTimestampKey<StatusBarTimestamp, StatusBarTimestampModel>(PlatformDataKeys.STATUS_BAR.name)
  }
}
