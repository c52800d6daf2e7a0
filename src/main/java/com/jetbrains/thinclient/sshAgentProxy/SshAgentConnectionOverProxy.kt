package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Answers the backend's agent requests through an agent reached by [proxy]. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  override fun requestIdentities(arg: RequestIdentitiesArg): List<SshKeyIdentity> =
    proxy.identities.map { SshKeyIdentity(it.blob, it.comment) }

  override fun sign(arg: SignRequestArg): SignRequestResult =
    proxy.sign(arg.publicKeyBlob, arg.dataToSign)?.let { SuccessSignRequestResult(it) } ?: FailureSignRequestResult()
}
