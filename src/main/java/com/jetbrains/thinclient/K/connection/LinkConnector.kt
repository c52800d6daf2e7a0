/*
 * Wraps a LinkConnectionFlow as a Connector2 by delegating to it.
 */
package com.jetbrains.thinclient.K.connection

import com.jetbrains.thinclient.link.LinkConnectionFlow

class LinkConnector(
    private val flow: LinkConnectionFlow,
) : Connector2 {
    /**
     * Read once at construction, so the name is fixed afterwards.
     */
    override val name: String = flow.name

    override suspend fun connect() {
        flow.connect()
    }
}
