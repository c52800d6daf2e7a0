/*
 * Creates a symbolic link at linkPath pointing to ideHome and returns the link's path.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

internal class CreateIdeSymlink(private val linkPath: Path, private val ideHome: Path) {
  operator fun invoke(): Path = Files.createSymbolicLink(linkPath, ideHome)
}
