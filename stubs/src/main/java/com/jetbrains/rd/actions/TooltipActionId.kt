// Stand-in for the rd platform's id of an action shown in a highlighting tooltip: the action's text.
package com.jetbrains.rd.actions

data class TooltipActionId(val myActionText: String)
