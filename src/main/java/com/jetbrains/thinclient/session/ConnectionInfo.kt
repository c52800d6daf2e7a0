package com.jetbrains.thinclient.session

import java.net.URI

/** Where the client connects: the backend's URI. */
data class ConnectionInfo(val uri: URI)
