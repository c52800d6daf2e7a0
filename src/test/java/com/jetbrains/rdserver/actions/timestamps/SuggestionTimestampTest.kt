package com.jetbrains.rdserver.actions.timestamps

import com.jetbrains.codeWithMe.model.PortForwardingSuggestion
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys
import com.jetbrains.rdserver.actions.ActionTimestampSet
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import com.jetbrains.rdserver.portForwarding.utils.SuggestionHolder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.util.UUID

class SuggestionTimestampTest {
  @Test
  fun `a suggestion timestamp stands for the suggestion shown under its id, and for nothing once it is gone`() {
    val id = UUID.randomUUID()
    PortForwardingSessionUtils.sessionsMap[id] = SuggestionHolder(PortForwardingSuggestion(8080))
    val set = ActionTimestampSet(listOf(SuggestionTimestamp(id)))
    assertEquals(8080, PortForwardingDataKeys.SUGGESTION.getData(set)?.suggestedHostPort)
    PortForwardingSessionUtils.sessionsMap.remove(id)
    assertNull(PortForwardingDataKeys.SUGGESTION.getData(set))
  }
}
