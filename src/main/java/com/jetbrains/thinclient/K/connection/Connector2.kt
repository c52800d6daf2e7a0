/*
 * Sealed contract for named connectors whose connect step suspends.
 */
package com.jetbrains.thinclient.K.connection

sealed interface Connector2 {
    val name: String
    suspend fun connect()
}
