package com.jetbrains.rdserver.projectView

/** Background block that restarts syncing from the given root; the root must not be null. */
internal class BackendProjectViewPaneBindingTreeStructureChangedClosure(private val binding: BackendProjectViewPaneBinding, private val root: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        binding.startSyncingSuspending(root!!)
    }
}
