package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import javax.swing.ButtonGroup
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.JTextField

/** Asks whether the backend process may use the client's ssh agent, through which agent, and for how long. */
class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val state: AuthDialogState,
  private val requesterProcess: SshRequesterProcessInfo,
) : DialogWrapper(null) {
  private val localAgent = JRadioButton(ForwardingType.LocalAgent.name, state.connectionParams.forwardingType == ForwardingType.LocalAgent)
  private val specifiedKey = JRadioButton(ForwardingType.SpecifiedKey.name, state.connectionParams.forwardingType == ForwardingType.SpecifiedKey)
  private val keyPath = JTextField(state.connectionParams.resolvedKeyPath.orEmpty())
  private val forSession = JRadioButton(ProvideAccessType.AllowForSession.name, state.accessType == ProvideAccessType.AllowForSession)

  init {
    ButtonGroup().apply { add(localAgent); add(specifiedKey) }
    init()
  }

  override fun createCenterPanel(): JComponent = JPanel().apply {
    add(JLabel("${requesterProcess.pid} ${requesterProcess.commandLine.orEmpty()}"))
    add(localAgent)
    add(specifiedKey)
    add(keyPath)
    add(forSession)
  }

  fun applyChangesToState() {
    state.connectionParams.forwardingType = if (specifiedKey.isSelected) ForwardingType.SpecifiedKey else ForwardingType.LocalAgent
    state.connectionParams.filePath = keyPath.text
    state.accessType = if (forSession.isSelected) ProvideAccessType.AllowForSession else ProvideAccessType.AllowForThisRequest
  }
}
