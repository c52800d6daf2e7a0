package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rdclient.client.FrontendAppSession

/** The session of this frontend's connection to the backend, or null while there is none. */
fun getFrontendAppSessionOrNull(): FrontendAppSession? =
  ClientSessionsManager.getAppSessions(ClientKind.REMOTE).filterIsInstance<FrontendAppSession>().firstOrNull()
