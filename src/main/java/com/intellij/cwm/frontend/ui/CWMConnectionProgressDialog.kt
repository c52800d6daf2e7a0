package com.intellij.cwm.frontend.ui

import com.intellij.cwm.connection.users.UserInfo
import kotlinx.coroutines.CoroutineScope
import javax.swing.JLabel

/** The progress shown while the thin client connects: who connects, and to whom. */
class CWMConnectionProgressDialog(val cs: CoroutineScope) {
  val usersLabel = JLabel()

  @Volatile
  var userInfos: Pair<UserInfo?, UserInfo?> = null to null
    private set

  fun consumeUserInfos(local: UserInfo?, remote: UserInfo?) {
    userInfos = local to remote
    usersLabel.text = listOfNotNull(local?.name, remote?.name).joinToString(" \u2192 ")
  }
}
