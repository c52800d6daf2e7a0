package com.jetbrains.thinclient.session.errors

/** The backend refused the connection or closed it during the handshake. */
class ConnectionFailedException(message: String?) : RuntimeException(message)

/** The wire failed in a way that a reconnect cannot mend. */
class WireFailureException(reason: String?) : RuntimeException(reason)
