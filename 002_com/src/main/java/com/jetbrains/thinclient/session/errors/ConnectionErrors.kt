package com.jetbrains.thinclient.session.errors

import com.jetbrains.thinclient.session.exceptions.ConnectionException

/** The backend refused the connection or closed it during the handshake. */
class ConnectionFailedException(message: String?) : ConnectionException(message)

/** The wire failed in a way that a reconnect cannot mend. */
class WireFailureException(reason: String?) : RuntimeException(reason)
