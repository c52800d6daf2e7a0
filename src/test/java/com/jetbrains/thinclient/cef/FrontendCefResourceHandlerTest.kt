package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.reactive.IScheduler
import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.TestCefRequest
import org.cef.network.TestCefResponse
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class FrontendCefResourceHandlerTest {
  private class Callback : CefCallback {
    val calls = LinkedBlockingQueue<String>()
    override fun Continue() { calls.add("continue") }
    override fun cancel() { calls.add("cancel") }
  }

  private val direct = object : IScheduler { override fun queue(action: () -> Unit) = action() }

  @Test
  fun `a resource is fetched through the backend, headers first, then the body in chunks`() {
    val browser = RdCefBrowser()
    val requests = LinkedBlockingQueue<RdCefResourceRequest>()
    val body = "<html>hi</html>".toByteArray()
    browser.resourceRequest.setSuspend { _, request ->
      requests.add(request)
      if (request.request.url!!.endsWith("missing")) RdCefResponse(-1, 0, null, null, emptyList(), 0, null)
      else RdCefResponse(200, 0, "OK", "text/html", listOf(RdCefHeader("X-A", "1")), body.size, null).apply {
        var sent = false
        nextDataChunk.setSuspend { _, size -> if (sent) ByteArray(0) else body.copyOf(minOf(size, body.size)).also { sent = true } }
      }
    }
    val handler = FrontendCefResourceHandler(1, browser, null, 7, direct)
    val callback = Callback()
    assertTrue(handler.processRequest(TestCefRequest("https://site/index.html", "GET", mapOf("Accept" to "text/html")), callback))
    assertEquals("continue", callback.calls.poll(5, TimeUnit.SECONDS))
    assertEquals("Accept", requests.single().request.headers.single().name)

    val response = TestCefResponse()
    val length = IntRef()
    handler.getResponseHeaders(response, length, StringRef())
    assertEquals(200, response.status)
    assertEquals(mapOf("X-A" to "1"), response.headers)
    assertEquals(body.size, length.get())

    val out = ByteArray(100)
    val read = IntRef()
    assertTrue(handler.readResponse(out, out.size, read, callback))
    assertEquals(0, read.get())
    assertEquals("continue", callback.calls.poll(5, TimeUnit.SECONDS))
    assertTrue(handler.readResponse(out, out.size, read, callback))
    assertEquals("<html>hi</html>", String(out, 0, read.get()))
    assertFalse(handler.readResponse(out, out.size, read, callback))

    val missing = FrontendCefResourceHandler(1, browser, null, 8, direct)
    missing.processRequest(TestCefRequest("https://site/missing", "GET", emptyMap()), callback)
    assertEquals("cancel", callback.calls.poll(5, TimeUnit.SECONDS))
  }
}
