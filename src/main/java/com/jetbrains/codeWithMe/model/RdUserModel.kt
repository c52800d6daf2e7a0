package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

// The users of a shared session as the session model holds them.

data class RdUserId(val clientIdValue: String)

data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)

class RdUserProperties {
  val connected: Property<Boolean> = Property(false)
}

/** A user's information as the host sends it to a connecting client. */
data class UserInfoModel(val name: String)

/** The host's answer to a connection request. */
class ConnectionResponse
