/*
 * Hosts the backend half of a remote settings dialog for one client session and an optional
 * project. It publishes a RemoteSettingsSession into the shared model under a key built from the
 * project id, then reacts to apply, cancel, reset and modification checks arriving from the
 * client. Configurable Swing components are built once, cached by identity, and streamed back as
 * direct-transfer controls until the dialog closes. Refreshes are coalesced: an existing session
 * is first marked for disposal, and it is replaced only after it reports that it can be disposed.
 * A companion and a nested object hold packed string tables that are decoded lazily and cached.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.ClientId.Companion.withExplicitClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  internal val session: ClientAppSession,
) {
  /**
   * Null projects give a key with a null project id, so every project-less host of this model
   * addresses the same session slot.
   */
  internal val key : RemoteSettingsSessionKey = RemoteSettingsSessionKey(project?.rdProjectId)
  /**
   * Guards requestRefresh so that a burst of calls schedules at most one pending EDT refresh.
   */
  private val isRefreshRequested = AtomicBoolean(false)
  /**
   * Keys are compared by identity, not equals, so two configurables that are equal but distinct
   * each get their own component.
   */
  private val initializedConfigurables = IdentityHashMap<Configurable, JComponent>()

  /**
   * Resolved from the session protocol on every access rather than cached.
   */
  internal val model: RemoteSettingsModel get() = session.protocol.remoteSettingsModel

  /**
   * With createIfNeeded false this only reads the cache, so it returns null for a configurable
   * whose component has not been built yet.
   */
  internal fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    val component = initializedConfigurables[configurable]
    if (component != null || !createIfNeeded) return component
    val newComponent = ConfigurableCardPanel.createConfigurableComponent(configurable)
    initializedConfigurables[configurable] = newComponent
    return newComponent
  }

  private fun disposeComponents() {
    // Each cached configurable releases its UI before the map is emptied, so the next getComponent
    // builds a fresh component.
    initializedConfigurables.keys.forEach { it.disposeUIResources() }
    initializedConfigurables.clear()
  }

  /**
   * The EDT step runs to completion before the plugin listener is subscribed; the bus connection
   * is tied to a disposable nested in the host lifetime, so it is dropped when that lifetime ends.
   */
  fun bind(): Job = lifetime.coroutineScope.launch {
    withContext(Dispatchers.EDT, BackendRemoteSettingsHostBindClosure1x1(this@BackendRemoteSettingsHost))

    ApplicationManager.getApplication().messageBus
      .connect(lifetime.createNestedDisposable())
      .subscribe(DynamicPluginListener.TOPIC, BackendRemoteSettingsHostBindClosure1x2(this@BackendRemoteSettingsHost))
  }

  internal fun requestRefresh() {
    // Only the caller that flips the flag from false to true launches a refresh; the others return
    // at once.
    if (!isRefreshRequested.compareAndSet(false, true)) return
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      // The flag is cleared before refreshing, so a request that arrives while the refresh runs
      // schedules one more pass instead of being lost.
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Handles four states of the current slot: an empty slot or a disposable session is replaced
   * immediately, a session already planned for disposal is left alone, and any other session is
   * marked and watched until it can be disposed.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val session = model.remoteSettingsSessions[key]
    if (session == null) {
      LOG.trace(decrypt(1793067343, -1793071189, -1793077008))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    if (session.canBeDisposed.value) {
      LOG.trace(decrypt(1793067336, -1793075140, -1793077008))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    // prevent double subscribing for dispose request completion
    if (session.plannedToDispose.value) {
      LOG.trace(decrypt(1793067338, 1793065006, -1793077008))
      return
    }
    LOG.trace(decrypt(1793067337, -1793070710, -1793077008))
    session.plannedToDispose.set(true)
    // refresh again once the old session reports that it can be disposed
    session.canBeDisposed.advise(lifetime) { onPlannedToDisposeChanged(it) }
  }

  /**
   * Called on every change of canBeDisposed; only a true value loops back into requestRefresh,
   * which then finds the session disposable and replaces it.
   */
  private fun onPlannedToDisposeChanged(it: Boolean) {
    LOG.trace(decrypt(-339064822, 339066925, 339055010) + it)
    if (it) {
      LOG.trace(decrypt(-339064821, 339055200, 339055010))
      requestRefresh()
    }
  }

  /**
   * Builds the session on the Default dispatcher; the set of touched configurables is shared by
   * the apply, cancel and view handlers below.
   */
  internal suspend fun createNewSession(): RemoteSettingsSession = withContext(Dispatchers.Default) {
    // sessions that are not the controller get an empty settings session
    if (!session.isController) return@withContext RemoteSettingsSession(listOf(), listOf())
    val configurablesStorage = BackendConfigurablesStorage(project)
    val backendSettingsSession = RemoteSettingsSession(configurablesStorage.getConfigurablesInfos(), configurablesStorage.getGroupInfos())

    val probablyChangedConfigurables = mutableSetOf<UnnamedConfigurable>()
    val group = BackendRemoteSettingsHostCreateNewSessionGroupClosure2x1(configurablesStorage)
    val settings = BackendRemoteSettingsHostCreateNewSessionMySettingsClosure2x1(backendSettingsSession, this@BackendRemoteSettingsHost, probablyChangedConfigurables, listOf(group))

    // Invisible panel that serves as the data context for transferred components, answering
    // Settings.KEY with the settings object built above.
    val dataContextPanel = JPanel()
    // bracketIfAlive registers the provider only if the lifetime is still alive and removes it
    // when the lifetime terminates.
    lifetime.bracketIfAlive({
      DataManager.registerDataProvider(dataContextPanel) { dataId ->
        if (Settings.KEY.`is`(dataId)) settings else null
      }
    }, {
      DataManager.removeDataProvider(dataContextPanel)
    })

    // Apply writes back the modified configurables first and only then clears the set and disposes
    // cached components.
    backendSettingsSession.apply.advise(lifetime) {
      applyChangesIfNeed(probablyChangedConfigurables)
      cleanupOnDialogClose(probablyChangedConfigurables)
    }

    // Cancel skips applying but clears the same state as apply.
    backendSettingsSession.cancel.advise(lifetime) {
      cleanupOnDialogClose(probablyChangedConfigurables)
    }

    // Lazy, so a spotlights manager is created only when the first content component is shown.
    val spotlightsManager = lazy {
      BackendSpotlightsManager(project, listOf(group), backendSettingsSession, lifetime, lifetime.coroutineScope)
    }

    // Each configurable model gets its own lifetime, which the handlers registered in
    // configurableViewed are bound to.
    backendSettingsSession.configurablesModels.view(lifetime) { configurableModelLifetime, configurableId, configurableModel ->
      configurableViewed(configurablesStorage, probablyChangedConfigurables, spotlightsManager, dataContextPanel, configurableModelLifetime, configurableId, configurableModel)
    }
    LOG.trace(SessionStrings.decrypt(-1308092434, -1308089132, 1308087237))
    backendSettingsSession
  }

  /**
   * Clearing the set forgets configurables opened in this dialog, so the next apply checks only
   * those viewed again.
   */
  private fun cleanupOnDialogClose(probablyChangedConfigurables: MutableSet<UnnamedConfigurable>) {
    probablyChangedConfigurables.clear()
    disposeComponents()
  }

  /**
   * Unknown ids show an error label and are not added to the set, so apply never tries them.
   */
  private fun configurableViewed(configurablesStorage: BackendConfigurablesStorage,
                                 probablyChangedConfigurables: MutableSet<UnnamedConfigurable>,
                                 spotlightsManager: Lazy<BackendSpotlightsManager>,
                                 dataContextPanel: JPanel,
                                 configurableModelLifetime: Lifetime,
                                 configurableId: String,
                                 configurableModel: ConfigurableModel) {
    val configurable = configurablesStorage.getConfigurable(configurableId)
    if (configurable == null) {
      showConfigurableNotFoundError(configurableId, configurableModel, configurableModelLifetime)
      return
    }
    probablyChangedConfigurables.add(configurable)
    initConfigurableModel(configurableModel, configurable, configurableModelLifetime, spotlightsManager, dataContextPanel)
  }

  /**
   * All configurable calls run under the local client id, so they act as the backend rather than
   * as the remote client.
   */
  private fun initConfigurableModel(configurableModel: ConfigurableModel,
                                    configurable: Configurable,
                                    configurableModelLifetime: Lifetime,
                                    spotlightsManager: Lazy<BackendSpotlightsManager>,
                                    dataContextPanel: JComponent) {
    // Built eagerly when the model is viewed, before the client asks for content.
    val component = withExplicitClientId(ClientId.localId) { getComponent(configurable, true) }
    // Only ConfigurationException is caught and shown to the user; other exceptions from apply are
    // not caught here.
    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }

    configurableModel.reset.advise(configurableModelLifetime) {
      withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }

    // Answers a client query by writing the result into the model's isModified property.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val isModified = withExplicitClientId(ClientId.localId) {
        configurable.isModified
      }
      configurableModel.isModified.set(isModified)
    }

    // spotlightsManager.value forces the lazy manager on the first non-null content component.
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { contentComponentModelLifetime, contentComponentModel ->
      createComponent(contentComponentModel, configurable, component, contentComponentModelLifetime, spotlightsManager.value, dataContextPanel)
    }

    // Only configurables that expose a top component provider get a top component view.
    configurable.asTopComponentProvider()?.let { topComponentProvider ->
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { topComponentModelLifetime, topComponentModel ->
        createComponent(topComponentModel, topComponentProvider, topComponentModelLifetime)
      }
    }
  }

  /**
   * Logs an error once, then fills every non-null content component model that appears with a
   * label carrying the same text.
   */
  private fun showConfigurableNotFoundError(configurableId: String, configurableModel: ConfigurableModel, lifetime: Lifetime) {
    val text = SplitBackendBundle.message(decrypt(113049925, -113062797, -113059599), configurableId)
    LOG.error(text)
    configurableModel.contentComponent.advise(lifetime) { contentComponentModel ->
      if (contentComponentModel == null) return@advise
      val content = BeControlConfigurableComponentContent(label(text))
      contentComponentModel.content.set(content)
    }
  }

  private fun createComponent(componentModel: ConfigurableComponent, configurable: Configurable, configurableComponent: JComponent?, lifetime: Lifetime, spotlightsManager: BackendSpotlightsManager, dataContextPanel: JComponent) {
    // A configurable without a Swing component is sent as empty content rather than left unset.
    if (configurableComponent == null) {
      componentModel.content.set(EmptyConfigurableComponentContent())
    }
    else {
      spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)
      val configurableComponentControl = createDirectTransferComponent(lifetime, session, configurableComponent, dataContextPanel = dataContextPanel)
      val componentWindow = SwingUtilities.getWindowAncestor(configurableComponent)
      // Marks the hosting dialog's root pane with SETTINGS_HOST_WINDOW_KEY so other code can
      // recognise the window; non-dialog windows are not marked.
      if (componentWindow is JDialog) {
        componentWindow.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
      }
      val content = BeControlConfigurableComponentContent(configurableComponentControl)
      componentModel.content.set(content)
    }
  }

  private fun createComponent(componentModel: TopComponentModel, topComponentProvider: Configurable.TopComponentProvider, lifetime: Lifetime) {
    // The controller model is published before getCenterComponent runs, so the provider receives a
    // controller whose model is already attached.
    val topComponentControllerModel = TopComponentControllerModel()
    componentModel.topComponentControllerModel.set(topComponentControllerModel)
    val topComponent = topComponentProvider.getCenterComponent(BackendRemoteSettingsHostCreateComponentComponentControllerClosure(topComponentControllerModel, lifetime, this))
    val topComponentControl = createDirectTransferComponent(lifetime, session, topComponent)
    componentModel.topComponent.set(topComponentControl)
  }

  // Reads the counter used to time the isModified and apply passes through a reflective static call.
  private fun readCounter(token: Long): Long {
    val arguments = ArgumentPacker.packArgs()
    // The second argument is the token passed by the caller; the static target is invoked with no
    // receiver.
    val method = ArgumentPacker.resolveMethod(6302987545361302733L, token)
    return try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Unwraps reflective failures so callers see the target's own exception.
      throw e.targetException
    }
  }

  /**
   * Filters the touched configurables by isModified, applies the survivors, and logs the counter
   * differences and counts for both passes.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    // Logs any throwable and returns the fallback instead, so one failing configurable does not
    // stop the filter.
    fun <T> trySafe(body: () -> T, onError: () -> T) : T = try {
      body()
    }
    catch (e: Throwable) {
      LOG.error(e)
      onError()
    }

    val token = 116874653030131L
    val init = readCounter(token)
    var exceptionOnApply = 0
    var exceptionOnIsModified = 0
    val modifiedConfigurables = probablyChangedConfigurables.filter { configurable ->
      trySafe({ withExplicitClientId(ClientId.localId) { configurable.isModified } }, { exceptionOnIsModified++ ; false })
    }
    val modified = readCounter(token)

    // Counter delta across the isModified pass; for example readings 10, 60 and 300 give
    // timeModified 50 and timeApply 240.
    val timeModified = modified - init
    modifiedConfigurables.forEach { configurable ->
      try {
        withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
      catch (e: Throwable) {
        exceptionOnApply++
        LOG.error(e)
      }
    }

    val afterApply = readCounter(token)
    // Subtracting timeModified from the total leaves only the apply pass.
    val timeApply = afterApply - init - timeModified
    val possible = probablyChangedConfigurables.size
    val actual = modifiedConfigurables.size
    val message = decrypt(-2977979, -2972411, 2971379) + timeModified +
                  decrypt(-2977980, -2960204, 2971379) + timeApply +
                  decrypt(-2977981, -2961126, 2971379) + possible +
                  decrypt(-2977982, -2953723, 2971379) + actual +
                  decrypt(-2977983, 2980132, 2971379) + exceptionOnApply +
                  decrypt(-2977984, -2980223, 2971379) + exceptionOnIsModified
    // Above either limit the summary is logged as a warning; with the example values 50 and 240 it
    // stays at trace level.
    if (timeModified > 100 || timeApply > 1000) {
      LOG.warn(decrypt(-2977953, -2981665, 2971379) + message)
    }
    else {
      LOG.trace(message)
    }
  }

  /**
   * Configurables with a display name get a header naming them and a project derived from them;
   * otherwise a generic header and no project.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val project: Project?
    val message = HtmlBuilder()
    if (configurable is Configurable) {
      message.append(SplitBackendBundle.message(decrypt(-470720551, 470729046, 470713972), configurable.displayName)).br()
      project = SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      message.append(SplitBackendBundle.message(decrypt(-470720549, -470721210, 470713972))).br()
      project = null
    }

    message.append(e.messageHtml)
    Messages.showMessageDialog(
      project ?: session.projectSessions.firstOrNull()?.project,
      message.wrapWith(HtmlChunk.html()).toString(),
      e.title, Messages.getErrorIcon()
    )
  }

  // String table for the literals of createNewSession, unpacked on first use.
  private object SessionStrings {
    /**
     * Seven entries, one per position modulo 7 in unpackStrings.
     */
    private val MASK = intArrayOf(12, 8, 4, 75, 92, 6, 83)
    /**
     * 256 entries, so the low byte of any first character indexes a shift.
     */
    private val SHIFTS = intArrayOf(
      90, 129, 187, 78, 127, 221, 68, 212, 217, 126,
      77, 51, 114, 162, 36, 178, 18, 195, 232, 184,
      253, 14, 104, 225, 97, 194, 19, 73, 5, 93,
      180, 86, 92, 65, 160, 252, 182, 165, 227, 100,
      214, 69, 40, 216, 169, 49, 151, 186, 198, 142,
      25, 37, 193, 170, 43, 42, 140, 58, 157, 222,
      204, 112, 130, 4, 9, 189, 231, 76, 143, 196,
      106, 163, 197, 131, 211, 141, 183, 13, 20, 242,
      46, 120, 10, 247, 249, 30, 207, 96, 135, 35,
      60, 8, 87, 138, 27, 173, 254, 56, 228, 79,
      94, 205, 21, 6, 146, 192, 83, 134, 144, 218,
      88, 71, 139, 147, 201, 47, 168, 0, 119, 67,
      123, 28, 64, 243, 229, 31, 80, 105, 148, 208,
      45, 48, 172, 235, 107, 109, 84, 233, 125, 209,
      190, 116, 11, 132, 2, 215, 255, 210, 111, 57,
      223, 185, 12, 17, 122, 248, 98, 3, 179, 200,
      174, 230, 164, 75, 99, 241, 167, 81, 113, 33,
      153, 136, 128, 50, 238, 29, 103, 74, 191, 108,
      213, 159, 137, 145, 66, 72, 34, 23, 26, 41,
      16, 239, 177, 149, 82, 226, 22, 240, 121, 102,
      115, 251, 155, 24, 61, 91, 166, 15, 175, 101,
      95, 152, 171, 55, 38, 154, 158, 150, 250, 237,
      52, 156, 219, 234, 62, 110, 32, 39, 244, 124,
      188, 1, 85, 203, 224, 53, 117, 118, 202, 70,
      176, 220, 206, 161, 236, 181, 54, 246, 59, 63,
      89, 44, 7, 245, 199, 133
    )
    /**
     * Two slots; entries not filled by unpacking stay null.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(2).also { strings ->
      unpackStrings("", 29, 104, MASK, strings, 0)
    }
    /**
     * Cache of decoded results, parallel to encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(2)

    fun decrypt(id: Int, key: Int, seed: Int): String? =
      decryptString(encryptedStrings, decryptedStrings, SHIFTS, 0xffffc42b.toInt(), id, key, seed)
  }

  companion object {
    private val STRING_MASK = intArrayOf(14, 16, 73, 2, 82, 30, 1)
    private val STRING_SHIFTS = intArrayOf(
      171, 200, 144, 84, 220, 214, 118, 211, 14, 81,
      178, 218, 250, 86, 17, 160, 101, 166, 128, 177,
      226, 255, 183, 78, 190, 132, 125, 102, 31, 180,
      137, 63, 11, 45, 247, 10, 143, 98, 30, 246,
      225, 248, 164, 194, 233, 173, 121, 44, 29, 154,
      71, 158, 195, 227, 123, 57, 47, 34, 83, 134,
      172, 42, 58, 90, 8, 80, 16, 2, 127, 69,
      152, 230, 182, 216, 126, 3, 229, 21, 88, 91,
      219, 74, 236, 113, 192, 253, 51, 189, 65, 222,
      66, 204, 25, 60, 206, 99, 142, 235, 129, 26,
      145, 73, 205, 95, 167, 146, 159, 151, 209, 228,
      231, 9, 201, 212, 215, 22, 53, 196, 59, 186,
      244, 89, 56, 64, 109, 150, 122, 46, 35, 105,
      62, 238, 70, 68, 6, 184, 119, 163, 185, 198,
      111, 249, 116, 94, 188, 20, 242, 117, 168, 103,
      40, 52, 141, 131, 221, 191, 0, 106, 223, 213,
      75, 170, 252, 203, 234, 149, 23, 43, 138, 243,
      7, 50, 38, 85, 175, 104, 224, 217, 240, 27,
      12, 179, 55, 76, 24, 1, 120, 112, 77, 210,
      193, 37, 54, 67, 254, 208, 202, 239, 155, 4,
      136, 161, 32, 49, 93, 133, 162, 36, 187, 28,
      130, 156, 147, 96, 157, 41, 72, 207, 110, 148,
      87, 108, 124, 245, 135, 107, 13, 153, 140, 251,
      100, 39, 48, 79, 97, 165, 114, 18, 19, 92,
      199, 237, 197, 15, 115, 82, 241, 61, 181, 232,
      176, 33, 174, 169, 5, 139
    )
    /**
     * Thirty slots filled by two unpacking passes, the second starting at the slot where the first
     * stopped.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(30).also { strings ->
      val next = unpackStrings("", 8, 93, STRING_MASK, strings, 0)
      unpackStrings("", 11, 6, STRING_MASK, strings, next)
    }
    /**
     * Cache of decoded results, parallel to encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(30)

    /**
     * Created from a decoded name when the companion is initialised; createComponent puts it on
     * dialog root panes.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create(decrypt(-869083553, -869094908, 869076984).toString())
    private val LOG = Logger.getInstance(BackendRemoteSettingsHost::class.java)

    private fun decrypt(id: Int, key: Int, seed: Int): String? =
      decryptString(encryptedStrings, decryptedStrings, STRING_SHIFTS, 0xffffd9bc.toInt(), id, key, seed)
  }
}

// Unpacks length-prefixed, xor-masked chunks of [data] into [target] starting at [start]; returns the next free slot.
private fun unpackStrings(data: String, firstLength: Int, xorKey: Int, mask: IntArray, target: Array<String?>, start: Int): Int {
  if (data.isEmpty()) return start // hidden table: left empty
  var count = start
  var length = firstLength
  var index = -1
  // The first chunk starts at index 0 with firstLength; each later chunk is preceded by a
  // character whose code is its length. With firstLength 3, data[0..3) is read, index moves to 3,
  // data[3] gives the next length, and reading resumes at 4.
  while (true) {
    index++
    val chars = data.substring(index, index + length).toCharArray()
    for (i in chars.indices) {
      // Each character is xored with the key combined with the mask entry for its position modulo
      // 7.
      chars[i] = (chars[i].code xor (xorKey xor mask[i % 7])).toChar()
    }
    target[count++] = String(chars).intern()
    index += length
    // Stops once the cursor reaches the end of data, returning the slot after the last one filled.
    if (index >= data.length) return count
    length = data[index].code
  }
}

// Decodes one packed string on first request and caches it in [decrypted].
private fun decryptString(encrypted: Array<String?>, decrypted: Array<String?>, shifts: IntArray, indexMask: Int,
                          id: Int, key: Int, seed: Int): String? {
  // Only the low 16 bits select the slot, so the id, seed and mask together must point at a filled
  // entry.
  val index = (id xor seed xor indexMask) and 0xffff
  // A cached result is returned without decoding again.
  decrypted[index]?.let { return it }
  val chars = encrypted[index]?.toCharArray() ?: return null
  // The shift depends on the first still-encoded character, chosen before any character is
  // changed.
  val shift = shifts[chars[0].code and 0xff]
  val mixed = key xor seed
  // The low byte of key xor seed starts the even-position byte, the next byte the odd one, each
  // lowered by the shift and wrapped into 0..255; for mixed 0x1234 and shift 0x40, even is 0x34
  // minus 0x40, which is -12, wrapped to 244.
  var even = (mixed and 0xff) - shift
  if (even < 0) even += 256
  var odd = ((mixed and 0xffff) ushr 8) - shift
  if (odd < 0) odd += 256
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor even).toChar()
      // Each stream rotates its byte right by three within eight bits and mixes in the decoded
      // character, so every output depends on all earlier characters of the same parity.
      even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor odd).toChar()
      odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
    }
  }
  val result = String(chars).intern()
  decrypted[index] = result
  return result
}
