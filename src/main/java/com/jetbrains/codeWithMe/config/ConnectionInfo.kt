/*
 * Holds the settings for one connection in a kotlinx-serializable record, encoding both URIs
 * through UriSerializer.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable
import java.net.URI

/**
 * Fields that default to null may be missing from the input, while all other fields must be
 * present.
 */
@Serializable
data class ConnectionInfo (
  val name: String,
  val description: String? = null,
  @Serializable(UriSerializer::class)
  val serverUri: URI,
  @Serializable(UriSerializer::class)
  val joinUri: URI,
  val credentials: Credentials? = null,
  val capabilities: Set<Capability>,
  val token: String? = null,
  val entries: List<Module>,
  val port: Int? = null,
  val settings: Artifact? = null
)
