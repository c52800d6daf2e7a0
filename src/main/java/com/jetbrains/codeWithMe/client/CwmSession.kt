package com.jetbrains.codeWithMe.client

/** A shared session, known by its id to the lobby, the host and its guests. */
class CwmSession(val id: String)
