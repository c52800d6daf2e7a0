package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A settings page as the client lists it. */
data class ConfigurableInfo(val id: String, val displayName: String?, val groupId: String?,
                            val parentId: String? = null, val description: String? = null, val children: List<Any>? = null,
                            val isTopComponentProvider: Boolean = false, val weight: Int = 0, val projectId: RdProjectId? = null,
                            val className: String? = null)

/** A child page that a page without content of its own links to. */
data class ConfigurableChild(val id: String, val displayName: String?)

/** A group of settings pages. */
data class ConfigurableGroupInfo(val id: String, val displayName: String, val configurableIds: List<String>)

/** The settings dialog of the application (no project) or of one project. */
data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

sealed class ConfigurableComponentContent
class EmptyConfigurableComponentContent : ConfigurableComponentContent()
class BeControlConfigurableComponentContent(val control: BeControl) : ConfigurableComponentContent()

class ConfigurableComponent {
  val content = Property<ConfigurableComponentContent?>(null)
}

class TopComponentControllerModel {
  val showProject = Property(false)
  val showProgress = Property(false)
  val topLeftComponent = Property<BeControl?>(null)
}

class TopComponentModel {
  val topComponentControllerModel = Property<TopComponentControllerModel?>(null)
  val topComponent = Property<BeControl?>(null)
}

/** One settings page that the client shows: its content and the requests on its values. */
class ConfigurableModel(val id: String? = null) {
  val apply = Signal<Unit>()
  val reset = Signal<Unit>()
  val checkIsModified = Signal<Unit>()
  val isModified = Property(false)
  val contentComponent = Property<ConfigurableComponent?>(null)
  val topComponentModel = Property<TopComponentModel?>(null)
}

/** One opening of the settings dialog on the client. */
class RemoteSettingsSession(val configurablesInfos: List<ConfigurableInfo>, val groupInfos: List<ConfigurableGroupInfo>) {
  val canBeDisposed = Property(false)
  val plannedToDispose = Property(false)
  val apply = Signal<Unit>()
  val cancel = Signal<Unit>()
  /** The pages the client shows, by id; the host fills in their content. */
  val configurablesModels = ViewableMap<String, ConfigurableModel>()
  /** The page that the host asks the client to show. */
  val selectedConfigurable = Property<String?>(null)
}

class RemoteSettingsModel {
  val remoteSettingsSessions = ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession>()
}

val IProtocol.remoteSettingsModel: RemoteSettingsModel get() = getOrCreateExtension(RemoteSettingsModel::class.java) { RemoteSettingsModel() }
