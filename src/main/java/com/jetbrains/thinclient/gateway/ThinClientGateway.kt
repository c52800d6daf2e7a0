/*
 * Declares a gateway that checks whether a URI is allowed and opens a connection tied to a
 * caller's coroutine scope.
 */
package com.jetbrains.thinclient.gateway

import com.intellij.platform.split.connection.K.K.GatewayConnection
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.annotations.ApiStatus
import java.net.URI

@ApiStatus.Internal
@ApiStatus.Experimental
public interface ThinClientGateway {
  /**
   * An empty companion lets extensions be declared on ThinClientGateway.Companion.
   */
  public companion object

  public fun isAllowed(uri: URI): Boolean
  public fun openConnection(scope: CoroutineScope): GatewayConnection
}
