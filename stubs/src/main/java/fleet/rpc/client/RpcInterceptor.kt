// Stand-in for fleet's rpc client interceptors: they may change each outgoing call and see each result.
package fleet.rpc.client

import fleet.rpc.core.RpcMessage

interface RpcInterceptor {
  suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest = request
  suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {}
}

class RpcCausalityTimeout(message: String?, cause: Throwable?) : RuntimeException(message, cause)
