// Stand-in for the host platform's suspending call handlers: each request runs for the client that made it.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.client.ClientId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.withContext

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  val clientId = ClientId.current
  setSuspend { lifetime, request -> withContext(clientId.asContextElement()) { handler(lifetime, request) } }
}
