// Stand-in for the host platform's bridge from rd properties to flows.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.flow.Flow

interface IPropertyViewWithFlow<T> : IPropertyView<T> {
  fun asFlow(): Flow<T>
}
