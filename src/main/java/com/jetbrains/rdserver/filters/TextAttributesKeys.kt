package com.jetbrains.rdserver.filters

import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributes
import com.intellij.openapi.editor.colors.TextAttributesKey

/** The key whose attributes in the scheme are these, if one is. */
internal fun tryRecoverKey(scheme: EditorColorsScheme, attributes: TextAttributes?): TextAttributesKey? =
  attributes?.let { TextAttributesKey.getAllKeys().firstOrNull { key -> scheme.getAttributes(key) == attributes } }
