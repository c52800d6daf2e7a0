/*
 * Asks the project's protocol navigation-bar model for the children of the node behind a given
 * view, sending only that view's node id and returning the fetched element models.
 */
package com.jetbrains.thinclient.navbar

import com.jetbrains.codeWithMe.model.NavBarElementModel
import com.jetbrains.codeWithMe.model.navigationBarModel
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import kotlinx.coroutines.CoroutineScope

internal class ThinClientNavBarModelExtensionProcessChildrenChildren1(private val psiElement: ThinClientNavBarView) : suspend (CoroutineScope) -> List<NavBarElementModel> {
    override suspend fun invoke(scope: CoroutineScope): List<NavBarElementModel> {
        val navigationBarModel = psiElement.project.frontendProjectSession.protocolModel.navigationBarModel
        // Suspends until the remote call returns its list.
        return navigationBarModel.getChildren.startSuspending(psiElement.model.nodeId)
    }
}
