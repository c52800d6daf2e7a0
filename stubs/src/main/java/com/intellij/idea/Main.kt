// Stand-in for the host platform's start: the launcher does the host's part and no more. It reads
// META-INF/plugin.xml, creates the application and its services, subscribes the listeners,
// registers the actions and extensions, opens the project folder and runs its project activities,
// then runs the starter named on the command line (by its class name) with the other arguments;
// or, after "--forward", hands that command line to the starter as forwarded to the running host;
// or opens a join link given in place of the starter through the client's link handler.
package com.intellij.idea

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.ide.CliResult
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.ClientServiceRegistrations
import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler
import kotlinx.coroutines.runBlocking
import java.net.URI
import org.w3c.dom.Element
import java.nio.file.Path
import java.nio.file.Paths
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.system.exitProcess

object Main {
  @JvmStatic
  fun main(args: Array<String>) {
    if (args.size < 2) {
      System.err.println("usage: Main <project folder> [--forward] <starter class> [starter arguments...] | Main <project folder> <join link>")
      exitProcess(2)
    }
    val launcher = Launcher()
    val code = try {
      when {
        // a join link is opened by the link handler; the client runs until its connection loop ends
        "://" in args[1] -> launcher.apply { load(Paths.get(args[0])) }.openLink(URI(args[1])).also { exitProcess(0) }
        // a command line forwarded to the running application, as a second launch of the host hands it over
        args[1] == "--forward" -> println(launcher.apply { load(Paths.get(args[0])) }.forward(args[2], args.drop(3)))
        else -> launcher.launch(Paths.get(args[0]), args[1], args.drop(2))
      }
      val exit = launcher.application.awaitExit()
      if (exit.restart) println("restart requested")
      0
    }
    catch (t: Throwable) {
      System.err.println("Starter ${args[1]} failed:")
      t.printStackTrace()
      1
    }
    exitProcess(code)
  }
}

class Launcher(val application: Application = Application()) {
  val starters = LinkedHashMap<String, ApplicationStarter>()
  lateinit var project: Project

  private fun elements(parent: Element, tag: String): List<Element> {
    val nodes = parent.getElementsByTagName(tag)
    return (0 until nodes.length).map { nodes.item(it) as Element }
  }

  private fun ComponentManagerImpl.create(className: String): Any = instantiate(Class.forName(className))

  /** Registers and creates the services of one kind, and subscribes its listeners. */
  private fun ComponentManagerImpl.join(root: Element, serviceTag: String, listenersTag: String) {
    val created = elements(root, serviceTag).mapNotNull {
      val impl = it.getAttribute("serviceImplementation")
      val iface = it.getAttribute("serviceInterface").ifEmpty { impl }
      // a per-client service (client="guest" ...) is created in each client session of that kind
      if (it.hasAttribute("client")) return@mapNotNull ClientServiceRegistrations.register(serviceTag, iface, impl, it.getAttribute("client")).let { null }
      registerService(iface, impl)
      iface
    }
    created.forEach { getService(Class.forName(it)) }
    for (group in elements(root, listenersTag)) {
      for (listener in elements(group, "listener")) {
        messageBus.subscribe(Class.forName(listener.getAttribute("topic")), create(listener.getAttribute("class")))
      }
    }
  }

  fun launch(projectFolder: Path, starterName: String, starterArgs: List<String>) {
    load(projectFolder)
    runStarter(starterName, starterArgs)
  }

  /** The host's part: everything the descriptor registers, and the project with its activities. */
  fun load(projectFolder: Path, descriptor: String = "META-INF/plugin.xml") {
    val stream = javaClass.classLoader.getResourceAsStream(descriptor) ?: error("$descriptor not found")
    val root = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
    ApplicationManager.setApplication(application)

    application.join(root, "applicationService", "applicationListeners")
    for (action in elements(root, "action")) {
      val className = action.getAttribute("class")
      ActionManager.getInstance().registerAction(action.getAttribute("id").ifEmpty { className }, application.create(className) as AnAction)
    }
    val activities = ArrayList<String>()
    for (extensions in elements(root, "extensions")) {
      val namespace = extensions.getAttribute("defaultExtensionNs")
      for (node in (0 until extensions.childNodes.length).map { extensions.childNodes.item(it) }.filterIsInstance<Element>()) {
        val implementation = node.getAttribute("implementation")
        when (node.tagName) {
          "applicationService", "projectService" -> {}
          "appStarter" -> starters[node.getAttribute("id").ifEmpty { implementation }] = application.create(implementation) as ApplicationStarter
          "postStartupActivity" -> activities.add(implementation)
          else -> if (implementation.isNotEmpty()) ExtensionPointName.register("$namespace.${node.tagName}", application.create(implementation))
        }
      }
    }

    project = ProjectManager.getInstance().loadAndOpenProject(projectFolder)
    // the host's own (local) client has its session in the project from the start
    if (ClientSessionsManager.getProjectSession(project, ClientId.localId) == null) {
      ClientSessionsManager.registerProjectSession(ClientProjectSession(project, localSession))
    }
    project.join(root, "projectService", "projectListeners")
    runBlocking {
      for (activity in activities) {
        (project.create(activity) as ProjectActivity).execute(project)
      }
    }
  }

  private val localSession = object : ClientAppSession {
    override val clientId = ClientId.localId
    override val isLocal = true
  }

  fun forward(starterName: String, starterArgs: List<String>): CliResult {
    val starter = starters[starterName] ?: error("No starter $starterName in the descriptor")
    return runBlocking { starter.processExternalCommandLine(listOf(starterName) + starterArgs, null) }
  }

  /** Returns once the link handler's connection loop has ended. */
  fun openLink(link: URI) {
    runBlocking {
      val handler = GatewayLinkHandler(System.getProperty("user.name"))
      val loop = handler.start(this)
      handler.open(link)
      loop.join()
    }
  }

  fun runStarter(starterName: String, starterArgs: List<String>) {
    val starter = starters[starterName] ?: error("No starter $starterName in the descriptor")
    val args = listOf(starterName) + starterArgs
    starter.premain(args)
    runBlocking { starter.start(args) }
  }
}
