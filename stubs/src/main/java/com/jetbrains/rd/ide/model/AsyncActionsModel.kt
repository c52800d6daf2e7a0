// Stand-in for the platform's generated actions model: the host's action registry as a client sees it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

data class ActionRegistrationModel(val id: String, val text: String?, val description: String?, val isGroup: Boolean)

class AsyncActionsModel {
  val registerActions = Signal<List<ActionRegistrationModel>>()
}
