/*
 * Marks the backend unresponsive in UnattendedHostUiDiagnosticsService when a UI freeze starts,
 * and clears the flag when it finishes.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.diagnostic.IdePerformanceListener
import java.nio.file.Path

private class UiFreezeListener : IdePerformanceListener {
  override fun uiFreezeStarted(reportDir: Path) {
    UnattendedHostUiDiagnosticsService.setBackendUnresponsive(true)
  }

  /**
   * The freeze duration and report directory are ignored; only the flag is reset.
   */
  override fun uiFreezeFinished(durationMs: Long, reportDir: Path) {
    UnattendedHostUiDiagnosticsService.setBackendUnresponsive(false)
  }
}
