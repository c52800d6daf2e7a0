package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize

enum class ForwardingType { LocalAgent, SpecifiedKey }

enum class ProvideAccessType { AllowForSession, AllowForThisRequest }

/** How the backend's agent requests are answered: by the local agent, or by an isolated agent holding one key file. */
data class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var filePath: String? = null,
  var autodetectedKeyPath: String? = null,
) {
  /** The chosen key file, else the one found on this machine. */
  val resolvedKeyPath: String? get() = filePath.nullize(true) ?: autodetectedKeyPath
}
