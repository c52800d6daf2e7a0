package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

/** The session of the client that controls this host, if one is connected. */
@Suppress("UnusedReceiverParameter")
val Application.controllerSessionOrNull: ClientAppSession?
  get() = ClientSessionsManager.getAppSessions(ClientKind.CONTROLLER).firstOrNull()

val Application.controllerSession: ClientAppSession
  get() = controllerSessionOrNull ?: throw IllegalStateException("No controller session")

/** The function form of [controllerSessionOrNull], as some callers write it. */
@JvmName("findControllerSessionOrNull")
fun Application.getControllerSessionOrNull(): ClientAppSession? = controllerSessionOrNull
