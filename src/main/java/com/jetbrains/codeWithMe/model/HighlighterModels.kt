package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.HighlighterModel

/** A syntax highlighter of the backend, possibly for injected code. */
class SyntaxHighlighterModel(val isFromInjection: Boolean) : HighlighterModel()
