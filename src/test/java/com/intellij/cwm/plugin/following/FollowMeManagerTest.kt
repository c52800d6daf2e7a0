package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.idea.Launcher
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class FollowMeManagerTest {
  @TempDir
  lateinit var projectDir: Path

  private val host = ClientId.localId
  private val a = ClientId("a")
  private val b = ClientId("b")

  private fun manager(): FollowMeManager {
    val project = Launcher().apply { load(projectDir) }.project
    return FollowMeManager.getInstance(project).also { assertSame(it.followers, UserManager.getInstance(project).followers) }
  }

  private fun <T> edt(action: () -> T): T {
    var result: T? = null
    application.invokeAndWait { result = action() }
    @Suppress("UNCHECKED_CAST") return result as T
  }

  @Test
  fun `the project service registers the host user and keeps it off other threads`() {
    val manager = manager()
    assertTrue(manager is BackendFollowMeManager)
    assertEquals(System.getProperty("user.name"), edt { manager.getUser(host) }.name)
    assertTrue(edt { manager.getUserProperties(RdUserId(host.value)) }!!.connected.value)
    assertThrows<IllegalStateException> { manager.getUser(host) }
  }

  @Test
  fun `users get free colour buckets, given back when they leave`() {
    val manager = manager()
    val lifetimeA = Lifetime.Eternal.createNested()
    edt { manager.registerUser(lifetimeA, a, "same") }
    edt { manager.registerUser(Lifetime.Eternal.createNested(), b, "same") }
    val bucketA = edt { manager.getUser(a) }.colorBucket
    assertNotEquals(bucketA, edt { manager.getUser(b) }.colorBucket)
    edt { lifetimeA.terminate() }
    assertFalse(manager.users.containsKey(a))
    assertFalse(manager.connectableUsers.containsKey(a))
    edt { manager.registerUser(Lifetime.Eternal.createNested(), ClientId("c"), "same") }
    assertEquals(bucketA, edt { manager.getUser(ClientId("c")) }.colorBucket)
    val all = (0 until CodeWithMeColors.COLOR_BUCKETS_COUNT).toList()
    assertEquals(3, CodeWithMeColors.calculateColorBucketForUser("x", all + all - 3))
  }

  @Test
  fun `following a follower retargets to the one followed, and leaving drops the follow links`() {
    val manager = manager()
    val lifetimeA = Lifetime.Eternal.createNested()
    edt {
      manager.registerUser(lifetimeA, a, "a")
      manager.registerUser(Lifetime.Eternal.createNested(), b, "b")
      manager.registerFollower(a, host)
      manager.registerFollower(b, a)
    }
    assertTrue(manager.isClientFollowingHost(b))
    assertEquals(listOf(a, b), manager.getFollowers(host))
    edt { manager.registerFollower(host, a) }
    assertTrue(manager.isFullSyncBetweenHostAndClient(a))
    edt { lifetimeA.terminate() }
    assertEquals(mapOf(b to host), manager.followers.toMap())
    edt { manager.unregisterFollower(b) }
    assertTrue(manager.followers.isEmpty())
    // a user that left can no longer follow
    assertTrue(runCatching { edt { manager.registerFollower(a, host) } }.exceptionOrNull()?.cause is IllegalStateException)
  }
}
