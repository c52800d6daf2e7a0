package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposable
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** The remote settings pages of one client session: the components transferred directly from the backend, per project. */
class ThinClientRemoteSettingsManager private constructor() : Disposable {
  /**
   * The most recently shown directly transferred components, newest first; one that falls out of the cache is told so
   * that its page may drop it.
   */
  class DirectTransferComponentsCache(private val capacity: Int) {
    private val entries = LinkedHashMap<JComponent, () -> Unit>()

    fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
      val evicted = synchronized(entries) {
        entries.remove(component)
        val rest = entries.toList()
        entries.clear()
        entries[component] = onEvicted
        rest.forEachIndexed { index, (c, callback) -> if (index < capacity - 1) entries[c] = callback }
        rest.drop(capacity - 1)
      }
      evicted.forEach { (_, callback) -> callback() }
    }

    fun remove(component: JComponent) {
      synchronized(entries) { entries.remove(component) }
    }

    fun contains(component: JComponent): Boolean = synchronized(entries) { component in entries }
  }

  private val caches = ConcurrentHashMap<String, DirectTransferComponentsCache>()

  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project?.basePath ?: "") { DirectTransferComponentsCache(CACHE_CAPACITY) }

  override fun dispose() {
    caches.clear()
  }

  companion object {
    private const val CACHE_CAPACITY = 10
    private val instances = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsManager>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      instances.computeIfAbsent(session) { ThinClientRemoteSettingsManager() }
  }
}
