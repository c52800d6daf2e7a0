package com.intellij.platform.split.connection.controlCenterTab.property

import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A setting edited as text in the widget; a valid change is handed to [stateUpdater]. */
abstract class ConnectionConfigProperty<E>(val name: String?, private val defaultValue: String, protected val stateUpdater: (E) -> Unit) {
  val value: IProperty<String> = Property(defaultValue)

  open val isDefault: Boolean get() = value.value == defaultValue

  open fun reset() {
    value.set(defaultValue)
  }

  protected abstract fun entry(): E

  fun subscribeOnChange(lifetime: Lifetime, handler: (E) -> Unit) {
    value.change.advise(lifetime) { handler(entry()) }
  }

  protected fun applyOnChange(lifetime: Lifetime) = subscribeOnChange(lifetime, stateUpdater)
}

/** A duration as typed: its text and unit. */
data class DurationEntry(val value: String, val unit: DurationUnit) {
  fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
}

class ConnectionConfigDurationProperty internal constructor(
  name: String?, defaultValue: Long, defaultUnit: DurationUnit, stateUpdater: (DurationEntry) -> Unit,
) : ConnectionConfigProperty<DurationEntry>(name, defaultValue.toString(), stateUpdater) {
  private val defaultUnit = defaultUnit
  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  override val isDefault: Boolean get() = super.isDefault && unit.value == defaultUnit

  override fun reset() {
    super.reset()
    unit.set(defaultUnit)
  }

  override fun entry() = DurationEntry(value.value, unit.value)

  internal fun bind(lifetime: Lifetime) {
    applyOnChange(lifetime)
    unit.change.advise(lifetime) { stateUpdater(entry()) }
  }
}

class ConnectionConfigIntProperty internal constructor(name: String?, defaultValue: Int, val suffix: String, stateUpdater: (Int) -> Unit) :
  ConnectionConfigProperty<Int>(name, defaultValue.toString(), stateUpdater) {
  override fun entry(): Int = value.value.toIntOrNull() ?: 0
}

object ConnectionPropertyFactory {
  /** A duration setting; with a [stateValue] its default is the value stored there. */
  fun createDurationProperty(
    lifetime: Lifetime,
    name: String? = null,
    unit: DurationUnit = DurationUnit.MILLISECONDS,
    stateValue: ConnectionConfigDurationStateProperty? = null,
    stateUpdater: (DurationEntry) -> Unit,
  ): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(name, stateValue?.value ?: 0, stateValue?.unit ?: unit, stateUpdater).also { it.bind(lifetime) }
}
