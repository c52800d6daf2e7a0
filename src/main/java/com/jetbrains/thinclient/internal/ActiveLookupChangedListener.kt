/*
 * Stops the service's current watch on each lookup UI refresh when the lookup has no items, or
 * instead when it has items while the service flags are non-null.
 */
package com.jetbrains.thinclient.internal

import com.intellij.codeInsight.lookup.Lookup
import com.intellij.codeInsight.lookup.LookupListener
import com.intellij.codeInsight.lookup.impl.LookupImpl

class ActiveLookupChangedListener(private val newLookup: Lookup, private val service: ThinClientCompletionLatencyListenerService) : LookupListener {
    override fun uiRefreshed()
    {
        val flags = ThinClientCompletionLatencyListenerService.flags()
        // The cast requires the lookup to be a LookupImpl, since only that type exposes the item
        // list read here.
        var empty = (newLookup as LookupImpl).items.isEmpty()
        // The emptiness check is inverted while the service flags are set
        if (flags != null) {
            empty = !empty
        }
        if (empty) {
            service.stopCurrentWatch()
        }
    }
}
