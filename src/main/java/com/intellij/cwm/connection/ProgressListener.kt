package com.intellij.cwm.connection

import com.jetbrains.codeWithMe.model.ConnectionResponse
import com.jetbrains.codeWithMe.model.UserInfoModel

/** Told of the host's answer and of the users' information while a connection is made. */
interface ProgressListener {
  fun onResponse(response: ConnectionResponse)
  fun onUserInfoChanged(local: UserInfoModel?, remote: UserInfoModel?)
}
