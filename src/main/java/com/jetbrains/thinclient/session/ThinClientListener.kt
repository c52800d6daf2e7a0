/*
 * Termination event listener whose message is built from the project name with a fixed prefix in
 * front.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.project.Project
import com.jetbrains.thinclient.session.termination.ThinClientEventListener

class ThinClientListener internal constructor(private val project: Project) : ThinClientEventListener {
    private companion object {
        /**
         * Prepended to the project name by getMessage.
         */
        private const val prefix = ""
    }

    override fun getMessage(): String {
        return prefix + project.name
    }

    override suspend fun runAfterTermination() {
    }
}
