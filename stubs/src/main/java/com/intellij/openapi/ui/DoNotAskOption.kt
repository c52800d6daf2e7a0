// Stand-in for the host platform's "do not ask again" option of message dialogs.
package com.intellij.openapi.ui

interface DoNotAskOption {
  fun isToBeShown(): Boolean
  fun setToBeShown(toBeShown: Boolean, exitCode: Int)
  fun canBeHidden(): Boolean
  fun shouldSaveOptionsOnCancel(): Boolean
  fun getDoNotShowMessage(): String

  abstract class Adapter : DoNotAskOption {
    abstract fun rememberChoice(isSelected: Boolean, exitCode: Int)

    override fun isToBeShown(): Boolean = true
    override fun setToBeShown(toBeShown: Boolean, exitCode: Int) = rememberChoice(!toBeShown, exitCode)
    override fun canBeHidden(): Boolean = true
    override fun shouldSaveOptionsOnCancel(): Boolean = false
  }
}
