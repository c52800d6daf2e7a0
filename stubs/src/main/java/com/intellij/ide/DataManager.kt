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

  /** The data of [component]: from the provider of the nearest component up its parents that has one. */
  fun getDataContext(component: java.awt.Component?): com.intellij.openapi.actionSystem.DataContext =
    com.intellij.openapi.actionSystem.DataContext { id ->
      generateSequence(component) { it.parent }.filterIsInstance<JComponent>().firstNotNullOfOrNull { providers[it]?.getData(id) }
    }
}
