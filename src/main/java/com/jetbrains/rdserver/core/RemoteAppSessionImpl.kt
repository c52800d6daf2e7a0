package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.components.registerClientServices
import com.jetbrains.rd.framework.IProtocol

/** The application-level session of one connected client, over its protocol. */
open class RemoteAppSessionImpl(
  override val clientId: ClientId,
  val protocol: IProtocol,
  override val isController: Boolean,
) : ComponentManagerImpl(), ClientAppSession {
  init {
    registerClientServices(this, "applicationService")
  }

  override fun <T : Any> getService(serviceClass: Class<T>): T = super<ComponentManagerImpl>.getService(serviceClass)
}

/** The protocol that a remote client's session runs over. */
val ClientAppSession.protocol: IProtocol
  get() = (this as? RemoteAppSessionImpl ?: throw IllegalStateException("$clientId is not a remote session")).protocol
