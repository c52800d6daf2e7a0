// Stand-in for the host platform's application extras: an integration-test run is told by a system property.
package com.intellij.openapi.application.ex

object ApplicationManagerEx {
  @JvmStatic fun isInIntegrationTest(): Boolean = System.getProperty("idea.is.integration.test") == "true"
}
