package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewInfo
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.popups.RdIntentionPreviewHtml
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.rdserver.ui.feelLuckUi.FeelLuckyUiMarker
import java.util.concurrent.atomic.AtomicInteger

internal val LOG: Logger = Logger.getInstance(AltEnterMenu::class.java)

/** Ids of menu items, unique across the menus of all clients. */
internal val idCounter = AtomicInteger()

/** The preview as the client shows it; null for a preview the client cannot show. */
internal fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = when (this) {
  is IntentionPreviewInfo.Html -> RdIntentionPreviewHtml(content)
  IntentionPreviewInfo.Empty -> null
}

/** The UI interaction of running an intention from a client's Alt+Enter menu. */
class IntentionActionFeelLuckyUiMarker private constructor(val action: IntentionAction) : FeelLuckyUiMarker() {
  companion object {
    @JvmStatic
    fun createToken(action: IntentionAction): IntentionActionFeelLuckyUiMarker = IntentionActionFeelLuckyUiMarker(action)
  }
}
