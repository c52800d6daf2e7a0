package com.jetbrains.rdserver.portForwarding.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Finds the processes listening on a port with lsof. */
object LsofInfoUtil {
  suspend fun getPidsUsingPort(port: Int): List<Long> {
    val output = withContext(Dispatchers.IO) { LsofInfoUtilGetPidsUsingPortOutputClosure("lsof -t -nP -iTCP:$port -sTCP:LISTEN")(this) }
    return output.lines().mapNotNull { it.trim().toLongOrNull() }.distinct()
  }

  /** Runs the command and returns its output; gives up after a minute. */
  fun getOutputInOneMinute(command: String): String {
    val process = ProcessBuilder(command.split(' ')).start()
    val output = CompletableFuture.supplyAsync { process.inputStream.bufferedReader().readText() }
    if (!process.waitFor(1, TimeUnit.MINUTES)) {
      process.destroyForcibly()
      throw TimeoutException("$command did not finish in a minute")
    }
    return output.get()
  }

  /** The process information of each process listening on the port. */
  suspend fun getProcessesUsingPort(port: Int): List<ProcessInfoUtil.ProcessInfo> =
    getPidsUsingPort(port).map { ProcessInfoUtil.getForCurrentOs().get(it) }
}

/** Process information from /proc. */
object LinuxProcessInfoUtil : ProcessInfoUtil {
  override fun get(pid: Long): ProcessInfoUtil.ProcessInfo {
    val dir = Path.of("/proc", pid.toString())
    if (!Files.isDirectory(dir)) return ProcessInfoUtil.missingProcessInfo
    val commandLine = runCatching { String(Files.readAllBytes(dir.resolve("cmdline"))).trimEnd('\u0000').replace('\u0000', ' ') }.getOrNull()
    val executable = runCatching { Files.readSymbolicLink(dir.resolve("exe")) }.getOrNull()
    // the parent id is the fourth field of stat, after the command in parentheses
    val parentPid = runCatching { Files.readString(dir.resolve("stat")).substringAfterLast(')').trim().split(' ')[1].toLong() }.getOrNull()
    return ProcessInfoUtil.ProcessInfo(pid, commandLine, executable, parentPid)
  }
}

/** Process information from the JVM's process handles. */
object MacOSProcessInfoUtil : ProcessInfoUtil {
  override fun get(pid: Long): ProcessInfoUtil.ProcessInfo {
    val handle = ProcessHandle.of(pid).orElse(null) ?: return ProcessInfoUtil.missingProcessInfo
    val info = handle.info()
    return ProcessInfoUtil.ProcessInfo(pid, info.commandLine().orElse(null), info.command().map { Path.of(it) }.orElse(null), handle.parent().map { it.pid() }.orElse(null))
  }
}
