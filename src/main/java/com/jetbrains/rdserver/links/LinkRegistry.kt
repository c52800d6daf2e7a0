package com.jetbrains.rdserver.links

import com.intellij.openapi.application.ApplicationManager

/** The join links that the backend has handed out. */
class LinkRegistry {
  @Volatile
  var links: List<String> = emptyList()
    private set

  fun registerLinks(clientLink: String, gatewayLink: String) {
    links = listOf(clientLink, gatewayLink)
  }

  companion object {
    @JvmStatic
    fun getInstance(): LinkRegistry = ApplicationManager.getApplication().getService(LinkRegistry::class.java)
  }
}
