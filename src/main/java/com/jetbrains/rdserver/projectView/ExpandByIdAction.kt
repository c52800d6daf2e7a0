/*
 * Invoking it suspends while the binding expands the node with the stored id.
 */
package com.jetbrains.rdserver.projectView

internal class ExpandByIdAction(private val binding: BackendProjectViewPaneBinding, private val id: Int) {
  suspend operator fun invoke() {
    binding.expandByIdSuspending(id)
  }
}
