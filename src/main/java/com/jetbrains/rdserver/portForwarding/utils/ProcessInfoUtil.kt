/*
 * Puts per-platform lookup of a process's pid, command line, executable path and parent pid behind
 * one interface, and picks the implementation from the running OS.
 */
package com.jetbrains.rdserver.portForwarding.utils

import com.intellij.openapi.util.SystemInfo
import java.nio.file.Path

interface ProcessInfoUtil {
    class ProcessInfo(val pid: Long?, val commandLine: String?, val executable: Path?, val parentPid: Long?)

    fun get(pid: Long): ProcessInfo

    companion object {
        private const val unsupportedOsMessage = ""

        /**
         * Return a [ProcessInfoUtil] for the current platform, determined using [SystemInfo]
         */
        fun getForCurrentOs(): ProcessInfoUtil {
            // Checks run in order and the first match wins; any other OS throws
            // IllegalStateException carrying the OS name.
            return when {
                SystemInfo.isLinux -> LinuxProcessInfoUtil
                SystemInfo.isMac -> MacOSProcessInfoUtil
                SystemInfo.isWindows -> WindowsProcessInfoUtil
                else -> error(unsupportedOsMessage + "${SystemInfo.OS_NAME}")
            }
        }

        /**
         * Shared all-null result that implementations return when a process can't be looked up.
         */
        val missingProcessInfo = ProcessInfo(null, null, null, null)
    }
}
