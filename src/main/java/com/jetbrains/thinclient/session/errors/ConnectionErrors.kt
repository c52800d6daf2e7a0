package com.jetbrains.thinclient.session.errors

import com.intellij.platform.split.connection.K.z
import com.jetbrains.thinclient.session.exceptions.ConnectionException

/** The backend refused the connection or closed it during the handshake. */
class ConnectionFailedException(message: String?) : ConnectionException(message)

/** The wire failed in a way that a reconnect cannot mend. */
class WireFailureException(reason: String?) : RuntimeException(reason)

/** The backend runs a product the client has no descriptor for. */
class UnknownProductException(val product: z) : ConnectionException(product.Z())
