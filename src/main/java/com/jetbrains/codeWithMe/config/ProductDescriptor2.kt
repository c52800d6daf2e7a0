/*
 * Serializable record describing a product by name, version, client and JRE URLs, a set of plugin
 * capabilities, and optional modules, digest and signature.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * ERROR-level deprecation keeps url and jreUrl in the constructor and serialized form but makes
 * any Kotlin reference to them fail to compile; modules, digest and signature default to null, so
 * decoding tolerates input that omits them.
 */
@Serializable
data class ProductDescriptor2(val name: String,
                              val version: String,
                              @Deprecated(message = "Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
                              val url: String,
                              val clientUrl: String?,
                              @Deprecated(message = "Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
                              val jreUrl: String?,
                              val plugins: Set<Capability>,
                              val modules: List<Module>? = null,
                              val digest: String? = null,
                              val signature: String? = null)
