package com.jetbrains.thinclient.session

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.frontendProjectSession

/** The sessions of the frontend's projects. */
object ProjectSessions {
  /** The protocol the project's models live in. */
  fun getProtocol(project: Project): IProtocol = project.frontendProjectSession.protocolModel
}
