// Stand-in for the host platform's bridge from rd lifetimes to disposables.
package com.intellij.openapi.rd

import com.intellij.openapi.util.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

/** A lifetime that ends when the disposable is disposed. */
fun com.intellij.openapi.util.Disposable.createLifetime(): Lifetime = defineNestedLifetime().lifetime
