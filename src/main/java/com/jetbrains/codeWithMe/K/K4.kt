package com.jetbrains.codeWithMe.K

/** A remote client as it described itself: its build and the account it is signed in with (name kept from the obfuscated build). */
class K4(val clientBuild: String, private val userSubject: String?) {
  fun G(): String? = userSubject
}
