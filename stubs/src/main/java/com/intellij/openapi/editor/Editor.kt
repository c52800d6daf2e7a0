// Stand-in for the host platform's editors: an editor of a document.
package com.intellij.openapi.editor

interface Editor {
  val document: Document
}
