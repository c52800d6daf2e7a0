package com.intellij.platform.kernel.frontend.split

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdclient.client.FrontendAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class ClientCausalityRequestInterceptorTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `calls pass unchanged without clock or queued requests, and stop at the hidden meta key once a request is queued`() = runBlocking<Unit> {
    Launcher().load(dir)
    val interceptor = ExtensionPointName<RpcInterceptor>(RpcInterceptor::class.java.name).extensionList.last()
    val request = RpcMessage.CallRequest("1", "service", "method", null, JsonObject(emptyMap()))
    assertSame(request, interceptor.interceptCallRequest(request))
    interceptor.interceptCallResult("method", RpcMessage.CallResult("1", null, JsonObject(emptyMap())))

    val session = FrontendAppSession(ClientId("frontend"), Protocol("frontend"))
    ClientSessionsManager.registerAppSession(session)
    try {
      assertSame(request, interceptor.interceptCallRequest(request))
      FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendSaveAllRequest())
      assertThrows<NullPointerException> { runBlocking { interceptor.interceptCallRequest(request) } }
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
    }
  }
}
