// Stand-in for the host platform's remote-development telemetry scope.
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

@JvmField val RDCT = Scope("rdct")
