// Stand-in for the platform's breadcrumbs of a text control.
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.IOptProperty

fun TextControlModel.getCrumbsSession(): IOptProperty<CrumbSession>? = crumbSession
