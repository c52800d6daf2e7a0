// Stand-in for the host platform's application info: a release build, not an early-access one.
package com.intellij.openapi.application.impl

class ApplicationInfoImpl private constructor() {
  val isEAP: Boolean get() = System.getProperty("idea.is.eap") == "true"

  companion object {
    private val shadow = ApplicationInfoImpl()

    @JvmStatic fun getShadowInstance(): ApplicationInfoImpl = shadow
  }
}
