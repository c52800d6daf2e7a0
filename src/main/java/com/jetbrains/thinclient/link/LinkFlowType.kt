package com.jetbrains.thinclient.link

/** The flow type that usage statistics record for connections opened from a remote development link. */
const val remDevLinkFlowType: String = "remDevLink"
