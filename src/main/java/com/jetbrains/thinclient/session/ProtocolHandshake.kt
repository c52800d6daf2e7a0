/*
 * Sends through a ProtocolSender; its Nothing return type means startProtocol never completes
 * normally.
 */
package com.jetbrains.thinclient.session

class ProtocolHandshake {
    suspend fun startProtocol(protocolConnectionData: ConnectionServices): Nothing {
        ProtocolSender(protocolConnectionData).send()
    }
}
