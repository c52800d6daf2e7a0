// Stand-in for the rd platform's data-context helpers.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project

fun DataContext.getProject(): Project? = CommonDataKeys.PROJECT.getData(this)
