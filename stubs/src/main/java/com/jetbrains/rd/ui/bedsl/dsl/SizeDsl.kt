// Stand-in for the platform's UI DSL: a control's minimum, maximum and preferred size by width and height.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizeConstrained
import com.jetbrains.ide.model.uiautomation.BeSizeKind

fun BeControl.withMinSize(width: Int, height: Int): BeControl = BeSizeConstrained(this, BeSizeKind.MIN, width, height)

fun BeControl.withMaxSize(width: Int, height: Int): BeControl = BeSizeConstrained(this, BeSizeKind.MAX, width, height)

fun BeControl.withPreferredSize(width: Int, height: Int): BeControl = BeSizeConstrained(this, BeSizeKind.PREFERRED, width, height)
