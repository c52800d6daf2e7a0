package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientId
import com.jetbrains.rd.framework.IProtocol

/** The application-level session of one connected client, over its protocol. */
open class RemoteAppSessionImpl(
  override val clientId: ClientId,
  val protocol: IProtocol,
  override val isController: Boolean,
) : ClientAppSession

/** The protocol that a remote client's session runs over. */
val ClientAppSession.protocol: IProtocol
  get() = (this as? RemoteAppSessionImpl ?: throw IllegalStateException("$clientId is not a remote session")).protocol
