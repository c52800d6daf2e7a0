package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.jetbrains.rd.ide.model.ActionTimestampModel

/** The name of the data key that a kind of timestamp provides. */
class ActionTimestampKey<T : ActionTimestamp<M>, M : ActionTimestampModel>(val name: String)

/** One piece of the context a client called an action in, as its model, and the host data it stands for. */
abstract class ActionTimestamp<M : ActionTimestampModel>(val key: ActionTimestampKey<*, M>, val model: M) {
  /** The host's data for the key, or null when it is gone. */
  abstract val data: Any?
}

/** The timestamps of one call; as a data context it answers each key from its timestamp. */
class ActionTimestampSet(val timestamps: List<ActionTimestamp<*>>) : DataContext {
  @Suppress("UNCHECKED_CAST")
  operator fun <T : ActionTimestamp<M>, M : ActionTimestampModel> get(key: ActionTimestampKey<T, M>): T? =
    timestamps.firstOrNull { it.key.name == key.name } as T?

  operator fun plus(other: ActionTimestampSet): ActionTimestampSet = ActionTimestampSet(timestamps + other.timestamps)

  override fun getData(dataId: String): Any? = timestamps.firstOrNull { it.key.name == dataId }?.data

  companion object {
    @JvmField val EMPTY = ActionTimestampSet(emptyList())
  }
}
