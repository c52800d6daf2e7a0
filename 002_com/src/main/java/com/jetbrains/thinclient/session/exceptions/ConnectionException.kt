package com.jetbrains.thinclient.session.exceptions

/** The backend answered, but the connection cannot be made to it as it is; retrying the same address will not help. */
open class ConnectionException(message: String?) : Exception(message)
