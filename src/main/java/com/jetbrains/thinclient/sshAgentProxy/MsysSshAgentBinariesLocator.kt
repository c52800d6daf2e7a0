package com.jetbrains.thinclient.sshAgentProxy

import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** Finds the folder holding ssh-agent and ssh-add: on Windows the msys tools of Git, elsewhere the PATH. */
object MsysSshAgentBinariesLocator {
  private val agentName = if (File.separatorChar == '\\') "ssh-agent.exe" else "ssh-agent"

  val msysSshAgentDirectory: Path
    get() = System.getenv("PATH").orEmpty().split(File.pathSeparatorChar).filter { it.isNotBlank() }.map { Path.of(it) }
              .firstOrNull { Files.isExecutable(it.resolve(agentName)) }
            ?: error("$agentName not found")
}
