package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterPropertiesModel
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

/** Registers the host's kinds of highlighters with the clients. */
object BackendHighlighterRegistrationsHost {
  /** The properties of a highlighter of the key that nobody registered otherwise. */
  fun createDefaultProperties(key: TextAttributesKey): HighlighterPropertiesModel = HighlighterPropertiesModel(key.externalName)
}

fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)
