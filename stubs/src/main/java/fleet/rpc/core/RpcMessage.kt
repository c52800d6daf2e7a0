// Stand-in for fleet's rpc messages: calls and results carry a JSON meta object.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

sealed class RpcMessage {
  data class CallRequest(val requestId: String, val service: String, val method: String, val args: JsonElement?, val meta: JsonObject) : RpcMessage()
  data class CallResult(val requestId: String, val result: JsonElement?, val meta: JsonObject) : RpcMessage()
}
