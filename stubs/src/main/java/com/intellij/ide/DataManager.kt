// Stand-in for the host platform's data manager: the data providers registered for components.
package com.intellij.ide

import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

fun interface DataProvider {
  fun getData(dataId: String): Any?
}

object DataManager {
  private val providers = ConcurrentHashMap<JComponent, DataProvider>()

  @JvmStatic fun registerDataProvider(component: JComponent, provider: DataProvider) { providers[component] = provider }
  @JvmStatic fun removeDataProvider(component: JComponent) { providers.remove(component) }
}
