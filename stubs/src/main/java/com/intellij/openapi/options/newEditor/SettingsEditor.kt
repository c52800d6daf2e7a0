// Stand-in for the host platform's settings editor: the pages' project, markers, update requests and selection.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic
import javax.swing.JPanel

interface ConfigurableProjectProvider {
  fun getProject(): Project?
}

/** A page that shows a marker text beside its name in the tree. */
interface ConfigurableMarkerProvider {
  fun getMarkerText(): String?
  fun setMarkerText(text: String?)
}

/** A page asks the editor to re-read its modified state. */
fun interface ExternalUpdateRequest {
  fun requestUpdate(configurable: Configurable)

  companion object {
    @JvmField val TOPIC = Topic(ExternalUpdateRequest::class.java)
  }
}

/** The settings editor's panel: the page it shows. */
open class SettingsEditor : JPanel() {
  @Volatile
  var selected: Configurable? = null
    private set

  fun select(configurable: Configurable?) {
    selected = configurable
  }
}
