package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.K.D
import com.intellij.platform.split.connection.K.z
import com.jetbrains.rd.framework.Protocol
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class HostSessionLauncherTest {
  private fun remote(licenceBound: Boolean) =
    RemoteObject(D("backend", licenceBound), z("XX", "251.1", 251, emptyList(), false), Protocol("test"), null)

  @Test
  fun `a licence-bound connection runs no session work before the licence is bound`() = runBlocking {
    var ran = false
    // The licence binding begins with a keyed lookup of the product descriptor, whose name is hidden in this copy.
    assertThrows<NullPointerException> { HostSessionLauncher.instance.connect(remote(true)) { ran = true } }
    assertFalse(ran)
  }

  @Test
  fun `a connection bound to no licence runs the session work at once`() = runBlocking {
    val started = CompletableDeferred<Unit>()
    val session = async { HostSessionLauncher.instance.connect(remote(false)) { started.complete(Unit) } }
    started.await()
    session.cancelAndJoin()
    assertTrue(session.isCancelled)
  }
}
