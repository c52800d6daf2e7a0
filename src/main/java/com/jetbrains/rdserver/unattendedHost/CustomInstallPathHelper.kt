package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Paths

/** Makes the IDE reachable from a user-chosen distribution folder: creates the folder and links the IDE home into it. */
internal object CustomInstallPathHelper {
  const val CUSTOM_DIST_PROPERTY = "remote.dev.custom.dist"

  fun checkPath() {
    val userProvidedDist = System.getProperty(CUSTOM_DIST_PROPERTY)?.takeIf { it.isNotBlank() } ?: return
    val ideHome = Paths.get(PathManager.getHomePath()).toAbsolutePath()
    val dist = CreateUserDistDirectories(Paths.get(userProvidedDist)).invoke()
    val link = dist.resolve(ideHome.fileName)
    if (!Files.exists(link, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
      CreateIdeSymlink(link, ideHome).invoke()
    }
  }
}

/** Keeps the new-UI value that premain overrode for this session as the stored setting. */
internal class UnattendedStarterUtilStartClosure2 : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    com.intellij.ui.ExperimentalUI.setNewUI(com.intellij.ui.NewUiValue.isEnabled())
  }
}
