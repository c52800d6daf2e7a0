/*
 * Project service that gives each debug session a stable numeric id; weak keys let entries drop
 * once sessions are collected.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.components.Service
import com.intellij.xdebugger.XDebugSession

import java.util.WeakHashMap

@Service(Service.Level.PROJECT)
internal class BackendDebuggerSessionHolder {
  private val sessionIdMap: WeakHashMap<XDebugSession, Long> = WeakHashMap()
  private var sessionIdCounter: Long = 0

  fun getOrCreateGlobalSessionId(session: XDebugSession): Long {
    return sessionIdMap.getOrPut(session) {
      // Post-increment returns the old value, so the first session gets 0 and the next gets 1.
      sessionIdCounter++
    }
  }
}
