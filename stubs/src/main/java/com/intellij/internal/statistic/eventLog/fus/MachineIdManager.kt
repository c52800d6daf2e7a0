// Stand-in for the host platform's MachineIdManager: the machine id (Linux machine-id file) hashed
// with a purpose, so each purpose sees another id; null where the machine has no id file.
package com.intellij.internal.statistic.eventLog.fus

import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest
import java.util.Base64

object MachineIdManager {
  fun getAnonymizedMachineId(purpose: String): String? {
    val file = listOf("/etc/machine-id", "/var/lib/dbus/machine-id").map { Path.of(it) }.firstOrNull { Files.isReadable(it) } ?: return null
    val id = Files.readString(file).trim().ifEmpty { return null }
    val digest = MessageDigest.getInstance("SHA-256").digest("$purpose$id".toByteArray())
    return Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
  }
}
