// Stand-in for the host platform's application accessor and restarter.
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

val application: Application get() = ApplicationManager.getApplication()

object Restarter {
  @Volatile
  var mainAppArgs: List<String?> = emptyList()
    private set

  @JvmStatic fun setMainAppArgs(args: List<String?>) {
    mainAppArgs = args.toList()
  }
}

enum class ThreeState { YES, NO, UNSURE }
