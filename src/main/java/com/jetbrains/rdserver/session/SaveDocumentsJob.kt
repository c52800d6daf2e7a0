/*
 * Saves all open documents inside one write action on the event dispatch thread, suspending the
 * caller until done.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.fileEditor.FileDocumentManager

internal class SaveDocumentsJob {
    suspend fun run() = edtWriteAction {
        FileDocumentManager.getInstance().saveAllDocuments()
    }
}
