// Stand-in for the rd protocol library's lifetime helpers.
package com.jetbrains.rd.util.lifetime

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = this.isAlive

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isNotAlive: Boolean get() = this.isNotAlive
