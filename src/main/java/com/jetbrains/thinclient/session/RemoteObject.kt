package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.K.D
import com.intellij.platform.split.connection.K.z
import com.jetbrains.rd.framework.IProtocol
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.HexFormat

/** The backend as the connected client sees it: the connection, the product, the protocol to it and its certificate. */
class RemoteObject(val connectionInfo: D, val productInfo: z, val protocol: IProtocol, val certificate: X509Certificate?) {
  /** The SHA-256 fingerprint of the host's certificate, in hex; null without a certificate. */
  fun fingerprint(): String? = certificate?.let { HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(it.encoded)) }
}
