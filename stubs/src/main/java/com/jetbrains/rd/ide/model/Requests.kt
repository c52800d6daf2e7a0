// Stand-in for the platform's generated rd models of frontend-to-backend requests.
package com.jetbrains.rd.ide.model

abstract class RdRequest

class RdSaveAllRequest : RdRequest()

class RdRefreshRequest : RdRequest()

class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest()

/** A highlighter the backend shows in an editor of the frontend. */
open class HighlighterModel

class HighlighterInfo(val isFromInjection: Boolean)

class DefaultHighlighterModel(val info: HighlighterInfo?) : HighlighterModel()
