package com.jetbrains.codeWithMe.model

/** The process on the host that asked the agent. */
class SshRequesterProcessInfo(val pid: Long?, val commandLine: String?)

class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo)

/** A key of the client's agent: its public key blob and comment. */
data class SshKeyIdentity(val publicKeyBlob: ByteArray, val comment: ByteArray)

class SignRequestArg(
  val publicKeyBlob: ByteArray,
  val dataToSign: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo,
  val reason: String?,
)

sealed class SignRequestResult
class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()
class FailureSignRequestResult(val reason: String? = null) : SignRequestResult()
