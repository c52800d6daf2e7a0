package com.jetbrains.thinclient.session

/** How a session ended; [NOT_TERMINATED] while it runs. */
enum class TerminationState { NOT_TERMINATED, TERMINATED }
