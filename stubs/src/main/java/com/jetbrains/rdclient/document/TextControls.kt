// Stand-in for the frontend's binding of editors to the backend's text controls.
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlModel

@JvmField val TEXT_CONTROL_MODEL: Key<TextControlModel> = Key.create("text.control.model")

/** The text control model the editor is bound to, or null for an editor of the frontend alone. */
fun Editor.getTextControlModel(): TextControlModel? = getUserData(TEXT_CONTROL_MODEL)
