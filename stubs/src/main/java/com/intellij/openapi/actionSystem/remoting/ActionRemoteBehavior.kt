// Stand-in for the host platform's remote behaviour of actions: where an action runs in remote development.
package com.intellij.openapi.actionSystem.remoting

enum class ActionRemoteBehavior { FrontendOnly, BackendOnly, FrontendThenBackend, Duplicated }

interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior?
}

/** An action that stands for others merged under one id. */
interface ActionWithMergeId {
  val mergeId: String
}
