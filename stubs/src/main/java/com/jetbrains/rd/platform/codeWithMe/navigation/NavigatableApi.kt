// Stand-in for the platform's navigation API of split mode: a navigation request sent to the backend by the
// navigatable's id, heard by the backend side through [NavigatableApi.requests].
package com.jetbrains.rd.platform.codeWithMe.navigation

import com.jetbrains.rd.util.reactive.Signal

class NavigatableApi {
  val requests = Signal<Pair<Int, Boolean>>()

  suspend fun navigate(id: Int, requestFocus: Boolean) = requests.fire(id to requestFocus)

  companion object {
    @JvmStatic fun getInstance(): NavigatableApi =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(NavigatableApi::class.java)
  }
}
