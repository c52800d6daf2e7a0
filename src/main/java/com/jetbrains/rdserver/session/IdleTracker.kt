package com.jetbrains.rdserver.session

import com.jetbrains.rd.util.lifetime.Lifetime
import java.time.Instant
import java.time.temporal.ChronoUnit

class IdleTracker(lifetime: Lifetime) {
    private var lastActivity: Instant? = null
    init {
        lifetime.onTermination { touch() }
    }

    // False until the lifetime ends, and true from five minutes afterwards
    fun isIdle(): Boolean = (lastActivity?.let { ChronoUnit.MINUTES.between(it, Instant.now()) >= 5 } ?: false)
    private fun touch() {
        lastActivity = Instant.now()
    }

}
