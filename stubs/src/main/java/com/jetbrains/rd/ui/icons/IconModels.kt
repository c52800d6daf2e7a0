// Stand-in for the rd platform's icon models: an icon goes to the client as its name.
package com.jetbrains.rd.ui.icons

import com.intellij.icons.NamedIcon
import javax.swing.Icon

fun Icon.toModel(): IconModel = IconModel((this as? NamedIcon)?.name ?: javaClass.name)
