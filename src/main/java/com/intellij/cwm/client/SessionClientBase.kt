package com.intellij.cwm.client

import com.intellij.cwm.remote.client.requests.RequestSpec
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.net.HttpURLConnection

/** Sends a request spec's JSON body to its URI and reads the JSON answer. */
abstract class SessionClientBase(private val settings: ConnectionSettings) {
  protected val logger: Logger = Logger.getInstance(javaClass)

  protected inline fun <reified TResp : Any> execute(request: RequestSpec): TResp = json.decodeFromString(serializer<TResp>(), send(request))

  @PublishedApi
  internal fun send(request: RequestSpec): String {
    val connection = request.uri.toURL().openConnection() as HttpURLConnection
    try {
      connection.requestMethod = request.method
      connection.setRequestProperty("Content-Type", "application/json")
      connection.doOutput = true
      connection.outputStream.use { it.write(request.body().toByteArray()) }
      val code = connection.responseCode
      if (code !in 200..299) {
        val text = connection.errorStream?.use { String(it.readAllBytes()) }
        throw ErrorHttpResponseException(code, text ?: connection.responseMessage)
      }
      return connection.inputStream.use { String(it.readAllBytes()) }.ifEmpty { "{}" }
    }
    finally {
      connection.disconnect()
    }
  }

  @PublishedApi
  internal companion object {
    @PublishedApi
    internal val json = Json { ignoreUnknownKeys = true }
  }
}

/** The answer of a request that returns nothing. */
@Serializable
class EmptyResponse
