// Stand-in for the rd protocol library's reactive primitives: signals and properties that notify
// their subscribers for as long as the subscribing lifetime is alive.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

open class Signal<T> : ISignal<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  override fun fire(value: T) = handlers.forEach { it(value) }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.isNotAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }
}

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(newValue: T) { value = newValue }
}

/** Notifies a new subscriber with the current value at once, then on every change. */
open class Property<T>(initial: T) : IProperty<T> {
  override val change = Signal<T>()

  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      change.fire(newValue)
    }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.isNotAlive) return
    change.advise(lifetime, handler)
    handler(value)
  }
}

sealed class Maybe<out T> {
  object None : Maybe<Nothing>()
  class Just<out T>(val value: T) : Maybe<T>()

  val asNullable: T? get() = (this as? Just<T>)?.value
}

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
}

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  fun set(newValue: T)
}

class OptProperty<T : Any>(initial: T? = null) : IOptProperty<T> {
  private val change = Signal<T>()

  override var valueOrNull: T? = initial
    private set

  override fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    change.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    change.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }
}

fun <T> IPropertyView<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: Maybe<T>, cur: T) -> Unit) {
  var prev: Maybe<T> = Maybe.None
  advise(lifetime) { cur ->
    handler(prev, cur)
    prev = Maybe.Just(cur)
  }
}

fun <T> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) = advise(lifetime) { target.set(it) }

fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var nested: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { on ->
    if (on && nested == null) nested = lifetime.createNested().also { action(it) }
    else if (!on) { nested?.terminate(); nested = null }
  }
}

interface IScheduler {
  fun queue(action: () -> Unit)
}
