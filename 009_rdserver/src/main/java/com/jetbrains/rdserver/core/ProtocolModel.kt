package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution

/** The rd model a client's project session shares with that client. */
val ClientProjectSession.protocolModel: Solution
  get() = getService(Solution::class.java)
