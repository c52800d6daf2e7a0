// Stand-in for the host platform's data manager: in this stand-in components provide no data.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component

open class DataManager {
  @Suppress("UNUSED_PARAMETER")
  fun getDataContext(component: Component?): DataContext = DataContext.EMPTY_CONTEXT

  companion object {
    private val instance = DataManager()
    @JvmStatic fun getInstance(): DataManager = instance
  }
}
