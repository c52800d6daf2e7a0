// Stand-in for the host platform's in-place rename: only its headless balloon switch.
package com.intellij.refactoring.rename.inplace

object InplaceRefactoring {
  @Volatile
  var showBalloonInHeadlessMode: Boolean = false
    private set

  @JvmStatic fun setShowBalloonInHeadlessMode(value: Boolean) {
    showBalloonInHeadlessMode = value
  }
}
