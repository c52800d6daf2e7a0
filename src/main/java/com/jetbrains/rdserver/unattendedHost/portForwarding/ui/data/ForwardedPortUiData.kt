/*
 * Holds the reactive state for one row of the port-forwarding table and builds the controls for
 * that row. A ForwardedPort in forwardedPortProperty is copied into the name, description and
 * target-port properties by reset, which also binds later edits back to the port's presentation.
 * Socket state changes come in through updateStateDependentData and become a status. The status
 * then swaps the local-port cell between a link, an editable text box and an error label, and sets
 * the status icon and tooltip. Subclasses decide which side is the target and which is the
 * counterpart. The companion decodes the bundle keys, log text and link prefixes from packed
 * tables on first use and caches them.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.unattendedHost.controllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import org.jetbrains.annotations.Nls
import javax.swing.Icon

/**
 * Every subscription made in init, in reset and in the links built by the status handlers lives
 * under the constructor lifetime. The controls from asLineInTable live under their own lifetime. A
 * null forwardedPort describes a row that has no port yet.
 */
abstract class ForwardedPortUiData(
    val lifetime: Lifetime,
    forwardedPort: ForwardedPort? = null
) {

    /**
     * Null means the row has no port, and reset then does nothing.
     */
    val forwardedPortProperty = Property(forwardedPort)

    /**
     * Its status drives the local-port cell and its icon feeds the status column; both are wired
     * up in createLocalPortWithUrl.
     */
    val statusProperty: PortForwardingStatusProperty =
        PortForwardingStatusProperty()

    /**
     * Bound to the remote port text box and read when the local link is built. An empty string
     * means no value.
     */
    internal val remotePortValueProperty: Property<String> = Property("")

    /**
     * Shown as the link text for a forwarded port, edited in the pending text box, and overwritten
     * with the URL for exposed ports.
     */
    @Nls
    internal val localPortValueProperty: Property<String> = Property("")

    val nameProperty: IProperty<String> = Property("")

    val isReadOnlyProperty: IProperty<Boolean> = Property(false)

    val descriptionProperty: IProperty<String> = Property("")

    /**
     * Flows into the status icon's tooltip in asLineInTable. It is written by updatePortStatus and
     * updateRowAsReadonly, so the last status or read-only change decides the text.
     */
    val tooltipProperty = Property<String?>("")

    abstract val name: String

    abstract val isReadOnly: Boolean

    abstract val targetPortPrefix: String

    /**
     * reset writes the port's targetPortNumber here as text.
     */
    abstract val targetPortValueProperty: IProperty<String>

    abstract val counterpartPortPrefix: String

    /**
     * updateStateDependentData writes the assigned socket port here, for example "8081" for
     * Assigned(8081).
     */
    abstract val counterpartPortValueProperty: IProperty<String>

    abstract val portToForwardOrNull: Int?

    abstract val preferedServerSocketPortNumberOrNull: Int?

    private val myHasError: IOptProperty<Boolean> = OptProperty(false)
    /**
     * True while the latest validation result from either the remote text box or a pending local
     * text box is not validationPassed. Both boxes write the same flag, so whichever box validated
     * last decides it.
     */
    val hasError: IOptPropertyView<Boolean> get() = myHasError

    init {
        // The first notification has no previous value, so the port given to the constructor is
        // not loaded by this handler and needs an explicit reset. A switch from a port to null
        // calls reset, but reset does nothing because the current value is null.
        forwardedPortProperty.adviseWithPrev(lifetime) { previousForwardedPort, newForwardedPort ->
            // Reset only when a previous port value existed
            if (previousForwardedPort.asNullable != null) {
                reset()
            }
        }
    }

    /**
     * The counterpart port is written inside the when, before status.set runs. This means status
     * observers already see the new counterpart value. Example: Assigned with port 8081 sets the
     * counterpart to "8081" and the status to Success, and the local cell then becomes a link.
     * FailedToAssign carries its reason into Error, and NotAssigned becomes Pending.
     */
    fun updateStateDependentData(newState: ServerSocketPortState) {
        statusProperty.status.set(
            when (newState) {
                is ServerSocketPortState.Assigned -> {
                    // Counterpart port assigned
                    counterpartPortValueProperty.set(newState.port.toString())
                    PortForwardingStatus.Success
                }

                is ServerSocketPortState.FailedToAssign -> {
                    PortForwardingStatus.Error(newState.reason)
                }

                is ServerSocketPortState.NotAssigned -> PortForwardingStatus.Pending
            }
        )
    }

    /**
     * A blank local port passes. Any other input must first pass validatePortString, so "abc" or
     * an out-of-range number fails there. A port already forwarded on the frontend side fails with
     * its own message. Only an in-range port that is not yet forwarded passes.
     */
    open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult {
        return { portString ->
            val salt = 4405222289776L.toInt()
            if (portString.isBlank()) {
                ValidationCheckResult(states = ValidationStates.validationPassed)
            } else {
                val int = portString.toIntOrNull()
                val validationStatus = validatePortString(portString)
                if (validationStatus.states == ValidationStates.validationPassed) {
                    if (int == null) {
                        ValidationCheckResult(
                            SplitBackendBundle.message(
                                decryptString(-1414114230 + -(-21435).toChar().code, -1414114230 + -(-17287).toChar().code, salt)
                            ),
                            states = ValidationStates.validationError
                        )
                    } else if (isFrontendPortAlreadyForwarded(int)) {
                        ValidationCheckResult(
                            SplitBackendBundle.message(
                                decryptString(-1414114230 + -(-21436).toChar().code, -1414114230 + -(-19882).toChar().code, salt)
                            ),
                            states = ValidationStates.validationError
                        )
                    } else {
                        ValidationCheckResult(states = ValidationStates.validationPassed)
                    }
                } else {
                    validationStatus
                }
            }
        }
    }

    /**
     * Unlike the local validator, a blank value fails here, because validatePortString rejects
     * anything that toIntOrNull cannot parse. That same check guarantees that parseInt only sees
     * parseable text. Example: an in-range "8080" that is already forwarded on the backend gives
     * an error, and any other in-range number passes.
     */
    open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult {
        return { portString ->
            val salt = 36695372827877L.toInt()
            val validationStatus = validatePortString(portString)
            if (validationStatus.states == ValidationStates.validationPassed) {
                if (isBackendPortAlreadyForwarded(Integer.parseInt(portString))) {
                    ValidationCheckResult(
                        SplitBackendBundle.message(
                            decryptString(-827707050 + -(-25660).toChar().code, -827707050 + -(-27469).toChar().code, salt)
                        ),
                        states = ValidationStates.validationError
                    )
                } else {
                    ValidationCheckResult(states = ValidationStates.validationPassed)
                }
            } else {
                validationStatus
            }
        }
    }

    /**
     * Receives the shared local-port grid and remote text box built in asLineInTable. Either
     * control can therefore be placed in the target column.
     */
    abstract fun getTargetPortControl(
        localPortUrl: BeGrid,
        remotePortTextBox: BeTextBox
    ): BeControl

    /**
     * Gets the same two instances as getTargetPortControl, so one control must not end up in both
     * columns.
     */
    abstract fun getCounterpartPortControl(
        localPortUrl: BeGrid,
        remotePortTextBox: BeTextBox
    ): BeControl

    /**
     * Called on [reset]
     * For subclasses to reset state-specific data
     */
    abstract fun onReset(forwardedPort: ForwardedPort)

    // Ends the name and description handlers of the port before the last reset
    private var resetLifetime: LifetimeDefinition? = null

    /**
     * Ending the previous resetLifetime stops the old name and description handlers, so edits no
     * longer write into a port that was replaced. The new lifetime is nested in the row lifetime
     * and must exist before the update calls, which read it with !!. onReset runs last, after the
     * shared properties hold the new port's data.
     */
    fun reset() {
        forwardedPortProperty.value?.let { portToReset ->
            resetLifetime?.terminate()
            resetLifetime = lifetime.createNested()
            updateTargetPortValueProperty(portToReset)
            updateNameProperty(portToReset)
            updateDescriptionProperty(portToReset)
            onReset(portToReset)
        }
    }

    /**
     * Builds every control once, then returns them in the order of the requested columns. A null
     * column set gives an empty list, and a repeated column returns the same control instance
     * twice. The controls use the lifetime passed here, while links created later by status
     * changes use the row lifetime.
     */
    fun asLineInTable(
        lifetime: Lifetime,
        columns: Set<PortForwardingBackendControlCenterColumns>?
    ): List<BeControl> {
        val statusIcon = icon(lifetime, statusProperty.icon)
        tooltipProperty.flowInto(lifetime, statusIcon.tooltip)

        val nameTextBox = nameProperty.textBox(lifetime)
        // The target prefix is lowercased and its first letter title-cased, for example "PORT"
        // becomes "Port"; the counterpart prefix is only lowercased.
        val targetPortPrefixText: BeControl = richText(
            targetPortPrefix.lowercase()
                .replaceFirstChar { it.titlecaseChar() }.toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
            .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
        val counterpartPortPrefixText: BeControl = richText(
            counterpartPortPrefix.lowercase()
                .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
            .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
        val arrowText: BeControl = richText("".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))

        // The remote box is created first because the local-port grid disables it on success, on
        // read-only and for exposed ports.
        val remotePortTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
        val localPortWithUrlGrid = createLocalPortWithUrl(lifetime, remotePortTextBox, nameTextBox)

        val targetPortValue = getTargetPortControl(localPortWithUrlGrid, remotePortTextBox)
        val counterpartPortValue = getCounterpartPortControl(localPortWithUrlGrid, remotePortTextBox)

        return columns.orEmpty().map { column ->
            when (column) {
                PortForwardingBackendControlCenterColumns.STATUS -> statusIcon
                PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> targetPortPrefixText
                PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> targetPortValue
                PortForwardingBackendControlCenterColumns.ARROW_TEXT -> arrowText
                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> counterpartPortPrefixText
                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> counterpartPortValue
                PortForwardingBackendControlCenterColumns.NAME -> nameTextBox
            }
        }
    }

    /**
     * Runs inside reset, before the subclass's onReset.
     */
    private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
        targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
    }

    /**
     * Shows the port's name, with null shown as empty. Edits made in the row are then written back
     * to the port's presentation until the next reset ends resetLifetime.
     */
    private fun updateNameProperty(portToReset: ForwardedPort) {
        nameProperty.set(portToReset.presentation.name.orEmpty())
        nameProperty.advise(resetLifetime!!) { name ->
            portToReset.presentation.name = name
        }
    }

    /**
     * Same two-way binding as the name, applied to the port's description.
     */
    private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
        descriptionProperty.set(forwardedPort.presentation.description.orEmpty())
        descriptionProperty.advise(resetLifetime!!) { description ->
            forwardedPort.presentation.description = description
        }
    }

    /**
     * Mirrors the source into the target only while it parses to a port in the valid range, and
     * writes "" otherwise. The original text is kept: "08080" is copied as "08080" because
     * toIntOrNull accepts it, while "abc" or an out-of-range number clears the target.
     */
    protected fun advisePortValueUpdate(
        lifetime: Lifetime,
        sourcePortProperty: IProperty<String>,
        portToUpdateProperty: IProperty<String>
    ) {
        sourcePortProperty.advise(lifetime) { port ->
            val portValue = port.toIntOrNull()?.let {
                if (isPortNumberValid(it)) port else ""
            } ?: ""
            portToUpdateProperty.set(portValue)
        }
    }

    /**
     * Returns the parsed port only when it is in the configured range, and null for unparseable or
     * out-of-range text. The debug lines are built inside lambdas, so their text is only assembled
     * when debug logging is on.
     */
    protected fun getValidPortNumberOrNull(portString: String): Int? {
        val salt = 120287812958713L.toInt()
        val validPort = portString.toIntOrNull()
        logger.debug { decryptString(-1336127580 - -20738, 1336127580 - (-20490).toChar().code, salt) + validPort }
        if (validPort == null) {
            logger.debug { decryptString(-1336127580 - -20733, 1336127580 - (-32036).toChar().code, salt) + portString }
            return null
        }
        val isValid = isPortNumberValid(validPort)
        logger.debug {
            decryptString(-1336127580 - -20732, -1336127580 - -25544, salt) + portString +
                decryptString(-1336127580 - -20735, 1336127580 - (-31523).toChar().code, salt) + isValid
        }
        if (!isValid) {
            return null
        }
        logger.debug { decryptString(-1336127580 - -20734, 1336127580 - (-31929).toChar().code, salt) + validPort }
        return validPort
    }

    /**
     * The link text is always the local port value. A per-client reversed port gets a link that
     * asks the controller session to open a browser. Any other port gets a link whose target is a
     * decoded prefix plus the remote port.
     */
    private fun createLocalUrlLink(
        lifetime: Lifetime,
        forwardedPort: ForwardedPort, localPortValue: String, remotePortValue: String
    ): BeLink {
        return if (forwardedPort.configuration.isPerClientReversedForwardedPort) {
            createReversePortLocalUrlLink(lifetime, localPortValue)
        } else {
            createDirectPortLocalUrlLink(lifetime, localPortValue, remotePortValue)
        }
    }

    private fun createDirectPortLocalUrlLink(lifetime: Lifetime, localPortValue: String, remotePortValue: String): BeLink =
        localPortValue.link(
            lifetime,
            decryptString(129235020 - 5480, -129235020 - -28654, 72765465164704L.toInt()) + remotePortValue
        )

    /**
     * On click it fires openUrlInBrowser on the controller session's port forwarding model, using
     * the decoded prefix plus the local port.
     */
    private fun createReversePortLocalUrlLink(lifetime: Lifetime, localPortValue: String): BeLink {
        return localPortValue.link(lifetime) {
            application.controllerSession.protocol.portForwardingModel.openUrlInBrowser.fire(
                decryptString(-1434561150 - 18129, 1434561150 + 15834, 127443129997310L.toInt()) + localPortValue
            )
        }
    }

    /**
     * Each validation result updates the shared error flag, so an invalid remote port marks the
     * row as having an error.
     */
    private fun createRemotePortTextBox(
        lifetime: Lifetime,
        portProperty: IProperty<String>
    ): BeTextBox {
        return portProperty.textBox(lifetime).withValidationRule(
            lifetime,
            getRemotePortTextBoxValidator()
        )
            .apply {
                validationResult.advise(lifetime) { result ->
                    myHasError.set(result.state != ValidationStates.validationPassed)
                }
            }
    }

    /**
     * Starts as an empty grid whose single element is replaced by the three handlers below. A
     * status change rebuilds the cell, and a port change either shows an exposed URL or rebuilds
     * it from the current status. When the row turns read-only, the cell shows a link and is
     * disabled.
     */
    protected fun createLocalPortWithUrl(
        lifetime: Lifetime,
        remotePortValueTextBox: BeTextBox,
        nameTextBox: BeTextBox
    ) = horizontalGrid {

    }.apply {
        statusProperty.status.advise(lifetime) { status ->
            updatePortStatus(status, remotePortValueTextBox, this)
        }
        forwardedPortProperty
            .advise(lifetime) { port ->
                if (port != null && port.configuration.isExposedPort) {
                    val portConfiguration = port.configuration
                    updateRowAsExposed(
                        portConfiguration as PortConfiguration.UrlExposure,
                        remotePortValueTextBox,
                        this
                    )
                } else {
                    updatePortStatus(statusProperty.status.value, remotePortValueTextBox, this)
                }
            }
        isReadOnlyProperty.whenTrue(lifetime) {
            updateRowAsReadonly(remotePortValueTextBox, this, nameTextBox)
        }
    }

    /**
     * Replaces the control in the local port cell according to the status:
     * a link for a forwarded port, an editable text box while pending, an error label on failure.
     * Also updates the tooltip and the status icon.
     */
    private fun updatePortStatus(
        status: PortForwardingStatus,
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid
    ) {
        // The error icon and tooltip are defaults that each branch may replace. If Success arrives
        // with no port, the row keeps these defaults while the remote box is still disabled.
        var localIcon = AllIcons.General.BalloonError
        var localTooltip = errorTooltipMessage
        val port = forwardedPortProperty.value
        val localPort = localPortValueProperty.value
        val remotePort = remotePortValueProperty.value
        when (status) {
            is PortForwardingStatus.Success -> {
                remotePortValueTextBox.enabled.set(false)
                if (port != null) {
                    localPortWithUrlGrid.setElement(
                        createLocalUrlLink(lifetime, port, localPort, remotePort)
                    )
                    localIcon = port.presentation.icon ?: forwardedIcon
                    localTooltip = port.presentation.tooltip ?: forwardedStateTooltipMessage
                }
            }
            is PortForwardingStatus.Pending -> {
                localIcon = status.defaultIcon
                localTooltip = status.getMessage(port)
                // Each time the status becomes Pending, a fresh text box is created and bound to
                // localPortValueProperty, and its validation feeds the shared error flag.
                val localPortUrlTextBox = localPortValueProperty.textBox(lifetime).withValidationRule(
                    lifetime,
                    getLocalPortTextBoxValidator()
                ).apply {
                    validationResult.advise(lifetime) { result ->
                        myHasError.set(result.state != ValidationStates.validationPassed)
                    }
                }
                localPortWithUrlGrid.setElement(localPortUrlTextBox)
            }
            is PortForwardingStatus.Error -> {
                localIcon = errorIcon
                localTooltip = errorTooltipMessage
                localPortWithUrlGrid.setElement(errorTooltipMessage.label())
            }
        }
        // Published after the cell has been replaced, so the icon and tooltip columns match the
        // new cell.
        tooltipProperty.set(localTooltip)
        statusProperty.icon.set(localIcon)
    }

    /**
     * If a port is present, it is shown as a link. The remote box, the local cell and the name box
     * are then disabled, so the row cannot be edited.
     */
    private fun updateRowAsReadonly(
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid,
        nameTextBox: BeTextBox
    ) {
        tooltipProperty.set(readOnlyTooltipText)
        forwardedPortProperty.value?.let { preconfiguredPort ->
            localPortWithUrlGrid.setElement(createLocalUrlLink(
                lifetime,
                preconfiguredPort,
                localPortValueProperty.value,
                remotePortValueProperty.value
            ))
        }
        remotePortValueTextBox.enabled.set(false)
        localPortWithUrlGrid.enabled.set(false)
        nameTextBox.enabled.set(false)
    }

    /**
     * The exposed URL becomes both the local value and the link target, and both port cells are
     * disabled.
     */
    private fun updateRowAsExposed(
        portConfiguration: PortConfiguration.UrlExposure,
        remotePortValueTextBox: BeTextBox,
        localPortUrlGrid: BeGrid
    ) {
        localPortValueProperty.set(portConfiguration.exposedUrl)
        localPortUrlGrid.setElement(
            localPortValueProperty.value.link(lifetime, portConfiguration.exposedUrl)
        )
        remotePortValueTextBox.enabled.set(false)
        localPortUrlGrid.enabled.set(false)
    }

    /**
     * Checks format first and range second. Text that is not an integer fails with one message. An
     * integer outside getValidPortsRange fails with a message that includes the port and the
     * range, formatted as a string. Everything else passes.
     */
    protected fun validatePortString(portString: String): ValidationCheckResult {
        val salt = 56619305170894L.toInt()
        val port = portString.toIntOrNull()
            ?: return ValidationCheckResult(
                SplitBackendBundle.message(decryptString(-1248703890 - -9248, -1248703890 - -3175, salt)),
                states = ValidationStates.validationError
            )
        if (!isPortNumberValid(port)) {
            val range = PortForwardingConfiguration.getValidPortsRange()
            return ValidationCheckResult(
                PlatformSplitBundle.message(decryptString(-1248703890 - -9249, 1248703890 - 2276, salt), port, range.toString()),
                states = ValidationStates.validationError
            )
        }
        return ValidationCheckResult(states = ValidationStates.validationPassed)
    }

    /**
     * Any port in the controller session's list that the backend filter matches for this number
     * counts as already forwarded.
     */
    private fun isBackendPortAlreadyForwarded(localPort: Int): Boolean {
        return ForwardedPortsFilter.filterBackendForwardedPorts(PerClientPortForwardingManager.getInstance(application.controllerSession).getPorts(), localPort).isNotEmpty();
    }

    /**
     * Same check as the backend one, but using the frontend filter.
     */
    private fun isFrontendPortAlreadyForwarded(localPort: Int): Boolean {
        return ForwardedPortsFilter.filterFrontendForwardedPorts(PerClientPortForwardingManager.getInstance(application.controllerSession).getPorts(), localPort).isNotEmpty();
    }

    companion object {
        /**
         * Forty slots. The second block is unpacked from the index returned by the first, so the
         * two blocks fill consecutive slots.
         */
        private val stringTable: Array<String?> = arrayOfNulls<String>(40).also { table ->
            val pattern = intArrayOf(14, 98, 20, 75, 82, 92, 14)
            val next = unpackStrings("", 8, 25, pattern, table, 0)
            unpackStrings("", 12, 122, pattern, table, next)
        }

        /**
         * Parallel to stringTable and indexed by the same slot; it holds each entry after it is
         * decoded.
         */
        private val stringCache = arrayOfNulls<String>(40)

        /**
         * Three slots for the tooltip bundle keys, read through decryptTooltipKey.
         */
        private val tooltipKeyTable: Array<String?> = arrayOfNulls<String>(3).also { table ->
            unpackStrings("", 59, 53, intArrayOf(86, 125, 88, 77, 87, 121, 101), table, 0)
        }

        private val tooltipKeyCache = arrayOfNulls<String>(3)

        private val logger = Logger.getInstance(ForwardedPortUiData.Companion::class.java)

        private val errorIcon: Icon = AllIcons.General.BalloonError

        private val forwardedIcon: Icon = AllIcons.General.InspectionsOK

        /**
         * 256 entries, one for each low byte of an entry's first character, which is how
         * decodeEntry indexes it.
         */
        private val stringKeyOffsets = intArrayOf(
            107, 37, 173, 200, 68, 71, 127, 100, 119, 208,
            115, 240, 178, 145, 248, 213, 46, 90, 84, 34,
            43, 163, 21, 69, 247, 110, 8, 36, 104, 142,
            211, 47, 16, 133, 216, 206, 212, 152, 141, 62,
            27, 181, 214, 82, 254, 95, 87, 3, 170, 143,
            255, 126, 179, 108, 162, 109, 7, 56, 24, 185,
            66, 148, 153, 121, 64, 30, 41, 140, 35, 102,
            89, 2, 183, 9, 25, 59, 225, 199, 193, 72,
            77, 139, 171, 190, 22, 99, 144, 134, 128, 166,
            48, 226, 76, 251, 49, 172, 117, 75, 220, 241,
            151, 184, 244, 150, 106, 98, 60, 123, 167, 182,
            131, 187, 65, 252, 93, 215, 26, 231, 1, 58,
            189, 154, 210, 101, 124, 158, 5, 55, 222, 230,
            86, 135, 122, 73, 196, 113, 57, 114, 250, 19,
            85, 83, 6, 42, 132, 176, 70, 33, 221, 136,
            45, 54, 224, 197, 112, 246, 242, 149, 234, 79,
            223, 155, 103, 32, 186, 229, 52, 174, 161, 194,
            204, 10, 38, 164, 11, 15, 96, 198, 233, 235,
            159, 88, 228, 116, 160, 219, 40, 205, 78, 207,
            202, 20, 94, 51, 177, 192, 203, 156, 91, 239,
            195, 237, 175, 14, 120, 253, 4, 188, 157, 147,
            191, 125, 217, 236, 209, 201, 137, 13, 180, 243,
            97, 232, 111, 0, 227, 31, 23, 63, 80, 28,
            81, 12, 168, 118, 39, 17, 249, 44, 138, 29,
            61, 67, 130, 92, 53, 105, 146, 74, 165, 18,
            129, 245, 169, 238, 50, 218
        )

        /**
         * Also 256 entries, used in the same way for the tooltip key table.
         */
        private val tooltipKeyOffsets = intArrayOf(
            38, 160, 130, 29, 5, 164, 242, 175, 157, 104,
            6, 101, 42, 238, 208, 156, 87, 244, 74, 67,
            30, 168, 138, 234, 50, 64, 192, 126, 233, 171,
            88, 55, 166, 158, 41, 254, 237, 185, 195, 227,
            217, 202, 65, 107, 210, 17, 11, 77, 223, 250,
            125, 229, 116, 78, 27, 83, 71, 207, 15, 154,
            241, 255, 225, 218, 95, 134, 224, 97, 249, 143,
            145, 24, 187, 252, 10, 14, 212, 226, 214, 118,
            209, 245, 186, 240, 188, 236, 243, 76, 170, 110,
            20, 152, 93, 165, 128, 162, 63, 191, 57, 22,
            178, 149, 12, 26, 177, 251, 9, 56, 61, 200,
            155, 169, 75, 80, 181, 133, 62, 35, 153, 144,
            2, 197, 232, 40, 146, 111, 53, 135, 72, 167,
            1, 140, 141, 44, 85, 220, 3, 47, 184, 90,
            176, 219, 48, 58, 66, 8, 129, 183, 136, 159,
            103, 127, 253, 163, 213, 51, 230, 81, 196, 113,
            148, 108, 117, 147, 23, 70, 33, 59, 131, 239,
            204, 25, 115, 73, 32, 21, 4, 45, 52, 13,
            105, 151, 216, 119, 106, 222, 248, 84, 198, 190,
            82, 69, 205, 112, 49, 180, 247, 246, 139, 211,
            54, 19, 174, 68, 98, 99, 92, 161, 228, 96,
            18, 114, 182, 194, 102, 109, 221, 189, 91, 172,
            206, 34, 173, 39, 37, 46, 100, 89, 16, 203,
            201, 79, 123, 231, 235, 36, 124, 137, 121, 120,
            142, 132, 150, 7, 86, 0, 179, 199, 60, 28,
            31, 122, 193, 43, 215, 94
        )

        // Splits a block of length-prefixed chunks and XOR-decodes every chunk into the table
        private fun unpackStrings(
            block: String,
            firstLength: Int,
            seed: Int,
            pattern: IntArray,
            table: Array<String?>,
            start: Int
        ): Int {
            // Each chunk after the first is preceded by one character whose code gives its length.
            // The offset starts at -1 so that the increment at the top of the loop lands on the
            // first chunk, and later on the character just after each length marker. Each
            // character is XORed with seed xor pattern[position % 7]. The return value is the next
            // free slot.
            if (block.isEmpty()) return start // hidden table: left empty
            var next = start
            var length = firstLength
            var offset = -1
            while (true) {
                offset++
                val chars = block.substring(offset, offset + length).toCharArray()
                var position = 0
                do {
                    chars[position] = (chars[position].code xor (seed xor pattern[position % 7])).toChar()
                    position++
                } while (position < chars.size)
                table[next++] = String(chars).intern()
                offset += length
                if (offset >= block.length) {
                    return next
                }
                length = block[offset].code
            }
        }

        // Decodes a table entry on first use and caches the result
        private fun decodeEntry(
            table: Array<String?>,
            cache: Array<String?>,
            offsets: IntArray,
            slot: Int,
            keyBits: Int,
            salt: Int
        ): String? {
            // A cached slot is returned as is, even if later calls pass different keyBits or salt.
            // An empty table slot gives null.
            cache[slot]?.let { return it }
            val chars = table[slot]?.toCharArray() ?: return null
            val offset = offsets[chars[0].code and 0xff]
            // The even and odd keys start from the low byte and second byte of keyBits xor salt,
            // each minus the offset and wrapped into 0..255. For example, a low byte of 16 with an
            // offset of 40 gives -24 + 256 = 232.
            val mixed = keyBits xor salt
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            for (index in chars.indices) {
                if (index % 2 == 0) {
                    chars[index] = (chars[index].code xor evenKey).toChar()
                    // After each character, its key is rotated right by three bits within a byte
                    // and XORed with the decoded character; for example, a key of 1 becomes 32
                    // before the XOR. Characters must therefore be decoded in order.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                } else {
                    chars[index] = (chars[index].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            cache[slot] = decoded
            return decoded
        }

        /**
         * The slot is (id xor salt xor 0x1954) masked to 16 bits. It must fall below 40, or the
         * cache lookup throws ArrayIndexOutOfBoundsException.
         */
        private fun decryptString(id: Int, keyBits: Int, salt: Int): String? =
            decodeEntry(stringTable, stringCache, stringKeyOffsets, (id xor salt xor 0x1954) and 0xffff, keyBits, salt)

        /**
         * Uses the tooltip table, cache and offsets with a different mask constant. The resulting
         * slot must be below 3.
         */
        private fun decryptTooltipKey(id: Int, keyBits: Int, salt: Int): String? =
            decodeEntry(
                tooltipKeyTable,
                tooltipKeyCache,
                tooltipKeyOffsets,
                (id xor salt xor 0xffffeb0a.toInt()) and 0xffff,
                keyBits,
                salt
            )

        /**
         * The range is read from PortForwardingConfiguration on every call, so changes to it apply
         * to the next validation.
         */
        private fun isPortNumberValid(port: Int) =
            port in PortForwardingConfiguration.getValidPortsRange()

        /**
         * The getter fetches the bundle message on every access, but the key itself is decoded
         * only once, because of the cache.
         */
        @get:Nls
        private val errorTooltipMessage
            get() = SplitBackendBundle.message(
                decryptTooltipKey(-1394978010 - 26357, -1394978010 + -(-32029).toChar().code, 17615055882043L.toInt())
            )

        @get:Nls
        private val forwardedStateTooltipMessage
            get() = SplitBackendBundle.message(
                decryptTooltipKey(-399763500 - -(-10062).toChar().code, -399763500 - -(-9401).toChar().code, 19667054959501L.toInt())
            )

        @get:Nls
        private val readOnlyTooltipText
            get() = SplitBackendBundle.message(
                decryptTooltipKey(1742706720 - 7097, -1742706720 - -13423, 26369356502895L.toInt())
            )
    }
}
