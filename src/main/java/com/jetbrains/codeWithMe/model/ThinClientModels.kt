package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** Language plug-ins kept in step between the frontend and the backend. */
class LanguagePluginsSyncModel {
  /** Installs the plug-in with the given id on the backend; answers whether it was installed. */
  val installOnBackend = RdCall<String, Boolean>()
  /** Uninstalls the plug-in with the given id on the backend; answers whether it was uninstalled. */
  val uninstallOnBackend = RdCall<String, Boolean>()
  /** Asked by the backend: was the plug-in with the given id installed on the client. */
  val isPluginInstalledOnClient = RdCall<String, Boolean>()
}

val IProtocol.languagePluginsSyncModel: LanguagePluginsSyncModel
  get() = getOrCreateExtension(LanguagePluginsSyncModel::class.java) { LanguagePluginsSyncModel() }

/** The backend's ssh agent, forwarded to the agent of the client. */
class SshAgentProxyModel {
  val enabled = com.jetbrains.rd.util.reactive.Property(false)
  val requestIdentities = RdCall<RequestIdentitiesArg, List<SshKeyIdentity>>()
  val signRequest = RdCall<SignRequestArg, SignRequestResult>()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class.java) { SshAgentProxyModel() }

enum class FontType { UI, Editor, Monospaced }

enum class TextAntialiasing { Default, Off, Greyscale, Subpixel }

data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: TextAntialiasing,
  val fractionalMetrics: Boolean,
)

/** Advances of the ASCII characters, and of a Chinese and a Korean glyph. */
class CharacterAdvances(val bmpWidths: FloatArray, val chineseGlyphWidth: Float, val koreanGlyphWidth: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

class RemoteTextRenderingProperties(
  val uiAntiAliasing: TextAntialiasing,
  val uiFractionalMetrics: Boolean,
  val editorAntiAliasing: TextAntialiasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

class RemoteGraphicsDeviceModel(val id: String, val bounds: java.awt.Rectangle, val scale: Double)

/** A client's remote control of the host's UI: how the client renders text and which screens it has. */
class RemoteControlSession {
  val textRenderingProperties = com.jetbrains.rd.util.reactive.Property<RemoteTextRenderingProperties?>(null)
  val additionalFontMetrics = com.jetbrains.rd.util.reactive.Signal<List<FontMetrics>>()
  val graphicsDevices = com.jetbrains.rd.util.reactive.Property<List<RemoteGraphicsDeviceModel>>(emptyList())
}

/** An element of the navigation bar, by its node id on the backend. */
data class NavBarElementModel(val nodeId: Int, val text: String)

class NavigationBarModel {
  /** The elements from the selected leaf up to the root. */
  val getNavBarElements = RdCall<com.jetbrains.rd.ide.model.ActionTimestampSetModel, List<NavBarElementModel>>()
  /** The children of the node with the given id. */
  val getChildren = RdCall<Int, List<NavBarElementModel>>()
}

val IProtocol.navigationBarModel: NavigationBarModel
  get() = getOrCreateExtension(NavigationBarModel::class.java) { NavigationBarModel() }

/** Fingerprints of the backend's files, by path, for problem reports. */
class FingerprintsData(val fingerprints: Map<String, String>)

/** The connection's part of the session model: whether the backend is connected, as the wire says. */
class CodeWithMeConnectionExtModel {
  val connected = com.jetbrains.rd.util.reactive.Property(false)
}

class CodeWithMeDiagnosticsModel {
  val getFingerprints = RdCall<Unit, FingerprintsData>()
}

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
