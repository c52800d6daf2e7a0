package com.intellij.platform.split.connection

/** Kind of a frontend's connection: a split-mode frontend of its own backend, or a guest of a shared session. */
enum class ConnectionType { SPLIT, GUEST }
