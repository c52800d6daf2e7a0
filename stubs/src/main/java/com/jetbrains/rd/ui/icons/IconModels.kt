// Stand-in for the rd platform's icon models: an icon as its size and class, for the client.
package com.jetbrains.rd.ui.icons

import javax.swing.Icon

data class IconModel(val width: Int, val height: Int, val name: String)

fun Icon.toModel(): IconModel = IconModel(iconWidth, iconHeight, javaClass.name)
