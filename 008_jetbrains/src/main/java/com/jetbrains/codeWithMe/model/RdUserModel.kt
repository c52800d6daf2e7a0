package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

// The users of a shared session as the session model holds them.

data class RdUserId(val clientIdValue: String)

data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)

class RdUserProperties {
  val connected: Property<Boolean> = Property(false)
}
