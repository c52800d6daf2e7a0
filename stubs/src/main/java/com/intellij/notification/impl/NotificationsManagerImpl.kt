// Stand-in for the host platform's notifications manager: the client-property key of notification balloons.
package com.intellij.notification.impl

object NotificationsManagerImpl {
  @JvmField val NOTIFICATION_BALLOON_FLAG = Any()
}
