package com.jetbrains.rdserver.vfs

import com.intellij.idea.Launcher
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.application
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger

class BackendVirtualFileExtrasSynchronizerTest {
  @Test
  fun `a file's extras are sent at once, then again on each change of its document binding or synchronisation`(@TempDir dir: Path) = runBlocking {
    Launcher().load(dir)
    val file = VirtualFile("/p/Main.kt")
    val other = VirtualFile("/p/Other.kt")
    val syncs = AtomicInteger()
    suspend fun expect(count: Int) { withTimeout(5000) { while (syncs.get() < count) delay(10) }; delay(100); assertEquals(count, syncs.get()) }
    val job = launch {
      application.getService(BackendVirtualFileExtrasSynchronizer::class.java).synchronizeFileDataConsideringDocuments(file, this) { syncs.incrementAndGet() }
    }
    expect(1)
    val bindings = application.messageBus.syncPublisher(FileDocumentBindingListener.TOPIC)
    bindings.fileDocumentBindingChanged(DocumentImpl("text"), null, other)
    bindings.fileDocumentBindingChanged(DocumentImpl("text"), null, file)
    expect(2)
    application.messageBus.syncPublisher(BackendDocumentHostListener.TOPIC).documentSyncStateChanged(file)
    expect(3)
    job.cancel()
  }
}
