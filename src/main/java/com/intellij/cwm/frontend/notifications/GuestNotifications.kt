package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.ui.messages.MessagesService

/** The dialogs a guest sees when its session ends; each runs [onActionPerform] once the guest closed it. */
object GuestNotifications {
  private fun show(kind: String, message: String?, onActionPerform: (() -> Unit)?) {
    MessagesService.getInstance().showMessageDialog(
      message = message ?: CodeWithMeCommonBundle.message("guest.dialog.$kind.message"),
      title = CodeWithMeCommonBundle.message("guest.dialog.$kind.title"))
    onActionPerform?.invoke()
  }

  fun showGuestLimitReachedDialog(onActionPerform: (() -> Unit)? = null) = show("guest.limit.reached", null, onActionPerform)
  fun showNoRetriesLeftDialog(onActionPerform: (() -> Unit)? = null) = show("no.retries.left", null, onActionPerform)
  fun showSessionNotFoundDialog(message: String, onActionPerform: (() -> Unit)? = null) = show("session.not.found", message, onActionPerform)
  fun showCwmConnectionDeclinedDialog(message: String?, onActionPerform: (() -> Unit)? = null) = show("connection.declined", message, onActionPerform)
  fun showFreeSessionEndedDialog(onActionPerform: (() -> Unit)? = null) = show("free.session.ended", null, onActionPerform)
  fun showKickedByHostDialog(onActionPerform: (() -> Unit)? = null) = show("kicked.by.host", null, onActionPerform)
  fun showSessionEndedByHostDialog(message: String?, onActionPerform: (() -> Unit)? = null) = show("session.ended.by.host", message, onActionPerform)
  fun showCwmHostExitingDialog(message: String?, onActionPerform: (() -> Unit)? = null) = show("host.exiting", message, onActionPerform)
  fun showCwmErrorDialog(message: String, onActionPerform: (() -> Unit)? = null) = show("error", message, onActionPerform)
}
