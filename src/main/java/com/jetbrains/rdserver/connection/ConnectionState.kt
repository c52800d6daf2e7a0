package com.jetbrains.rdserver.connection

/** The host's answer to an incoming connection. */
enum class ConnectionState { ACCEPTED, FAILED_USER_DENIED, FAILED_OVERFLOW, FAILED_WRONG_PASSWORD }
