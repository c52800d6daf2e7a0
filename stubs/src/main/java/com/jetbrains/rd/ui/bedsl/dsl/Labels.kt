// Stand-in for the platform's UI DSL: a label control.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeLabel

fun label(text: String): BeLabel = BeLabel(text)
