// Stand-in for the host platform's document command groups.
package com.intellij.openapi.editor.actionSystem

import com.intellij.openapi.editor.Document

class DocCommandGroupId(val document: Document, val groupId: Any)
