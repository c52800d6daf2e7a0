/*
 * Forwards connection progress events to a CWMConnectionProgressDialog. Connection responses
 * produce no dialog update. User info changes are converted with UserInfoConverter and handed to
 * the dialog from a coroutine launched in the dialog's own scope.
 */
package com.intellij.cwm.connection.dialog

import com.intellij.cwm.connection.ProgressListener
import com.intellij.cwm.connection.users.UserInfoConverter
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.jetbrains.codeWithMe.model.ConnectionResponse
import com.jetbrains.codeWithMe.model.UserInfoModel
import kotlinx.coroutines.launch

class ProgressListenerImpl(private val dialog: CWMConnectionProgressDialog) : ProgressListener {
  override fun onResponse(response: ConnectionResponse) {
  }

  override fun onUserInfoChanged(local: UserInfoModel?, remote: UserInfoModel?) {
    val l = 29528776835529L
    // ModalityState.any() lets this coroutine run even while a modal dialog is showing, so the
    // progress dialog is still updated.
    dialog.cs.launch(ModalityState.any().asContextElement()) {
      // While the controller's flag is set, the local user info is not passed on
      val suppressed = ConnectionController.isSuppressed()
      // A side is converted only when its model is non-null, and a null model reaches the dialog
      // as null. The suppression flag is read when the coroutine runs, not when this method is
      // called.
      dialog.consumeUserInfos(if (suppressed) null else local?.let { UserInfoConverter.toUserInfo(it) },
                              remote?.let { UserInfoConverter.toUserInfo(it) })
    }
  }
}
