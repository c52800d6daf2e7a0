package com.jetbrains.rdserver.projectView

import java.util.function.Consumer

// adapts a Kotlin function to java.util.function.Consumer
internal class BackendProjectViewPaneBindingSamJavaUtilFunctionConsumerClosure0(private val function: (Any?) -> Unit) : Consumer<Any?> {
  override fun accept(p0: Any?) {
    function(p0)
  }
}
