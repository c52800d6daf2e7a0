package com.intellij.platform.split.connection.K.K

/** A connection that a gateway opened for the thin client; no member of it is called here. */
class GatewayConnection
