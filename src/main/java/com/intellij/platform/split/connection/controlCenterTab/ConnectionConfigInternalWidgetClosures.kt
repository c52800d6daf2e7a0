package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.util.application
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import kotlinx.coroutines.CoroutineScope

/** A ping delay may be left empty (no delay); otherwise it must be a whole non-negative number. */
internal class ConnectionConfigInternalWidgetTabCreatePingRowClosure4x1(private val tab: ConnectionConfigInternalWidgetTab) : (String) -> ValidationCheckResult {
  override fun invoke(value: String): ValidationCheckResult =
    if (value.isEmpty()) ValidationCheckResult(state = ValidationStates.validationPassed) else tab.intValueTextBoxValidationRule(value)
}

internal class ConnectionConfigInternalWidgetTabAddConnectionConfigPropertyClosure2x1(private val tab: ConnectionConfigInternalWidgetTab) : (String) -> ValidationCheckResult {
  override fun invoke(value: String): ValidationCheckResult = tab.intValueTextBoxValidationRule(value)
}

/** Shows the current session's traffic rates, received and sent. */
internal class ConnectionConfigInternalWidgetModelStartWireStatsUpdaterClosure1x1(private val model: ConnectionConfigInternalWidgetModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val entry = model.getWireStorage().findEntry(ClientSessionsUtil.getCurrentSession(application).clientId) ?: return
    val traffic = entry.transport().traffic
    traffic.updateRates()
    model.transportSpeedStateProperty.set("${traffic.receiveRate} / ${traffic.sendRate}")
  }
}
