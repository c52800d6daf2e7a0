// Stand-in for the rd protocol library's lifetime liveness checks.
package com.jetbrains.rd.util.lifetime


val Lifetime.isAlive: Boolean get() = this.isAlive

val Lifetime.isNotAlive: Boolean get() = !this.isAlive
