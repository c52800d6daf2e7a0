package com.jetbrains.thinclient.link

/** A connection that another flow makes for a link, such as a link opened through the gateway. */
class LinkConnectionFlow(val name: String, val connect: suspend () -> Unit)
