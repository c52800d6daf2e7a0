package com.intellij.platform.split.connection

enum class TransportType(val stringId: String) { DIRECT("direct"), RELAY("relay"), TURN("turn") }
