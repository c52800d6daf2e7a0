package com.intellij.cwm.plugin.ports

/** A row of the forwarded-ports table: the port as typed and how it is forwarded. */
class UiForwardedPort(var port: String, var type: Type) {
  enum class Type { TCP, URL }
}
