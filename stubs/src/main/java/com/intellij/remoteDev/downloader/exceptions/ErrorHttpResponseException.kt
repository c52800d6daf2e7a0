// Stand-in for the host platform's error for an HTTP answer outside 2xx.
package com.intellij.remoteDev.downloader.exceptions

class ErrorHttpResponseException(val responseCode: Int, val presentableMessage: String?) :
  RuntimeException("HTTP $responseCode: $presentableMessage")
