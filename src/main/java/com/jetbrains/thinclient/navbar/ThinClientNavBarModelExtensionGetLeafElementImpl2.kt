/*
 * Awaits the request, fetches the navigation-bar elements for the action timestamp from the
 * protocol model, then links them into a chain of views. The flag is true only when the list holds
 * a single element with a negative node id, and then no view is built.
 */
package com.jetbrains.thinclient.navbar

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.NavBarElementModel
import com.jetbrains.codeWithMe.model.NavigationBarModel
import com.jetbrains.rd.ide.model.ActionTimestampSetModel
import kotlinx.coroutines.CoroutineScope

internal class ThinClientNavBarModelExtensionGetLeafElementImpl2(private val request: ThinClientNavBarRequest, private val navigationBarModel: NavigationBarModel, private val timestamp: ActionTimestampSetModel, private val session: ClientProjectSession) : suspend (CoroutineScope) -> Pair<ThinClientNavBarView?, Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Pair<ThinClientNavBarView?, Boolean> {
        request.await()
        val navBarElements = navigationBarModel.getNavBarElements.startSuspending(timestamp)
        return finish(navBarElements)
    }

    private fun finish(navBarElements: List<NavBarElementModel>): Pair<ThinClientNavBarView?, Boolean> {
        // A single element with a negative node id means there is no leaf to show
        val lastModel = navBarElements.singleOrNull()
        if (lastModel != null && lastModel.nodeId < 0) {
            return Pair(null, true)
        }

        // For [A, B, C], C is built with null, B with C's view and A with B's view, and A's view
        // is returned; an empty list yields (null, false).
        val last = navBarElements.asReversed().fold(null as ThinClientNavBarView?) { element, nodeModel ->
            //Keeps moving up the hierarchy, turning each item into a real view
            ThinClientNavBarView.create(session.project, nodeModel, element)
        }
        return Pair(last, false)
    }
}
