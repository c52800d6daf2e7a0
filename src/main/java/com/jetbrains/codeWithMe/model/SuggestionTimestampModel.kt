package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.ActionTimestampModel
import java.util.UUID

/** The port-forwarding suggestion a client called an action on, by its id. */
data class SuggestionTimestampModel(val suggestionId: UUID) : ActionTimestampModel()
