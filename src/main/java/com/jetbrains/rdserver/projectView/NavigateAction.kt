/*
 * Holds one navigation request; invoking it suspends while the binding's navigateSuspending
 * handles that request.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.RdProjectViewNavigation

internal class NavigateAction(private val binding: BackendProjectViewPaneBinding,
                              private val navigationRequest: RdProjectViewNavigation) {
  suspend operator fun invoke() {
    binding.navigateSuspending(navigationRequest)
  }
}
