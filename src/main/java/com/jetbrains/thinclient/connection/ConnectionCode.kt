package com.jetbrains.thinclient.connection

/** Why a thin client's connection ended, and the exit code the client ends with. */
enum class ConnectionCode(val exitCode: Int) {
  NORMAL_EXIT(0),
  RESTART(1),
  CLOSED_BY_USER(2),
  CLIENT_SHUTDOWN(3),
  GUEST_LIMIT_REACHED(4),
  PROTOCOL_VERSION_MISMATCH(5),
  NO_RETRIES_LEFT(6),
  SESSION_NOT_FOUND(7),
  CONNECTION_DECLINED(8),
  FREE_SESSION_ENDED(9),
  KICKED_BY_HOST(10),
  SESSION_ENDED_BY_HOST(11),
  HOST_EXIT(12),
  OTHER_CONTROLLER_LAUNCHED(13),
  CONNECTION_ERROR(14);

  companion object {
    /** The code of an exit code; an unknown one is a connection error. */
    @JvmStatic
    fun fromExitCode(exitCode: Int): ConnectionCode = entries.firstOrNull { it.exitCode == exitCode } ?: CONNECTION_ERROR
  }
}
