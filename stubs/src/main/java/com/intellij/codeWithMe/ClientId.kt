// Stand-in for the host platform's client id: the same id the client sessions carry.
package com.intellij.codeWithMe

typealias ClientId = com.intellij.openapi.client.ClientId
