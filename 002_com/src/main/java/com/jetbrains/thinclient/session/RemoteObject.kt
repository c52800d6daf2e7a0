package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.K.D
import com.intellij.platform.split.connection.K.z
import com.jetbrains.rd.framework.IProtocol
import java.security.cert.X509Certificate

/** The backend as the connected client sees it: the connection, the product, the protocol to it and its certificate. */
class RemoteObject(val connectionInfo: D, val productInfo: z, val protocol: IProtocol, val certificate: X509Certificate?)
