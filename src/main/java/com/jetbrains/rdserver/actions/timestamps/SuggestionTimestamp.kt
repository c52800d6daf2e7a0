/*
 * Wraps a port-forwarding suggestion id in a timestamp model and, when its data is read, looks the
 * suggestion up by that id in the shared sessions map.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.jetbrains.codeWithMe.model.SuggestionTimestampModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils

import java.util.UUID

class SuggestionTimestamp(private val suggestionId: UUID) : ActionTimestamp<SuggestionTimestampModel>(NAME, SuggestionTimestampModel(suggestionId)) {
  override val data: Suggestion?
    get() {
      // The lookup runs on every read, so the result follows the map's current contents and can be
      // null.
      return PortForwardingSessionUtils.sessionsMap[suggestionId]
    }

  companion object {
    val NAME = ActionTimestampKey<SuggestionTimestamp, SuggestionTimestampModel>(PortForwardingDataKeys.SUGGESTION.name)
  }
}
