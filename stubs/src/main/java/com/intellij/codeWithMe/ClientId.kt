// Stand-in for the host platform's client id under its older package: the same class as the sessions'.
package com.intellij.codeWithMe

typealias ClientId = com.intellij.openapi.client.ClientId
