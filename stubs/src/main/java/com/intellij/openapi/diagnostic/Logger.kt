// Stand-in for the host platform's logger: writes each record to standard error.
package com.intellij.openapi.diagnostic

open class Logger(private val category: String) {
  open val isDebugEnabled: Boolean get() = System.getProperty("idea.log.debug") != null
  open val isTraceEnabled: Boolean get() = false

  private fun write(level: String, message: String?, t: Throwable?) {
    System.err.println("$level [$category] $message")
    t?.printStackTrace()
  }

  open fun trace(message: String?) { if (isTraceEnabled) write("TRACE", message, null) }
  @JvmOverloads open fun debug(message: String?, t: Throwable? = null) { if (isDebugEnabled) write("DEBUG", message, t) }
  @JvmOverloads open fun info(message: String?, t: Throwable? = null) = write("INFO", message, t)
  @JvmOverloads open fun warn(message: String?, t: Throwable? = null) = write("WARN", message, t)
  @JvmOverloads open fun error(message: String?, t: Throwable? = null) = write("ERROR", message, t)
  open fun error(t: Throwable) = write("ERROR", t.message, t)
  open fun warn(t: Throwable) = write("WARN", t.message, t)
  open fun debug(t: Throwable) = debug(t.message, t)

  companion object {
    @JvmStatic fun getInstance(clazz: Class<*>): Logger = Logger(clazz.name)
    @JvmStatic fun getInstance(category: String): Logger = Logger(category)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.debug(message: () -> String?) {
  if (isDebugEnabled) debug(message(), null)
}

interface ControlFlowException

/** The result's value, or null after logging its failure. */
fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()

