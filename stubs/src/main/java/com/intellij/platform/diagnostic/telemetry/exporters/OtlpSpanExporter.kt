// Stand-in for the host platform's OTLP exporter: spans already encoded by the backend are posted to the collector.
package com.intellij.platform.diagnostic.telemetry.exporters

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

object OtlpSpanExporter {
  private val client by lazy { HttpClient.newHttpClient() }

  suspend fun exportBackendData(endpoint: String, receivedBytes: ByteArray) {
    val request = HttpRequest.newBuilder(URI(endpoint)).header("Content-Type", "application/x-protobuf")
      .POST(HttpRequest.BodyPublishers.ofByteArray(receivedBytes)).build()
    val response = client.send(request, HttpResponse.BodyHandlers.discarding())
    check(response.statusCode() in 200..299) { "OTLP export to $endpoint failed: ${response.statusCode()}" }
  }
}
