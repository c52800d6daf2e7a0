package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.client.ClientAppSession
import java.awt.Window

/** A host window shown to a client, under the id that the client knows it by. */
class LuxComponentAdapter(val id: Int, val window: Window, val session: ClientAppSession?)
