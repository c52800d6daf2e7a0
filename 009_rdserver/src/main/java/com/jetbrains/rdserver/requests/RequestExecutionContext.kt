package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime

/** The client and the lifetime that one of its requests runs for. */
class RequestExecutionContext(val session: ClientAppSession, val lifetime: Lifetime)
