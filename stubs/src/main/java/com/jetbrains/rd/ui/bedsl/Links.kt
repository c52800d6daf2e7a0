// Stand-in for the platform's UI DSL links.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

@Suppress("UNUSED_PARAMETER")
fun String.link(lifetime: Lifetime, url: String): BeLink = BeLink(this, url, null)

@Suppress("UNUSED_PARAMETER")
fun String.link(lifetime: Lifetime, action: () -> Unit): BeLink = BeLink(this, null, action)
