package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

/**
 * Ensures the user-provided distribution directory exists, creating it with any missing parent
 * directories.
 */
internal class CreateUserDistDirectories(private val userProvidedDist: Path) {
  operator fun invoke(): Path = Files.createDirectories(userProvidedDist)
}
