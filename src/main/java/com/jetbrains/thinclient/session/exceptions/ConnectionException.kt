package com.jetbrains.thinclient.session.exceptions

/** The backend answered, but the connection cannot be made to it as it is; retrying the same address will not help. */
open class ConnectionException(message: String?) : Exception(message)

/** An error the backend reports for the connection; its message is meant for the user. */
class RemoteDevError(message: String) : ConnectionException(message) {
  fun errorMessage(): String = message.orEmpty()
}
