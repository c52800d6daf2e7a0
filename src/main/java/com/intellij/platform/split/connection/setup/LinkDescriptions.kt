package com.intellij.platform.split.connection.setup

import com.jetbrains.thinclient.session.SessionLink

/** Describes a link for logs and statistics: its kind and where it points, without credentials. */
object LinkDescriptions {
  fun describe(link: SessionLink): String = "${link.type()} ${link.uri.scheme}://${link.uri.host}:${link.uri.port}"
}
