package com.intellij.platform.split.connection

/** The kinds of transport a client connection runs over: straight to the host, or through a relay. */
enum class TransportType(val stringId: String) {
  DIRECT("direct"),
  RELAY("relay"),
}
