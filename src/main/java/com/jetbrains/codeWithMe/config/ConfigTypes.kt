package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URI

@Serializable
enum class ConnectionType { DIRECT, RELAY }

@Serializable
data class Artifact(val url: String, val digest: String? = null)

@Serializable
data class Launcher(val path: String, val arguments: List<String> = emptyList())

@Serializable
data class Capability(val id: String)

@Serializable
data class Credentials(val user: String, val token: String? = null)

@Serializable
data class Module(val name: String, val version: String? = null)

@Serializable
data class DataD(val value: String)

@Serializable
data class DataE(val value: String)

@Serializable
data class DataG(val value: String)

object SerializerImplB : KSerializer<DataE> by DataE.serializer()

object SerializerImplC : KSerializer<DataG> by DataG.serializer()

object SerializerImplD : KSerializer<DataD> by DataD.serializer()

object UriSerializer : KSerializer<URI> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.net.URI", PrimitiveKind.STRING)
  override fun serialize(encoder: Encoder, value: URI) = encoder.encodeString(value.toString())
  override fun deserialize(decoder: Decoder): URI = URI(decoder.decodeString())
}
