// Stand-in for the host platform's virtual files: files of the local file system, one instance per
// path, each with a number that identifies it for the session.
package com.intellij.openapi.vfs

import com.intellij.openapi.util.UserDataHolderBase
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

open class VirtualFile internal constructor(val path: String, val id: Int) : UserDataHolderBase() {
  /** A file known by its path alone. */
  constructor(path: String) : this(path, 0)

  override fun equals(other: Any?) = other is VirtualFile && other.path == path
  override fun hashCode() = path.hashCode()

  val name: String get() = path.substringAfterLast('/')
  val isDirectory: Boolean get() = File(path).isDirectory
  val parent: VirtualFile? get() = File(path).parent?.let { LocalFileSystem.getInstance().findFileByPath(it) }

  override fun toString() = path
}

class LocalFileSystem private constructor() {
  private val files = ConcurrentHashMap<String, VirtualFile>()
  private val ids = AtomicInteger()

  /** The file at an existing path, or null. */
  fun findFileByPath(path: String): VirtualFile? {
    val file = File(path)
    if (!file.exists()) return null
    return files.computeIfAbsent(file.absoluteFile.normalize().path.replace(File.separatorChar, '/')) { VirtualFile(it, ids.incrementAndGet()) }
  }

  internal fun findFileById(id: Int): VirtualFile? = files.values.firstOrNull { it.id == id }

  companion object {
    private val instance = LocalFileSystem()
    @JvmStatic fun getInstance(): LocalFileSystem = instance
  }
}

class VirtualFileManager private constructor() {
  fun findFileById(id: Int): VirtualFile? = LocalFileSystem.getInstance().findFileById(id)

  companion object {
    private val instance = VirtualFileManager()
    @JvmStatic fun getInstance(): VirtualFileManager = instance
  }
}
