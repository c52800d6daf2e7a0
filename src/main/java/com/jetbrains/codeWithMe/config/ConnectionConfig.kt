/*
 * Holds one connection's settings as an immutable serializable record; only name, version, type
 * and the primary and fallback endpoints are required.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Decoding fills absent fields with their defaults, null or false for enabled; a missing required
 * field makes decoding fail.
 */
@Serializable
data class ConnectionConfig(
  val name: String,
  val version: String,
  val type: ConnectionType,
  val token: String? = null,
  val hostName: String? = null,
  val primaryEndpoint: Artifact,
  val fallbackEndpoint: Artifact,
  val enabled: Boolean = false,
  val endpoints: List<Artifact>? = null,
  val backupEndpoint: Artifact? = null,
  val settings: Launcher? = null,
  val scopes: Set<Capability>? = null,
  val secure: Boolean? = null,
  val path: String? = null,
  val headers: Map<String, String>? = null,
  val label: String? = null,
  val autoReconnect: Boolean? = null
)
