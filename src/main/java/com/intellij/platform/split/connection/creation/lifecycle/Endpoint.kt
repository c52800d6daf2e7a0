package com.intellij.platform.split.connection.creation.lifecycle

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Creates one kind of transport to the remote side. */
interface Endpoint {
  val name: String
  fun transportType(): TransportType
  suspend fun createTransport(lifetime: LifetimeDefinition): TransportInfo
}

/** Connects a single transport; null when the remote side cannot be reached. */
interface TransportEndpoint {
  val name: String
  suspend fun connect(lifetime: Lifetime): TransportInfo?
}

/** The creators of a connection's transports. */
internal interface TransportCreatorSource {
  val allCreators: List<Endpoint>
  fun addCreator(creator: Endpoint)
  fun addCreators(creators: List<Endpoint>)
  fun getCreatorsByType(transportType: TransportType): List<Endpoint>
  suspend fun startTransports(lifetime: Lifetime): TransportInfo
}

internal object Log {
  private val LOG = Logger.getInstance(TransportCreatorRegistry::class.java)

  fun logger(): Logger = LOG
}

internal val log: Logger = Logger.getInstance(SessionConnector::class.java)
