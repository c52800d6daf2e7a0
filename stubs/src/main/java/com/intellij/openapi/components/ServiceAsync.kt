// Stand-in for the host platform's suspending service access of a client session.
package com.intellij.openapi.components

import com.intellij.openapi.client.ClientAppSession

suspend inline fun <reified T : Any> ClientAppSession.serviceAsync(): T =
  getService(T::class.java) ?: error("$clientId holds no per-client services")
