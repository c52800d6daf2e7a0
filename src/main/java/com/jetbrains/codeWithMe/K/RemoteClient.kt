package com.jetbrains.codeWithMe.K

/** A remote client as it described itself: its build and the account it is signed in with. */
class RemoteClient(val clientBuild: String, private val userSubject: String?) {
  fun userSubject(): String? = userSubject
}
