// Stand-in for the platform's remote API that tells a client about the host IDE.
package com.jetbrains.rd.platform.codeWithMe.rpc

interface HostIdeInfoApi {
  suspend fun getHostProductCode(): String
}
