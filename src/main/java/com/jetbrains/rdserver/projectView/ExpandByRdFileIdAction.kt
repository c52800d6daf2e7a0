/*
 * Invoking it expands by an RdFileId, held in a field named path, through expandByIdSuspending.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.rd.ide.model.RdFileId

internal class ExpandByRdFileIdAction(private val binding: BackendProjectViewPaneBinding, private val path: RdFileId) {
  suspend operator fun invoke() = binding.expandByIdSuspending(path)
}
