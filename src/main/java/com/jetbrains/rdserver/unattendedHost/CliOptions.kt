package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Options
import java.io.PrintWriter
import java.io.StringWriter

/** A command-line value with the error met while finding it. */
class OptionWithError(val value: String?, val error: String? = null)

fun buildNoLobbyStarterCliOptions(): Options = UnattendedStarterUtil.buildCommonRemoteModeCliOptions()

fun printHelpAndExitWithError(message: String?, options: Options): CliResult {
  val help = StringWriter()
  PrintWriter(help).use { HelpFormatter().printHelp(it, 100, UnattendedHostStarter::class.java.name, null, options, 2, 4, null, true) }
  return CliResult(1, "$message\n$help")
}

fun prettyPrintLinks(tcpLink: String, clientLink: String?, gatewayLink: String?, errors: List<String?>) {
  val lines = listOfNotNull(tcpLink, clientLink, gatewayLink) + errors.map { it.toString() }
  val width = lines.maxOf { it.length }
  println("*".repeat(width + 4))
  lines.forEach { println("* ${it.padEnd(width)} *") }
  println("*".repeat(width + 4))
}

/** The address that clients reach this machine by over SSH, from the SSH session it runs in. */
val sshHostAddress: String
  get() = System.getenv("SSH_CONNECTION")?.split(' ')?.getOrNull(2) ?: throw IllegalStateException("SSH_CONNECTION is not set")

val userName: String
  get() = System.getProperty("user.name")?.takeIf { it.isNotBlank() } ?: throw IllegalStateException("user.name is not set")
