/*
 * Invoking it returns whatever the binding's expandByPathSuspending yields for the stored path.
 */
package com.jetbrains.rdserver.projectView

internal class ExpandByPathAction(private val binding: BackendProjectViewPaneBinding, private val path: String) {
  suspend operator fun invoke() = binding.expandByPathSuspending(path)
}
