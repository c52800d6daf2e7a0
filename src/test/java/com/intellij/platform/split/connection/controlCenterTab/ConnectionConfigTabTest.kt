package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.platform.split.connection.settings.transport.TransportSettings
import com.intellij.platform.split.connection.wire.storage.model.WireDecorator
import com.intellij.platform.split.connection.wire.storage.model.WireEntry
import com.intellij.platform.split.connection.wire.storage.model.WireStorage
import com.intellij.util.application
import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeMargined
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeSized
import com.jetbrains.ide.model.uiautomation.BeSpanGrid
import com.jetbrains.ide.model.uiautomation.BeStyled
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class ConnectionConfigTabTest {
  private val lifetime = LifetimeDefinition()
  private lateinit var launcher: Launcher
  private val wire = WireEntry().also { it.transport().channel().decorate(WireDecorator()) }
  private val wireDelay get() = wire.transport().channel().decorator()!!.session().delay.value

  @BeforeEach
  fun load(@TempDir projectDir: Path) {
    launcher = Launcher().also { it.load(projectDir) }
    application.getService(WireStorage::class.java).register(ClientSessionsUtil.getCurrentSession(application).clientId, wire)
  }

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private fun BeControl.all(): Sequence<BeControl> = sequenceOf(this) + when (this) {
    is BeScrollablePanel -> content.all()
    is BeGrid -> items.value.asSequence().flatMap { it.all() }
    is BeSpanGrid -> rows.value.asSequence().flatten().flatMap { it.control.all() }
    is BeCollapsiblePanel -> content.all()
    is BeMargined -> control.all()
    is BeStyled -> control.all()
    is BeSized -> control.all()
    else -> emptySequence()
  }

  private fun tab() = ConnectionConfigInternalWidgetCustomizationSingleSide.EP_NAME.extensionList.last()

  @Test
  fun `the registered tab switches the settings on and applies half the ping delay to the wire`() {
    val tab = tab()
    assertTrue(tab.isAvailable(launcher.project))
    val controls = tab.getControl(lifetime, launcher.project).all().toList()
    val service = application.getService(ConnectionConfigurationWidgetService::class.java)
    val pingDelay = controls.filterIsInstance<BeTextBox>().first()

    pingDelay.text.set("100")
    assertEquals(Duration.ZERO, wireDelay) // off: nothing is applied

    controls.filterIsInstance<BeCheckbox>().single().checked.set(true)
    assertTrue(service.isEnabled)
    pingDelay.text.set("300")
    assertEquals(150.milliseconds, wireDelay)
    assertEquals(300L, service.state.delayPingDirect.value)

    // switching off takes the delay back from the wires
    controls.filterIsInstance<BeCheckbox>().single().checked.set(false)
    assertEquals(Duration.ZERO, wireDelay)
  }

  @Test
  fun `after the wire is dropped the open tab still switches the settings on`() {
    val controls = tab().getControl(lifetime, launcher.project).all().toList()
    controls.filterIsInstance<BeButton>().last().click()
    controls.filterIsInstance<BeCheckbox>().single().checked.set(true)
    assertTrue(application.getService(ConnectionConfigurationWidgetService::class.java).isEnabled)
  }

  @Test
  fun `the reset link restores the defaults and number fields reject what is not a non-negative number`() {
    val controls = tab().getControl(lifetime, launcher.project).all().toList()
    controls.filterIsInstance<BeCheckbox>().single().checked.set(true)
    val boxes = controls.filterIsInstance<BeTextBox>()
    val results = boxes.map { box -> ArrayList<ValidationResult>().also { list -> box.validationResult.advise(lifetime) { list.add(it) } } }

    boxes[0].text.set("")
    boxes[2].text.set("-5")
    boxes[2].text.set("x")
    boxes[2].text.set("7")
    assertEquals(ValidationStates.validationPassed, results[0].last().state)
    assertEquals(listOf(ValidationStates.validationError, ValidationStates.validationError, ValidationStates.validationPassed), results[2].map { it.state })

    assertEquals(7.milliseconds, TransportSettings.instance.connectionIdleTimeout().toKotlinDuration())

    val reset = controls.filterIsInstance<BeLink>().single()
    assertEquals(ControlVisibility.Visible, reset.visible.value)
    reset.click()
    assertEquals(60.seconds, TransportSettings.instance.connectionIdleTimeout().toKotlinDuration())
    assertEquals(60_000L, application.getService(ConnectionConfigurationWidgetService::class.java).state.connectionIdleTimeout.value)
  }
}
