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

  /** The value, for a property that may hold none. */
  val valueOrNull: T? get() = value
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

fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var nested: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { on ->
    if (!on && nested == null) nested = lifetime.createNested().also { action(it) }
    else if (on) { nested?.terminate(); nested = null }
  }
}

/** A map that tells its subscribers of every added, changed and removed entry (the present ones first). */
interface IViewableMap<K : Any, V : Any> : Map<K, V>, ISource<IViewableMap.Event<K, V>> {
  sealed class Event<K, V>(val key: K) {
    abstract val newValueOpt: V?
    class Add<K, V>(key: K, val newValue: V) : Event<K, V>(key) { override val newValueOpt: V? get() = newValue }
    class Update<K, V>(key: K, val oldValue: V, val newValue: V) : Event<K, V>(key) { override val newValueOpt: V? get() = newValue }
    class Remove<K, V>(key: K, val oldValue: V) : Event<K, V>(key) { override val newValueOpt: V? get() = null }
  }

  /** Calls [handler] for each entry with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    val entryLifetimes = HashMap<K, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    advise(lifetime) { event ->
      entryLifetimes.remove(event.key)?.terminate()
      val value = when (event) { is Event.Add -> event.newValue; is Event.Update -> event.newValue; is Event.Remove -> return@advise }
      val entryLifetime = lifetime.createNested().also { entryLifetimes[event.key] = it }
      handler(entryLifetime, java.util.AbstractMap.SimpleImmutableEntry(event.key, value))
    }
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) = view(lifetime) { entryLifetime, entry: Map.Entry<K, V> ->
    handler(entryLifetime, entry.key, entry.value)
  }
  /** Each addition and removal; a replaced value is removed, then the new one added. */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) = advise(lifetime) { event ->
    when (event) {
      is Event.Add -> handler(AddRemove.Add, event.key, event.newValue)
      is Event.Update -> { handler(AddRemove.Remove, event.key, event.oldValue); handler(AddRemove.Add, event.key, event.newValue) }
      is Event.Remove -> handler(AddRemove.Remove, event.key, event.oldValue)
    }
  }
}

enum class AddRemove { Add, Remove }

interface IMutableViewableMap<K : Any, V : Any> : MutableMap<K, V>, IViewableMap<K, V>

class ViewableMap<K : Any, V : Any>(private val map: MutableMap<K, V> = LinkedHashMap()) : IMutableViewableMap<K, V>, MutableMap<K, V> by map {
  private val change = Signal<IViewableMap.Event<K, V>>()

  override fun put(key: K, value: V): V? {
    val old = map.put(key, value)
    if (old == null) change.fire(IViewableMap.Event.Add(key, value))
    else if (old != value) change.fire(IViewableMap.Event.Update(key, old, value))
    return old
  }

  override fun remove(key: K): V? = map.remove(key)?.also { change.fire(IViewableMap.Event.Remove(key, it)) }

  override fun putAll(from: Map<out K, V>) = from.forEach { (k, v) -> put(k, v) }

  override fun clear() = map.keys.toList().forEach { remove(it) }

  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    if (lifetime.isNotAlive) return
    change.advise(lifetime, handler)
    map.toList().forEach { (k, v) -> handler(IViewableMap.Event.Add(k, v)) }
  }
}

/** Keeps [target] holding the transformed value of every entry of this map. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: IMutableViewableMap<K, R>, transform: (V) -> R) =
  view(lifetime) { entryLifetime, entry ->
    target[entry.key] = transform(entry.value)
    entryLifetime.onTermination { target.remove(entry.key) }
  }

interface IViewableList<T> : List<T> {
  /** Added elements, with their index. */
  val added: ISource<Pair<Int, T>>
  val removed: ISource<Pair<Int, T>>
}

/** A list that fires each addition and removal. */
class ViewableList<T> private constructor(private val items: java.util.concurrent.CopyOnWriteArrayList<T>) : IViewableList<T>, List<T> by items {
  constructor() : this(java.util.concurrent.CopyOnWriteArrayList())

  override val added = Signal<Pair<Int, T>>()
  override val removed = Signal<Pair<Int, T>>()

  fun add(element: T): Boolean {
    items.add(element)
    added.fire(items.size - 1 to element)
    return true
  }

  fun remove(element: T): Boolean {
    val index = items.indexOf(element)
    if (index < 0) return false
    items.removeAt(index)
    removed.fire(index to element)
    return true
  }
}

interface IScheduler {
  fun queue(action: () -> Unit)
}

/** Hears the source until the handler answers true or the lifetime ends. */
fun <T> ISource<T>.adviseUntil(lifetime: Lifetime, handler: (T) -> Boolean) {
  val nested = lifetime.createNested()
  advise(nested) { if (nested.isAlive && handler(it)) nested.terminate() }
}

/** A view of the property through [transform], following its changes. */
fun <T, R> IPropertyView<T>.map(transform: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R get() = transform(source.value)
    override val change = object : ISource<R> {
      override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.change.advise(lifetime) { handler(transform(it)) }
    }
    override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.advise(lifetime) { handler(transform(it)) }
  }
}

/** For each non-null value, runs [handler] with a lifetime that ends when the value changes. */
fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var nested: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { value ->
    nested?.terminate()
    nested = value?.let { lifetime.createNested().also { child -> handler(child, value) } }
  }
}

/** Calls [handler] with the first non-null value the source gives, then stops listening. */
fun <T : Any> ISource<T?>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once.lifetime) { value -> if (value != null && once.lifetime.isAlive) { once.terminate(); handler(value) } }
}

fun ISignal<Unit>.fire() = fire(Unit)
