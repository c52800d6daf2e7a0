// Stand-in for the frontend's permission to pump protocol messages while a modal dialog shows.
package com.jetbrains.rdclient.protocol

interface IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    private val instance = object : IPermittedModalities {
      override fun allowPumpProtocolUnderCurrentModality() {
        allowed = true
      }
    }

    /** Whether the protocol may be pumped under the current modality. */
    @Volatile
    var allowed: Boolean = false
      private set

    @JvmStatic fun getInstance(): IPermittedModalities = instance
  }
}
