// Stand-in for the platform's generated logger model: a client-side sink for backend log messages.
package com.jetbrains.ide.model.loggers

import com.jetbrains.rd.util.reactive.Signal

class LoggerModel {
  val message = Signal<String>()
}
