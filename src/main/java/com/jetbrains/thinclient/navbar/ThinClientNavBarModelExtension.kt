package com.jetbrains.thinclient.navbar

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.NavigationBarModel
import com.jetbrains.rd.ide.model.ActionTimestampSetModel
import kotlinx.coroutines.coroutineScope

/** The navigation bar of the thin client: its leaf and children come from the backend. */
class ThinClientNavBarModelExtension {
  /** The selected leaf with its parents, or null and true when the backend has no leaf to show. */
  suspend fun getLeafElement(request: ThinClientNavBarRequest, navigationBarModel: NavigationBarModel, timestamp: ActionTimestampSetModel,
                             session: ClientProjectSession): Pair<ThinClientNavBarView?, Boolean> = coroutineScope {
    ThinClientNavBarModelExtensionGetLeafElementImpl2(request, navigationBarModel, timestamp, session)(this)
  }

  suspend fun processChildren(element: ThinClientNavBarView): List<ThinClientNavBarView> = coroutineScope {
    ThinClientNavBarModelExtensionProcessChildrenChildren1(element)(this).map { ThinClientNavBarView.create(element.project, it, element) }
  }
}
