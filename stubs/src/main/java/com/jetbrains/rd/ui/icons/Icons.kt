// Stand-in for the platform's icons sent over rd: an icon model shown as a named icon.
package com.jetbrains.rd.ui.icons

import com.intellij.icons.NamedIcon
import javax.swing.Icon

class IconModel(val name: String)

fun IconModel.fromModel(): Icon = NamedIcon(name)
