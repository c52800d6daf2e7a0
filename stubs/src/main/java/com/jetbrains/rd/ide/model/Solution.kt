// Stand-in for the rd ide's generated solution model: the root model of one project on one
// connection, with its lifecycle and the extensions bound to it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap

data class RdProjectId(val value: String)

class SolutionLifecycle {
  val readyForExtsRegistration = Property(false)
}

class Solution(val name: String) {
  val solutionLifecycle = SolutionLifecycle()
  val writeLockAcquired = com.jetbrains.rd.util.reactive.Signal<WriteLockInfo>()
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(clazz: Class<T>, create: () -> T): T = extensions.computeIfAbsent(clazz) { create() } as T
}

/** Application-level requests to the client about its projects. */
class SolutionModel {
  val focusProjectWindow = OptProperty<RdProjectId>()
}

val IProtocol.solutionModel: SolutionModel get() = getOrCreateExtension(SolutionModel::class.java) { SolutionModel() }

/** Who took the write lock: each distinct holder, and every holder in the order they took it (copied, as sending would). */
class WriteLockInfo(uniqueHolders: List<String>, holdersSequence: List<String>) {
  val uniqueHolders: List<String> = uniqueHolders.toList()
  val holdersSequence: List<String> = holdersSequence.toList()
}

/** A client's language and region. */
class LocaleAndRegionModel(val locale: String, val region: String)

/** The client's settings: which projects it has ready, and its language and region. */
class SettingsModel {
  val projectIsReady = com.jetbrains.rd.util.reactive.ViewableMap<RdProjectId, Boolean>()
  val localeAndRegion = OptProperty<LocaleAndRegionModel>()
}

val IProtocol.settingsModel: SettingsModel get() = getOrCreateExtension(SettingsModel::class.java) { SettingsModel() }

/** Whether the client shows the project's "load build changes" notification. */
class ExternalSystemNotificationModel {
  val notificationVisible = Property(false)
}

val Solution.externalSystemNotificationModel: ExternalSystemNotificationModel
  get() = getOrCreateExtension(ExternalSystemNotificationModel::class.java) { ExternalSystemNotificationModel() }
