package com.intellij.ide.remote

import com.intellij.ide.agreement.AgreementFetcher
import com.intellij.ide.buttons.RemoteSession
import com.intellij.ide.coroutine.ClientEvent
import com.intellij.ide.coroutine.SessionContext
import com.intellij.ide.remote3.FileRecord
import com.intellij.ide.statistics.eventlog.StatsEventLogger
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.codewithme.certs.CertificateChecker
import com.jetbrains.crypto.CertProvider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.lang.reflect.Proxy
import java.util.Optional

/** Licensing jobs already in the build stop where their code reaches a hidden name, before doing any work. */
class LicensingChecksStopTest {
  private fun stopsIn(owner: String, block: () -> Any?) {
    val stop = assertThrows<RuntimeException> { block() }
    assertEquals(owner, stop.stackTrace.first { !it.className.startsWith("java.") }.className)
  }

  @Test
  fun `licence store, expiry checker, link actions, certificate checker and agreement fetcher stop at a hidden name`(@TempDir dir: File) {
    val file = File(dir, "record").apply { writeText("kept") }
    val record = FileRecord(ClientEvent("X"), null, null, null, "record", file.path, 0L)
    stopsIn(ArgumentPacker::class.java.name) { record.writeTo(0, null, 0, 0) }
    stopsIn(ArgumentPacker::class.java.name) { record.loadEntry(0L) }
    stopsIn(ArgumentPacker::class.java.name) { record.delete(0, 0, 0) }
    assertEquals("kept", file.readText())

    val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteSession::class.java)) { _, _, _ -> null } as RemoteSession
    stopsIn(ArgumentPacker::class.java.name) {
      LicenseExpiryChecker(Optional.empty<SessionContext>().orElse(null), 0L, ClientEvent("X"), session)
    }
    stopsIn(ArgumentPacker::class.java.name) { LinkActions(0L, session, StatsEventLogger(), Runnable {}) }
    stopsIn(CertificateChecker::class.java.name) {
      CertificateChecker(CertProvider(ByteArray(0), ByteArray(0))).verifyCertificate(ByteArray(0), 0L, listOf<Any>(), true)
    }
    stopsIn(AgreementFetcher::class.java.name) { AgreementFetcher("X", "Product").fetchAgreement() }
  }
}
