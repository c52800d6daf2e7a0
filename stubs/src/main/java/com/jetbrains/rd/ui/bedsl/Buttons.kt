// Stand-in for the platform's UI DSL buttons and action links.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

@Suppress("UNUSED_PARAMETER")
fun button(text: String, lifetime: Lifetime, action: () -> Unit): BeButton = BeButton(text, action)

@Suppress("UNUSED_PARAMETER")
fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink = BeLink(text, null, action)
