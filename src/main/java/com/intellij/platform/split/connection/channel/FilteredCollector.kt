/*
 * Collector wrapper that passes only false values on to the downstream collector and drops true
 * ones.
 */
package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector<T>(
  private val downstream: FlowCollector<T>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // only false values are passed on
    if (value as Boolean)
      return
    downstream.emit(value)
  }
}
