package com.intellij.platform.split.connection.wire

enum class WireStatus { NO_CONNECTION, CONNECTING, CONNECTED, DISCONNECTED }
