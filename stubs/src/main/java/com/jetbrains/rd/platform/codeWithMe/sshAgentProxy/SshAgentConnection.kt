// Stand-in for the platform's connection to an ssh agent that answers the backend's forwarded requests.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentity

interface SshAgentConnection {
  fun requestIdentities(arg: RequestIdentitiesArg): List<SshIdentity>
  fun sign(arg: SignRequestArg): SignRequestResult
}
