/*
 * Connects a settings page whose UI is built on a remote host to the local settings editor.
 * createComponent returns a loading panel and registers a ConfigurableModel in the settings
 * session. requestContent and requestTopComponent then hand local component models to that model
 * and show the views once the remote side fills them. The remote top-component controller is
 * linked only after both the local controller from getCenterComponent and the remote controller
 * model are known. All subscriptions share one lifetime, which disposeUIResources ends, and
 * isModified, apply and reset only forward to model signals after createComponent has run.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import org.jetbrains.annotations.Contract

/**
 * Most interface answers (parent id, weight, project level, cast check, top-component
 * availability) are read straight from configurableInfo. id and parent id can be replaced
 * afterwards through overrideId and overrideParentId.
 */
internal open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable,
    Weighted,
    Configurable.TopComponentProvider,
    Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    Configurable.NoScroll,
    Configurable.NoMargin,
    Configurable.ClassCastChecker,
    SearchableConfigurable,
    RemoteConfigurableMarker {
  /**
   * Nested lifetime obtained from the settings manager instance. disposeUIResources terminates it
   * explicitly.
   */
  private val mySwingComponentLifetimeDefinition: LifetimeDefinition =
    ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  /**
   * Every advise, view, disposable and session registration in this class is scoped to this
   * lifetime, so its termination tears all of them down together.
   */
  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Null until createComponent runs. requestContent and requestTopComponent throw
   * IllegalStateException while it is null.
   */
  private var myConfigurableModel: ConfigurableModel? = null

  private var myLoadingPanel: JBLoadingPanel? = null
  /**
   * The view currently shown inside the loading panel. isLoadingPanelVisible is set outside this
   * class, and while it is true disposeContentComponentIfPossible keeps the content.
   */
  internal var myLoadingPanelContent: JComponent? = null
  internal var isLoadingPanelVisible: Boolean = false

  internal var myTopComponent: JComponent? = null
  /**
   * Created lazily and only when configurableInfo marks this page as a top component provider.
   * Otherwise it stays null, and getCenterComponent throws.
   */
  private val myTopComponentPanel: JPanel? by lazy { if (isAvailable()) JPanel(BorderLayout()) else null }
  /**
   * Toggled by the ancestor listener added in createComponent. While it is true,
   * disposeTopComponentIfPossible keeps the top component.
   */
  private var isTopComponentPanelVisible: Boolean = false

  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Prevents subscribing the same local controller twice. It is cleared on lifetime termination
   * and on top-component disposal, so a fresh remote controller model can be linked later.
   */
  private var isRemoteTopComponentControllerLinked: Boolean = false

  /**
   * When set, these values take precedence over configurableInfo. The session registration in
   * createComponent still uses configurableInfo.id.
   */
  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  /**
   * Shared cache of views for this configurable's project. Views put there in the request methods
   * are removed when the lifetime ends.
   */
  internal val directTransferComponentsCache =
    ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())

  private var markerText: String? = null

  init {
    // Removes both views from the shared cache so it does not keep views of a torn-down page, and
    // allows relinking later.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(237690456, -237685457, 14079140487705L.toInt()) + id)

      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }

      isRemoteTopComponentControllerLinked = false
    }
  }

  override val id: String
    get() = overriddenId ?: configurableInfo.id

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  /**
   * A non-null child is wrapped together with this configurable in a composite wrapper. A null
   * child returns this configurable unchanged.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    return if (configurable != null) ThinClientCompositeConfigurableWrapper(this, configurable) else this
  }

  override fun createComponent(): JComponent? {
    // Create loading panel.

    IPermittedModalities
      .getInstance()
      .allowPumpProtocolUnderCurrentModality()

    // The panel's disposable is nested in the Swing lifetime, so the panel is disposed when
    // disposeUIResources terminates it.
    val panel = JBLoadingPanel(
      BorderLayout(),
      mySwingComponentLifetime.createNestedDisposable(),
    )
    panel.name = decryptString(-370761132, -370750200, 112961564089887L.toInt())
    myLoadingPanel = panel
    // Loading stays visible until setLoadedContent stops it.
    panel.startLoading()

    panel.addAncestorListener(ThinClientRemoteConfigurableCreateComponentClosure(this))

    // Configure top component panel.

    if (isAvailable()) {
      // Tracks whether the top component panel is attached to a shown hierarchy, which gates
      // disposeTopComponentIfPossible.
      myTopComponentPanel?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // Create the remote configurable component model.

    val model = ConfigurableModel(configurableInfo.id)

    // Each change of the remote modified flag asks the settings editor, through the
    // ExternalUpdateRequest topic, to query this configurable again.
    model.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus
        .syncPublisher(ExternalUpdateRequest.TOPIC)
        .requestUpdate(this)
    }

    myConfigurableModel = model
    // Registers the model under the remote id for the lifetime only, so the entry leaves the
    // session map when the lifetime ends.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, model)

    return panel
  }

  // Asks the remote side for the content component once and shows it when it arrives.
  internal fun requestContent() {
    // Precondition: createComponent must have run first.
    val model = myConfigurableModel ?: throw IllegalStateException()

    // A non-null value means a request is already pending or answered.
    // disposeContentComponentIfPossible resets it to null, so a later call asks again.
    if (model.contentComponent.value != null) {
      return
    }

    val localContentComponent = ConfigurableComponent()

    // Only the first content value is handled. A control becomes its view, an empty content
    // becomes the local default panel, and any other type throws.
    localContentComponent.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
      val key = 101520779377814L.toInt()
      val content = when (contentModel) {
        is BeControlConfigurableComponentContent -> contentModel.control.getView(mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> throw IllegalStateException(decryptString(637386954, 637392061, key) + contentModel.javaClass)
      }

      LOG.trace(decryptString(637386955, 637379108, key) + id)
      // The new view is placed first in the shared cache along with a closure bound to this
      // configurable.
      directTransferComponentsCache.putAsFirst(content, ThinClientRemoteConfigurableRequestContentClosure1x1(this))

      val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
      loadingPanel.setLoadedContent(content)
    }

    // Setting the property hands the request to the model. The subscription above is made before
    // this, so the answer is handled whenever it arrives.
    model.contentComponent.set(localContentComponent)
  }

  // Asks the remote side for the top component once and shows it when it arrives.
  internal fun requestTopComponent() {
    // Precondition: createComponent must have run first.
    val model = myConfigurableModel ?: throw IllegalStateException()

    // Same guard as requestContent: a non-null value means the top component was already
    // requested.
    if (model.topComponentModel.value != null) {
      return
    }

    val localTopComponentModel = TopComponentModel()

    // Handles the first remote top component only. It records the view, caches it, and adds it to
    // the lazily created panel, which must exist here.
    localTopComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) {
      val key = 100758047515891L.toInt()
      val view = it.getView(mySwingComponentLifetime)
      myTopComponent = view

      LOG.trace(decryptString(-1885251416, 1885253057, key) + id)
      directTransferComponentsCache.putAsFirst(view, ThinClientRemoteConfigurableRequestTopComponentClosure1x1(this))

      val topComponentPanel = myTopComponentPanel
                              ?: throw IllegalStateException(decryptString(-1885251413, -1885262409, key))
      topComponentPanel.add(view, decryptString(-1885251404, -1885260147, key))
      topComponentPanel.revalidate()
    }

    // Stores the remote controller model. Linking happens here if getCenterComponent already ran;
    // otherwise getCenterComponent performs it later.
    localTopComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it

      tryToLinkRemoteTopComponentController()
    }

    model.topComponentModel.set(localTopComponentModel)
  }

  /**
   * Stops the spinner, records the view, and adds it to the panel.
   */
  private fun JBLoadingPanel.setLoadedContent(component: JComponent) {
    stopLoading()
    myLoadingPanelContent = component
    add(component, decryptString(763057467, -763066442, 17249351723379L.toInt()))
    component.revalidate()
  }

  /**
   * Removes the current view from the content panel and restarts the spinner, so a later
   * requestContent shows loading again.
   */
  private fun JBLoadingPanel.removeLoadedContent() {
    myLoadingPanelContent?.let { component -> myLoadingPanel?.contentPanel?.remove(component) }
    myLoadingPanelContent = null

    startLoading()
  }

  /**
   * With no children, the result is a centered message with an 800x600 preferred size and no
   * scrolling. With children, it is a header (description, else displayName) plus one link per
   * ConfigurableChild, wrapped in a scroll pane with horizontal scrolling turned off.
   */
  private fun createDefaultContent(): JComponent {
    val key = 108827185244525L.toInt()
    val layout = BorderLayoutPanel()
    layout.setBorder(JBUI.Borders.empty(11, 16, 16, 16))

    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val style = JLabel(IdeBundle.message(decryptString(1303893284, -1303899104, key)), SwingConstants.CENTER)
      layout.add(decryptString(1303893290, 1303886611, key), style)
      layout.setPreferredSize(JBUI.size(800, 600))
      return layout
    }

    val comment = configurableInfo.description ?: configurableInfo.displayName

    layout.addToTop(JLabel(comment))

    val linksPanel = JPanel()
    linksPanel.setLayout(BoxLayout(linksPanel, BoxLayout.Y_AXIS))
    linksPanel.add(Box.createVerticalStrut(10))

    layout.add(linksPanel, decryptString(1303893290, 1303886611, key))

    for (child in children) {
      // Entries of other types produce no link.
      if (child !is ConfigurableChild) continue

      val listener = ActionListener {
        val listenerKey = 90410475063207L.toInt()
        // The target is resolved when the link is clicked, not when it is built.
        val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(getProject(), child.id)
        if (configurable != null) {
          // The editor is found by walking up from layout at click time, so the link does nothing
          // while the panel sits outside a SettingsEditor.
          val settingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, layout)
          if (settingsEditor != null) {
            settingsEditor.select(configurable)
          }
        }
        else {
          LOG.warn(decryptString(1413495793, 1413504966, listenerKey) + child.id +
                   decryptString(1413495792, 1413511985, listenerKey))
        }
      }

      val jLink = ActionLink(child.displayName, listener)
      jLink.setBorder(JBUI.Borders.empty(1, 17, 3, 1))

      linksPanel.add(jLink)
    }

    val scrollPane = ScrollPaneFactory.createScrollPane(layout, true)
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER)

    return scrollPane
  }

  /**
   * Asks the remote side to recheck, then returns the value the model currently holds. It returns
   * false before createComponent.
   */
  override val isModified: Boolean
    get() {
      myConfigurableModel?.checkIsModified?.fire()
      return myConfigurableModel?.isModified?.value ?: false
    }

  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  /**
   * Fires reset only after remote content has arrived. Before that, the method returns without
   * doing anything.
   */
  override fun reset() {
    val model = myConfigurableModel ?: return
    model.contentComponent.value?.content?.valueOrNull ?: return
    model.reset.fire(Unit)
  }

  /**
   * Terminating the lifetime ends all subscriptions, disposes the loading panel, removes the
   * session entry and runs the cleanup from init.
   */
  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  @get:Contract(pure = true)
  override val displayName: @NlsContexts.ConfigurableName String?
    get() = configurableInfo.displayName

  override fun isAvailable(): Boolean {
    return configurableInfo.isTopComponentProvider
  }

  /**
   * Stores the editor's controller and tries to link it. It throws when this page is not a top
   * component provider, because the panel is then null.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): JComponent {
    localTopComponentController = controller

    tryToLinkRemoteTopComponentController()

    return myTopComponentPanel ?: throw IllegalStateException()
  }

  /**
   * Runs once per link cycle, and only when both sides are known. It then forwards the remote left
   * component, progress and project flags to the local controller for the lifetime.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val controller = localTopComponentController ?: return
    val model = remoteTopComponentControllerModel ?: return

    if (isRemoteTopComponentControllerLinked) return
    isRemoteTopComponentControllerLinked = true

    model.topLeftComponent.advise(mySwingComponentLifetime) {
      controller.setLeftComponent(it?.getView(mySwingComponentLifetime))
    }

    model.showProgress.advise(mySwingComponentLifetime) { controller.showProgress(it) }
    model.showProject.advise(mySwingComponentLifetime) { controller.showProject(it) }
  }

  /**
   * Keeps the content while it is cached or visible. Otherwise it removes the view, restarts
   * loading and clears the model's content component, so the next requestContent fetches it again.
   */
  internal fun disposeContentComponentIfPossible() {
    val content = myLoadingPanelContent ?: return
    if (directTransferComponentsCache.contains(content) || isLoadingPanelVisible) {
      // Content is in the direct transfer or in use, so we can't dispose it.
      return
    }

    LOG.trace(decryptString(-1315842662, 1315833671, 38099339045336L.toInt()) + id)

    myLoadingPanel?.removeLoadedContent()
    myLoadingPanelContent = null
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Keeps the top component while it is cached or its panel is shown. Otherwise it removes the
   * view, clears the model's top component model and allows the controller to be linked again.
   */
  internal fun disposeTopComponentIfPossible() {
    val component = myTopComponent ?: return
    if (directTransferComponentsCache.contains(component) || isTopComponentPanelVisible) {
      // Top component is in the direct transfer or in use, so we can't dispose it.
      return
    }

    LOG.trace(decryptString(1063409642, 1063410632, 57922992368553L.toInt()) + id)

    myTopComponent?.let { myTopComponentPanel?.remove(it) }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)

    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  /**
   * A page counts as project level when configurableInfo carries a project id. getProject resolves
   * that id to a Project.
   */
  override fun isProjectLevel(): Boolean {
    return configurableInfo.projectId != null
  }

  override fun getProject(): Project? {
    return configurableInfo.projectId?.toProject()
  }

  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  /**
   * Matches by class name: the check passes only when the requested type's name equals the class
   * name recorded in configurableInfo.
   */
  override fun <T> tryToCast(type: Class<T>): Boolean {
    return configurableInfo.className == type.name
  }

  companion object {
    private val CHUNK_KEYS = intArrayOf(50, 103, 81, 75, 87, 42, 124)

    private val STRING_KEY_TABLE = intArrayOf(
      106, 105, 231, 218, 246, 138, 0, 68, 230, 185,
      42, 69, 72, 119, 98, 110, 84, 215, 168, 52,
      36, 35, 74, 139, 173, 39, 71, 171, 165, 76,
      104, 157, 12, 118, 26, 190, 37, 214, 235, 229,
      20, 45, 143, 67, 27, 99, 223, 201, 124, 203,
      93, 95, 129, 179, 54, 1, 240, 228, 66, 102,
      15, 159, 255, 170, 47, 149, 87, 180, 41, 48,
      16, 210, 153, 252, 60, 242, 135, 115, 65, 176,
      2, 75, 51, 81, 142, 8, 96, 34, 221, 239,
      112, 14, 85, 40, 184, 199, 109, 56, 125, 227,
      205, 245, 172, 137, 132, 18, 144, 86, 206, 128,
      9, 232, 195, 222, 92, 29, 70, 117, 79, 6,
      177, 200, 147, 160, 244, 94, 189, 248, 225, 181,
      43, 97, 204, 131, 38, 90, 220, 30, 216, 141,
      103, 150, 192, 167, 236, 11, 100, 28, 193, 5,
      83, 89, 49, 46, 209, 198, 174, 55, 114, 217,
      77, 21, 146, 53, 113, 186, 123, 197, 122, 254,
      175, 169, 33, 207, 107, 243, 32, 62, 213, 238,
      219, 158, 73, 120, 108, 194, 13, 247, 22, 163,
      50, 116, 64, 24, 166, 59, 140, 19, 253, 78,
      63, 162, 80, 155, 156, 121, 196, 136, 111, 182,
      3, 91, 241, 224, 88, 250, 154, 145, 202, 234,
      188, 133, 151, 61, 7, 17, 251, 31, 4, 183,
      58, 126, 25, 208, 211, 127, 148, 23, 164, 187,
      82, 233, 152, 10, 237, 212, 57, 249, 130, 191,
      134, 178, 101, 226, 44, 161,
    )

    /**
     * encodedStrings is filled by the init block below. decodedStrings caches each result by slot,
     * so each entry is worked out at most once.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Unpacks the string table: two packed parts made of length-prefixed, XOR-masked chunks.
    init {
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var chunkLength = 15
      var offset = -1
      var chunkKey = 65
      var secondPart = false
      while (packedLength > 0) { // hidden table: left empty
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (chunkKey xor CHUNK_KEYS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < packedLength) {
          chunkLength = packed[offset].code
          continue
        }
        if (secondPart) break
        packed = ""
        packedLength = packed.length
        chunkLength = 8
        offset = -1
        chunkKey = 44
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(27)
    }

    private val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    /**
     * The slot is selector xor key xor 0x3c4e, masked to 16 bits. A cached result is returned at
     * once, and a missing entry yields null. Otherwise two rolling byte keys, derived from the low
     * and high bytes of seed xor key minus a table value picked by the first character,
     * alternately XOR the even and odd positions.
     */
    private fun decryptString(selector: Int, seed: Int, key: Int): String? {
      val slot = (selector xor key xor 0x3c4e) and 0xffff
      decodedStrings[slot]?.let { return it }

      val chars = encodedStrings[slot]?.toCharArray() ?: return null
      val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      // Wraps negative differences into the 0..255 range. The odd key is wrapped the same way.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256

      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Each key is rotated right by three bits within a byte and mixed with the character
          // just produced, so every position depends on the ones before it of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }

      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
