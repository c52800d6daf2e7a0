// Stand-in for the host platform's application: services on demand, an event thread on the AWT
// queue, and an exit that ends the launcher's run.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManagerImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.awt.EventQueue
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ExitRequest(val force: Boolean, val exitConfirmed: Boolean, val restart: Boolean)

open class Application : ComponentManagerImpl() {
  private val exited = CountDownLatch(1)

  @Volatile
  var exitRequest: ExitRequest? = null
    private set

  open val isHeadlessEnvironment: Boolean get() = java.awt.GraphicsEnvironment.isHeadless()
  open val isUnitTestMode: Boolean get() = false
  val isDisposed: Boolean get() = exitRequest != null
  val isDispatchThread: Boolean get() = EventQueue.isDispatchThread()
  open val isInternal: Boolean get() = System.getProperty("idea.is.internal").toBoolean()


  fun invokeLater(action: () -> Unit) = EventQueue.invokeLater(action)

  fun invokeAndWait(action: () -> Unit) {
    if (EventQueue.isDispatchThread()) action() else EventQueue.invokeAndWait(action)
  }

  fun exit() = exit(false, false, false)

  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
    exitRequest = ExitRequest(force, exitConfirmed, restart)
    exited.countDown()
  }

  private val applicationListeners = java.util.concurrent.CopyOnWriteArrayList<ApplicationListener>()

  /** Hears of write actions until [parent] is disposed (for a lifetimed service: until its lifetime ends). */
  fun addApplicationListener(listener: ApplicationListener, parent: com.intellij.openapi.util.Disposable) {
    applicationListeners.add(listener)
    (parent as? com.jetbrains.rd.platform.util.idea.LifetimedService)?.serviceLifetime?.onTermination { applicationListeners.remove(listener) }
  }

  /** Runs a write action, telling the listeners before and after; [action] names it. */
  fun <T> runWriteAction(action: Any, computation: () -> T): T {
    applicationListeners.forEach { it.writeActionStarted(action) }
    try {
      return computation()
    }
    finally {
      applicationListeners.forEach { it.writeActionFinished(action) }
    }
  }

  /** Blocks until somebody asks the application to exit. */
  fun awaitExit(): ExitRequest {
    exited.await()
    return exitRequest!!
  }

  init {
    // the platform's action manager is an ActionManagerEx
    registerService("com.intellij.openapi.actionSystem.ActionManager", "com.intellij.openapi.actionSystem.ex.ActionManagerEx")
  }
}

object ApplicationManager {
  @Volatile
  private var application: Application? = null

  @JvmStatic
  fun getApplication(): Application = application ?: synchronized(this) { application ?: Application().also { application = it } }

  @JvmStatic
  fun setApplication(app: Application) {
    application = app
  }
}

object PathManager {
  @JvmStatic fun getHomePath(): String = System.getProperty("idea.home.path") ?: Paths.get("").toAbsolutePath().toString()
  @JvmStatic fun getConfigDir(): Path = Paths.get(System.getProperty("idea.config.path") ?: "${getHomePath()}/config")
  @JvmStatic fun getOptionsDir(): Path = getConfigDir().resolve("options")
  @JvmStatic fun getLogDir(): Path = Paths.get(System.getProperty("idea.log.path") ?: "${getSystemDir()}/log")
  @JvmStatic fun getSystemDir(): Path = Paths.get(System.getProperty("idea.system.path") ?: "${getHomePath()}/system")
  /** The config folder the installation was started with; here no other is ever put in its place. */
  @JvmStatic fun getOriginalConfigDir(): Path = getConfigDir()
}

object EdtDispatcher : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) = EventQueue.invokeLater(block)
}

@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineDispatcher get() = EdtDispatcher

class ModalityState private constructor() {
  companion object {
    private val ANY = ModalityState()
    @JvmStatic fun any(): ModalityState = ANY
    @JvmStatic fun defaultModalityState(): ModalityState = ANY
    @JvmStatic fun nonModal(): ModalityState = ANY
  }
}

@Suppress("UnusedReceiverParameter")
fun ModalityState.asContextElement(): CoroutineContext = EmptyCoroutineContext

/** A starter that the launcher runs by the class name given on its command line. */
interface ApplicationStarter {
  val isHeadless: Boolean get() = true
  fun premain(args: List<String>) {}
  suspend fun start(args: List<String>) {}
  fun canProcessExternalCommandLine(): Boolean = false
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): com.intellij.ide.CliResult =
    throw UnsupportedOperationException("${javaClass.name} does not process external command lines")
}

/** Settings of an earlier installation taken over at this start. */
object ConfigImportHelper {
  @Volatile
  private var configImported = false

  @JvmStatic fun isConfigImported(): Boolean = configImported

  @JvmStatic fun setConfigImported(imported: Boolean) {
    configImported = imported
  }
}

interface ApplicationListener {
  fun writeActionStarted(action: Any) {}
  fun writeActionFinished(action: Any) {}
}
