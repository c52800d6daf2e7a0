// Stand-in for the host platform's suspending call handlers: each request runs in a coroutine on the
// application's scope, for the client that made it.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.launch

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  set { lifetime, request ->
    RdTask<TRes>().also { task ->
      ApplicationManager.getApplication().coroutineScope.launch(ClientId.current.asContextElement()) {
        try {
          task.set(handler(lifetime, request))
        }
        catch (t: Throwable) {
          task.result.completeExceptionally(t)
        }
      }
    }
  }
}
