package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** Language plug-ins kept in step between the frontend and the backend. */
class LanguagePluginsSyncModel {
  /** Installs the plug-in with the given id on the backend; answers whether it was installed. */
  val installOnBackend = RdCall<String, Boolean>()
  /** Uninstalls the plug-in with the given id on the backend; answers whether it was uninstalled. */
  val uninstallOnBackend = RdCall<String, Boolean>()
  /** Asked by the backend: was the plug-in with the given id installed on the client. */
  val isPluginInstalledOnClient = RdCall<String, Boolean>()
}

val IProtocol.languagePluginsSyncModel: LanguagePluginsSyncModel
  get() = getOrCreateExtension(LanguagePluginsSyncModel::class.java) { LanguagePluginsSyncModel() }
