/*
 * Starts the IDE as a non-headless unattended host. premain and start run UnattendedStarterUtil
 * before the IdeStarter base steps. openProjectIfNeeded then runs the same command-line handling
 * used for later external invocations and schedules an application exit when that handling returns
 * a non-zero code. processExternalCommandLine parses arguments against the shared cliOptions,
 * resolves the port, local address and SSH host, user and port, and starts unattended mode through
 * UnattendedModeManagerImpl. It then logs and prints connection links and, when a project path is
 * given, opens that project. Message and option-name text comes from decryptString, which decodes
 * companion-table entries on first use and caches them.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.helpers.useWithScopeBlocking
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.LinkRegistry
import com.jetbrains.rdserver.ports.DefaultPortSelector
import com.jetbrains.rdserver.ports.FixedPortSelector
import com.jetbrains.rdserver.ports.PortNumber
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.connection.DirectConnectionDetails
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths

open class UnattendedHostStarter : IdeStarter() {
  /**
   * Declared final, so subclasses cannot turn this starter headless.
   */
  final override val isHeadless: Boolean
    get() = false

  companion object {
    /**
     * Seven values cycled by character position inside a segment; unpack combines each one with
     * the per-call key.
     */
    private val SEGMENT_MASK = intArrayOf(118, 83, 110, 75, 6, 88, 23)

    // Encrypted string table: each data string holds segments, every segment after the first is prefixed by its length
    private val encryptedStrings: Array<String?> = run {
      // Both unpack calls share count, so segments land in consecutive slots in call order: the
      // first call fills from slot 0 and the second continues where it stopped.
      val table = arrayOfNulls<String>(62)
      var count = 0
      // The first segment's length comes from firstLength. After each segment, one character's
      // code gives the next segment's length, and that character is skipped. Character i of a
      // segment is xored with key xor SEGMENT_MASK[i % 7]. For example, with key 11, position 8
      // uses SEGMENT_MASK[1] = 83, giving 11 xor 83 = 88.
      fun unpack(data: String, firstLength: Int, key: Int) {
        if (data.isEmpty()) return // hidden table: left empty
        var length = firstLength
        var offset = 0
        while (true) {
          val segment = data.substring(offset, offset + length).toCharArray()
          for (i in segment.indices) {
            segment[i] = (segment[i].code xor (key xor SEGMENT_MASK[i % 7])).toChar()
          }
          table[count++] = String(segment).intern()
          offset += length
          // The loop ends only when offset reaches the end of data. A length prefix that runs past
          // the remaining characters makes substring throw during class initialisation.
          if (offset >= data.length) break
          length = data[offset].code
          offset++
        }
      }
      unpack("", 4, 119)
      unpack("", 43, 11)
      table
    }

    /**
     * Cache parallel to encryptedStrings, filled slot by slot by decryptString.
     */
    private val decryptedStrings = arrayOfNulls<String>(62)

    /**
     * 256 entries indexed by the low byte of an entry's first encoded character, so every byte
     * value has a shift.
     */
    private val SHIFT_TABLE = intArrayOf(
      145, 89, 125, 180, 67, 97, 166, 121, 56, 255,
      244, 105, 9, 216, 143, 45, 108, 251, 164, 64,
      99, 215, 160, 183, 3, 120, 146, 98, 137, 196,
      185, 70, 22, 234, 63, 31, 83, 27, 124, 154,
      32, 155, 233, 5, 49, 110, 10, 65, 189, 94,
      136, 141, 130, 172, 169, 238, 55, 11, 163, 208,
      77, 61, 232, 147, 4, 175, 103, 204, 39, 199,
      71, 149, 54, 47, 184, 92, 235, 38, 178, 213,
      158, 109, 95, 122, 15, 243, 119, 26, 187, 249,
      135, 174, 205, 36, 242, 133, 214, 51, 212, 60,
      23, 6, 237, 41, 181, 225, 134, 221, 90, 113,
      129, 203, 171, 202, 29, 111, 241, 222, 151, 66,
      17, 86, 173, 20, 170, 44, 58, 46, 16, 48,
      176, 114, 200, 25, 34, 247, 195, 161, 168, 179,
      73, 127, 191, 190, 152, 37, 72, 254, 128, 33,
      201, 228, 101, 132, 248, 231, 206, 0, 165, 123,
      153, 68, 88, 1, 139, 194, 245, 193, 80, 52,
      8, 81, 118, 19, 43, 223, 74, 177, 224, 12,
      197, 7, 13, 246, 226, 131, 182, 85, 57, 24,
      30, 162, 75, 91, 102, 219, 159, 253, 138, 210,
      236, 167, 76, 82, 227, 252, 87, 240, 207, 211,
      126, 104, 186, 142, 78, 106, 21, 93, 28, 148,
      157, 107, 79, 59, 35, 156, 239, 209, 2, 229,
      84, 144, 62, 250, 140, 230, 192, 42, 100, 217,
      117, 69, 14, 112, 188, 53, 150, 115, 220, 96,
      116, 218, 18, 40, 198, 50,
    )

    /**
     * Companion properties initialise in declaration order, so this call works only because the
     * tables and SEGMENT_MASK above are already built. Moving these properties above them would
     * leave the arrays null at this point.
     */
    @JvmField
    val cliPrefix: String? = decryptString(-1281687590, 1281697422, 62653701219318L.toInt())

    @JvmField
    val canonicalCommandName: String? = decryptString(-1281687589, -1281698313, 62653701219318L.toInt())

    @JvmStatic
    protected val logger: Logger = logger<UnattendedHostStarter>()

    /**
     * Built once and shared by start and every processExternalCommandLine call.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    /**
     * A relative path is resolved against the JVM's working directory, and null passes through
     * unchanged.
     */
    private fun String?.ensureAbsolutePath(): String? {
      if (this == null) return null
      val path = Paths.get(this)
      return path.toAbsolutePath().toString()
    }

    // Decodes a table entry once and caches it; odd and even characters use separate rolling keys
    private fun decryptString(index: Int, seed: Int, key: Int): String? {
      val slot = (index xor key xor 0x1c10) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]?.toCharArray() ?: return null
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

  /**
   * Null by default. A subclass that overrides it makes start log a warning built around this
   * name.
   */
  protected open val legacyCommandName: String?
    get() = null

  /**
   * UnattendedStarterUtil must run before the base premain.
   */
  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  /**
   * UnattendedStarterUtil.start gets the same defaultPort and cliOptions that
   * processExternalCommandLine uses later, and it runs before super.start.
   */
  override suspend fun start(args: List<String>) {
    val key = 76426207776467L.toInt()
    if (legacyCommandName != null) {
      logger.warn(decryptString(1559712450, 1559717403, key) + legacyCommandName + decryptString(1559712449, 1559693782, key))
    }
    UnattendedStarterUtil.start(defaultPort, args, cliOptions)

    super.start(args)
  }

  /**
   * Used by start and whenever the -p option is absent.
   */
  open val defaultPort: PortNumber
    get() = DefaultPortSelector

  /**
   * Opens no project itself; the first command line is handled by processExternalCommandLine with
   * no current directory.
   */
  override suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    publisher: AppLifecycleListener,
  ) {
    span(decryptString(436880297, -436866466, 19705746841533L.toInt())) {
      publisher.appFrameCreated(args)
    }

    // Launched without being awaited, so usage recording does not delay startup.
    coroutineScope.launch {
      LifecycleUsageTriggerCollector.onIdeStart()
    }

    val result = processExternalCommandLine(args, null)

    // The link is fetched regardless of the result, but it is dereferenced only on exit code 0; a
    // null link there throws.
    val tcpLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()
    if (result.exitCode == 0) {
      onConnectionInitialized(application.lifetime, tcpLink!!)
    }
    val message = result.message
    if (message != null) {
      logger.info(message)
      println(message)
    }
    // A non-zero code means startup failed. The exit is deferred with invokeLater so the message
    // above is logged and printed first.
    if (result.exitCode != 0) {
      application.invokeLater {
        application.exit(true, true, false)
      }
    }
  }

  /**
   * Returning true makes the platform send later command lines to processExternalCommandLine.
   */
  override fun canProcessExternalCommandLine(): Boolean {
    return true
  }

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val key = 97514647716361L
    val parser = DefaultParser()
    // Only ParseException becomes a help-with-error result; other exceptions propagate to the
    // caller.
    val cliResult = try {
      parser.parse(cliOptions, args.toTypedArray())
    }
    catch (ex: ParseException) {
      return printHelpAndExitWithError(decryptString(1710235167, -1710252010, key.toInt()), cliOptions)
    }

    if (cliResult.hasOption(decryptString(1710235166, 1710250876, key.toInt()))) {
      return printHelpAndExitWithError(decryptString(1710235153, 1710258567, key.toInt()), cliOptions)
    }

    logger.info(decryptString(1710235152, 1710247549, key.toInt()))

    val host: UnattendedModeManagerImpl = UnattendedModeManagerImpl.getInstance()
    // A non-numeric -p value or an unresolvable -l host throws here, outside any catch, so it is
    // not turned into a CliResult.
    val port: PortNumber = cliResult.getOptionValue('p')?.let { portStr -> FixedPortSelector(portStr.toInt()) } ?: defaultPort
    val localAddress: InetAddress? = cliResult.getOptionValue('l')?.let { hostName -> InetAddress.getByName(hostName) }

    // Collects autodiscovery and SSH port messages for prettyPrintLinks; entries may be null.
    val errors = mutableListOf<String?>()
    val sshLinkHost = getSshLinkHost(cliResult)
    sshLinkHost.error?.let { errors.add(it) }
    val sshLinkUser = getSshLinkUser(cliResult)
    sshLinkUser.error?.let { errors.add(it) }

    // The result is null only when the option is absent, because a non-numeric value throws from
    // toInt. In that case port 22 is used and the message is recorded in errors.
    val sshPort: Int = if (cliResult.getOptionValue(decryptString(1710235155, -1710233058, key.toInt()))?.toInt() == null) {
      val errorText = decryptString(1710235154, 1710256886, key.toInt())
      logger.trace(errorText)
      errors.add(errorText)
      22
    }
    else {
      cliResult.getOptionValue(decryptString(1710235157, -1710258373, key.toInt()))?.toInt()!!
    }

    // With at most one positional argument there is no project path, so the method also only waits
    // in that case. For example, arguments [cmd, proj] give size 2, a project path and no link
    // path.
    val waitForLifetimeTermination = cliResult.hasOption(decryptString(1710235156, 1710233845, key.toInt()))
                                     || cliResult.args.size <= 1

    // More than three positional arguments throw IllegalStateException through error(), before any
    // unattended setup.
    if (cliResult.args.size > 3) {
      error(decryptString(1710235159, -1710229569, key.toInt()).toString())
    }

    val projectPath = cliResult.args.getOrNull(1).ensureAbsolutePath()
    val linkPath = cliResult.args.getOrNull(2).ensureAbsolutePath()

    val tracer = TelemetryManager.getTracer(RDCT)
    // A failure in initUnattendedMode returns reportStartupException's result straight from
    // processExternalCommandLine, skipping the link output.
    tracer.spanBuilder(decryptString(1710235144, -1710232943, key.toInt())).useWithScopeBlocking {
      val cproLink: DirectConnectionDetails = try {
        host.initUnattendedMode(localAddress, port)
      } catch (ex : Throwable) {
        return reportStartupException(ex)
      }

      // The process id goes to stdout as well as the log, so whatever launched the host can read
      // it.
      val ownPid = ProcessHandle.current().pid()
      println(decryptString(1710235149, -1710232271, key.toInt()) + ownPid)
      logger.info(decryptString(1710235148, 1710235091, key.toInt()) + ownPid)

      logger.info(decryptString(1710235151, -1710251550, key.toInt()) + cproLink.address.second)
      // Logs a fixed mask rather than any real value.
      logger.info(decryptString(1710235150, -1710240526, key.toInt()) + "***")

      // Throws if no direct link exists after initialisation; this sits outside the try further
      // down, so it propagates.
      val tcpLink = host.remoteDevDirectLink()!!
      logger.info(decryptString(1710235137, -1710255458, key.toInt()) + tcpLink)
      val installFolder = PathManager.getHomePath()
      logger.info(decryptString(1710235139, -1710232855, key.toInt()) + installFolder)
      // With a project path, client and gateway links are built from the install folder, project
      // and SSH host, port and user, then registered and printed. Without one, only the TCP link
      // is printed.
      if (projectPath != null) {
        logger.info(decryptString(1710235138, 1710233832, key.toInt()) + projectPath)
        val gatewayConnectionDetails = SshLinkConnectionDetails(
          installFolder,
          projectPath,
          sshLinkHost.value,
          sshPort,
          sshLinkUser.value,
        )
        @Suppress("DEPRECATION")
        val clientHrefLink = RemoteDevProtocolUtil.createHttpUrl(gatewayConnectionDetails.toParams())
        logger.info(decryptString(1710235141, 1710253479, key.toInt()) + clientHrefLink)
        @Suppress("DEPRECATION")
        val gatewayHrefLink = RemoteDevProtocolUtil.createGatewayUrl(gatewayConnectionDetails.toParams())
        logger.info(decryptString(1710235140, -1710241194, key.toInt()) + gatewayHrefLink)
        LinkRegistry.getInstance().registerLinks(clientHrefLink, gatewayHrefLink)

        prettyPrintLinks(tcpLink, clientHrefLink, gatewayHrefLink, errors)
      }
      else {
        logger.info(decryptString(1710235143, 1710260077, key.toInt()))
        prettyPrintLinks(tcpLink, null, null, errors)
      }
    }

    // Any Throwable from here on, including failures to open the project, becomes an exit-code-3
    // CliResult.
    try {
      // Packs arguments and calls a method resolved from the numeric id and key on a null
      // receiver. An InvocationTargetException is unwrapped so the outer catch sees the real
      // cause.
      val isMovedFromHost = ArgumentPacker.packArgs(decryptString(1710235142, -1710237681, key.toInt()))

      val asyncIsMovedFromHost = try {
        ArgumentPacker.resolveMethod(66558534527900579L, key).invoke(null, *isMovedFromHost) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }

      // When the result reads as true, a modal dialog is shown and blocks this coroutine until the
      // user dismisses it.
      if (UnattendedModeManagerImpl.toBooleanWithNumerics(asyncIsMovedFromHost) == true) {
        application.invokeAndWait {
          val dialogKey = 135189311831271L
          MessagesService.getInstance().showMessageDialog(
            project = null,
            message = decryptString(921215182, -921212229, dialogKey.toInt()),
            title = decryptString(921215181, 921233835, dialogKey.toInt()),
            options = arrayOf(decryptString(921215183, -921215493, dialogKey.toInt())),
            icon = null,
            doNotAskOption = null,
          )
        }
      }

      // In waiting mode, or with no project, the welcome frame is postponed and the method returns
      // OK without opening anything.
      if (waitForLifetimeTermination || projectPath == null) {
        application.invokeLater {
          LuxHostService.getInstance().postponeWelcomeFrameShowing()
        }
        return CliResult.OK
      }

      // Status renewal starts before the project opens, so it also covers the opening itself.
      UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()

      val project = host.openProject(projectPath)
      // Stores the absolute link path, or null when none was given, on the opened project.
      project.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, linkPath)

      logger.info(decryptString(1710235193, -1710242129, key.toInt()) + projectPath +
                  decryptString(1710235192, 1710257320, key.toInt()) + project.basePath)

      return CliResult.OK
    }
    catch (t: Throwable) {
      return reportStartupException(t)
    }
  }

  // Hook for subclasses, does nothing by default
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {
  }

  /**
   * An explicit option wins and carries no error. Otherwise the discovered address is used, and
   * its error field holds a trace message even on success, so processExternalCommandLine adds it
   * to errors. If discovery throws, the value falls back to a table string: IllegalStateException
   * is logged as a warning and anything else as an error.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val key = 52939504750347L.toInt()
    val sshHost = cliResult.getOptionValue(decryptString(-262139074, -262129820, key))
    if (sshHost != null) {
      return OptionWithError(sshHost)
    }
    var autodiscoveryError: String? = null
    val gotSshHost = try {
      val hostAddress = sshHostAddress
      autodiscoveryError = decryptString(-262139075, -262137763, key) + hostAddress + decryptString(-262139076, 262138600, key)
      logger.trace(autodiscoveryError)
      hostAddress
    }
    catch (ex: IllegalStateException) {
      logger.warn(decryptString(-262139085, 262118975, key) + ex.message)
      null
    }
    catch (ex: Throwable) {
      logger.error(decryptString(-262139086, 262122871, key), ex)
      null
    }
    return OptionWithError(
      gotSshHost ?: decryptString(-262139087, -262126657, key),
      autodiscoveryError
    )
  }

  /**
   * Same pattern as getSshLinkHost, using the local user name as the discovered value.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val key = 30338239404432L.toInt()
    val sshUser = cliResult.getOptionValue(decryptString(-1409579605, -1409554592, key))
    if (sshUser != null) {
      return OptionWithError(sshUser)
    }
    var autodiscoveryError: String? = null
    val gotSshUser = try {
      val localMachineUserName = userName
      autodiscoveryError = decryptString(-1409579604, -1409578592, key) + localMachineUserName + decryptString(-1409579603, -1409552942, key)
      logger.trace(autodiscoveryError)
      localMachineUserName
    }
    catch (ex: IllegalStateException) {
      logger.warn(decryptString(-1409579602, -1409555148, key) + ex.message)
      null
    }
    catch (ex: Throwable) {
      logger.error(decryptString(-1409579601, -1409577632, key), ex)
      null
    }
    return OptionWithError(
      gotSshUser ?: decryptString(-1409579600, 1409549428, key),
      autodiscoveryError)
  }


  /**
   * ProcessCanceledException is tested before the general ControlFlowException branch so it gets
   * its own message. Neither of these is logged with its stack trace; every other throwable is.
   */
  private fun logStartupException(t: Throwable) {
    val key = 130301879526397L.toInt()
    if (t is ProcessCanceledException) {
      logger.error(decryptString(1161707484, 1161718176, key))
    }
    else if (t is ControlFlowException) {
      logger.error(decryptString(1161707487, -1161705588, key))
    }
    else {
      logger.error(decryptString(1161707486, -1161693893, key), t)
    }
  }

  /**
   * The message joins e.message and the full stack trace between table strings and is printed to
   * stderr between two lines. Exit code 3 with that message makes openProjectIfNeeded print it and
   * then exit the application.
   */
  private fun reportStartupException(e: Throwable): CliResult {
    val key = 50972193189561L.toInt()
    val exitMessage = decryptString(-478678371, -478687241, key) + e.message +
                      decryptString(-478678372, -478677349, key) + e.stackTraceToString()
    System.err.println(decryptString(-478678369, 478701955, key))
    System.err.println(exitMessage)
    System.err.println(decryptString(-478678370, 478695008, key))
    logStartupException(e)
    return CliResult(3, exitMessage)
  }

}
