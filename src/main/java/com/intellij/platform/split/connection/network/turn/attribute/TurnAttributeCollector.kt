package com.intellij.platform.split.connection.network.turn.attribute

import org.ice4j.attribute.Attribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.message.Message

object TurnAttributeCollector {
  /** The LIFETIME attribute in seconds; a response without one keeps the default allocation lifetime. */
  fun getLifetime(message: Message): Int =
    (message.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: DEFAULT_LIFETIME_SECONDS

  const val DEFAULT_LIFETIME_SECONDS = 600
}
