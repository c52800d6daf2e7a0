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

  @JvmStatic fun getInstance(): DataManager = this

  /** The data of the nearest component, from the given one up, that has a provider for it. */
  @JvmStatic fun getDataContext(component: java.awt.Component?): com.intellij.openapi.actionSystem.DataContext =
    com.intellij.openapi.actionSystem.DataContext { dataId ->
      generateSequence(component) { it.parent }.filterIsInstance<JComponent>().firstNotNullOfOrNull { providers[it]?.getData(dataId) }
    }
}
