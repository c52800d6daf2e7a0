package org.cef.network

import org.cef.handler.CefLoadHandler

/** A browser request and response held in memory (the library's own need the native browser). */
class TestCefRequest(private var url: String, private var method: String, private val headers: Map<String, String>) : CefRequest() {
  override fun dispose() {}
  override fun getIdentifier(): Long = 1
  override fun isReadOnly(): Boolean = true
  override fun getURL(): String = url
  override fun setURL(url: String) { this.url = url }
  override fun getMethod(): String = method
  override fun setMethod(method: String) { this.method = method }
  override fun setReferrer(url: String?, policy: ReferrerPolicy?) {}
  override fun getReferrerURL(): String? = null
  override fun getReferrerPolicy(): ReferrerPolicy? = null
  override fun getPostData(): CefPostData? = null
  override fun setPostData(postData: CefPostData?) {}
  override fun getHeaderByName(name: String): String? = headers[name]
  override fun setHeaderByName(name: String, value: String, overwrite: Boolean) {}
  override fun getHeaderMap(map: MutableMap<String, String>) { map.putAll(headers) }
  override fun setHeaderMap(map: MutableMap<String, String>) {}
  override fun set(url: String, method: String, postData: CefPostData?, headers: MutableMap<String, String>) {}
  override fun getFlags(): Int = 0
  override fun setFlags(flags: Int) {}
  override fun getFirstPartyForCookies(): String? = null
  override fun setFirstPartyForCookies(url: String?) {}
  override fun getResourceType(): ResourceType? = null
  override fun getTransitionType(): TransitionType? = null
}

class TestCefResponse : CefResponse() {
  var errorCode: CefLoadHandler.ErrorCode? = null
  var statusCode = 0
  var text: String? = null
  var mime: String? = null
  val headers = HashMap<String, String>()

  override fun dispose() {}
  override fun isReadOnly(): Boolean = false
  override fun getError(): CefLoadHandler.ErrorCode? = errorCode
  override fun setError(error: CefLoadHandler.ErrorCode?) { errorCode = error }
  override fun getStatus(): Int = statusCode
  override fun setStatus(status: Int) { statusCode = status }
  override fun getStatusText(): String? = text
  override fun setStatusText(statusText: String?) { text = statusText }
  override fun getMimeType(): String? = mime
  override fun setMimeType(mimeType: String?) { mime = mimeType }
  override fun getHeaderByName(name: String): String? = headers[name]
  override fun setHeaderByName(name: String, value: String, overwrite: Boolean) { headers[name] = value }
  override fun getHeaderMap(map: MutableMap<String, String>) { map.putAll(headers) }
  override fun setHeaderMap(map: MutableMap<String, String>) { headers.putAll(map) }
}
