/*
 * Tells whether a highlighter model comes from injected code, and fixes the class name that Java
 * callers see.
 */
@file:JvmName("HighlightingUtilKt")

package com.intellij.platform.frontend.split.daemon

import com.jetbrains.codeWithMe.model.SyntaxHighlighterModel
import com.jetbrains.rd.ide.model.DefaultHighlighterModel
import com.jetbrains.rd.ide.model.HighlighterModel

fun HighlighterModel.isFromInjection(): Boolean {
  // Any other model type, or a null info, yields false.
  return (this as? SyntaxHighlighterModel)?.isFromInjection == true || (this as? DefaultHighlighterModel)?.info?.isFromInjection == true
}
