package com.intellij.platform.split.connection.creation.failure

class TransportCreationException(message: String?, cause: Throwable? = null) : Exception(message, cause)
