package com.jetbrains.rdserver.options

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo

/** The settings pages that a client may open: the application's, and the project's when there is one. */
class BackendConfigurablesStorage(private val project: Project?) {
  private val applicationPages: List<Configurable> = APPLICATION_CONFIGURABLE.extensionList
  private val projectPages: List<Configurable> = if (project == null) emptyList() else PROJECT_CONFIGURABLE.getExtensions(project)
  private val byId: Map<String, Configurable> = (applicationPages + projectPages).associateBy(::idOf)

  val configurables: List<Configurable> get() = applicationPages + projectPages

  fun getConfigurable(id: String): Configurable? = byId[id]

  fun getConfigurablesInfos(): List<ConfigurableInfo> =
    applicationPages.map { ConfigurableInfo(idOf(it), it.displayName, APPLICATION_GROUP) } +
    projectPages.map { ConfigurableInfo(idOf(it), it.displayName, PROJECT_GROUP) }

  fun getGroupInfos(): List<ConfigurableGroupInfo> = listOfNotNull(
    ConfigurableGroupInfo(APPLICATION_GROUP, APPLICATION_GROUP, applicationPages.map(::idOf)),
    project?.let { ConfigurableGroupInfo(PROJECT_GROUP, it.name, projectPages.map(::idOf)) },
  )

  companion object {
    val APPLICATION_CONFIGURABLE = ExtensionPointName<Configurable>("com.intellij.applicationConfigurable")
    val PROJECT_CONFIGURABLE = ExtensionPointName<Configurable>("com.intellij.projectConfigurable")
    private const val APPLICATION_GROUP = "application"
    private const val PROJECT_GROUP = "project"

    fun idOf(configurable: Configurable): String = (configurable as? SearchableConfigurable)?.id ?: configurable.javaClass.name
  }
}

/** The page's top component, if it has one. */
fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider
