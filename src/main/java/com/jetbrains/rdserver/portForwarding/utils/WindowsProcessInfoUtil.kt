/*
 * Looks up Windows processes through WinProcessInfo and copies its fields into ProcessInfo.
 */
package com.jetbrains.rdserver.portForwarding.utils

import com.intellij.community.wintools.WinProcessInfo
import com.intellij.openapi.diagnostic.Logger

object WindowsProcessInfoUtil : ProcessInfoUtil {
    override fun get(pid: Long): ProcessInfoUtil.ProcessInfo {
        // A failed lookup is logged as a warning and returns the shared all-null ProcessInfo
        // instead of propagating the failure.
        val info = WinProcessInfo.get(pid).getOrElse {
            Logger.getInstance(WindowsProcessInfoUtil::class.java).warn(it)
            return ProcessInfoUtil.missingProcessInfo
        }

        return ProcessInfoUtil.ProcessInfo(info.pid, info.commandLine, info.executable, info.parentId)
    }
}
