// Stand-in for the host platform's rule whether an editor of the frontend is backed by an editor of the backend.
package com.intellij.ide.rpc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

/** Set on an editor whose document lives on the backend. */
@JvmField val BIND_TO_BACKEND: Key<Boolean> = Key.create("editor.bind.to.backend")

fun Editor.shouldBindToBackend(): Boolean = getUserData(BIND_TO_BACKEND) == true
