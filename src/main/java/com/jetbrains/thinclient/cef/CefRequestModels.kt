package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

/** The request as the backend's browser model takes it: URL, method and headers. */
fun CefRequest.toModel(): RdCefRequest {
  val headers = HashMap<String, String>().also { getHeaderMap(it) }
  return RdCefRequest(url, method, headers.map { (name, value) -> RdCefHeader(name, value) })
}
