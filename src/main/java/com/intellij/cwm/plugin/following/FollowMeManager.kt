/*
 * Tracks the users of a shared session in reactive maps and records which user follows which.
 * Registering a user picks a color bucket, stores the user's properties and model, and ties them
 * to the caller's lifetime, so that termination removes the user, its properties and every follow
 * link to or from it. A flow set up at construction mirrors each user entry into a
 * connectable-user entry whose connected flag starts true, and each user's properties copy that
 * flag. Asking to follow someone who already follows a third user redirects the link to that third
 * user and calls the subclass hook.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * Keeps track of the registered users, their properties and who follows whom.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
  private var nextId = 0

  /**
   * Keyed by ClientId, while the properties below are keyed by an RdUserId built from the same
   * client id value.
   */
  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()

  //Map of who is following whom, followers -> following
  private val myFollowers = ViewableMap<ClientId, ClientId>()

  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()

  val telephonyUsersCounter: OptProperty<Int> = OptProperty(0)

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers
  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers
  /**
   * Builds a new map on each read, filtered by the connected flag's value at that moment, so later
   * flag changes are not reflected in it.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = myConnectableUsers.toMap().filterValues { it.connected.value }
  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties
  val followers: IViewableMap<ClientId, ClientId>
    get() = myFollowers

  /**
   * Called first by registerUser, its termination handler, the lookups and both follower mutators,
   * but not by the follow queries.
   */
  protected abstract fun assertIsDispatchThread()

  /**
   * Called only when registerFollower redirects a link, with the final followee, the follower and
   * the model of the user originally asked for.
   */
  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  init {
    // Each user added to the users map appears in connectableUsers as a ConnectableUser whose
    // connected property starts true.
    myUsers.flowInto(lifetime, myConnectableUsers) { user ->
      ConnectableUser(user, Property(true))
    }
  }

  /**
   * A list, not a set, so two users can hold the same bucket, and removing one occurrence leaves
   * the other in place.
   */
  private val occupiedColorBuckets = mutableListOf<Int>()

  protected fun initializeHostUser(lifetime: Lifetime) {
    // The host is registered under the local client id with the name from the backend settings,
    // for the lifetime the subclass passes in.
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  /**
   * Precondition, checked only by an assert: clientId is not yet registered.
   */
  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    assertIsDispatchThread()

    assert(!users.containsKey(clientId)) {
      "${decryptString(-660986010 - 32166, -660986010 - 13941, 28036885494642L.toInt())}$clientId"
    }
    // The chosen bucket is added right away so that users registered later see it as occupied.
    val colorBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(colorBucket)

    val rdUserId = RdUserId(clientId.value)
    val userProperties = RdUserProperties()
    // The properties object is created before the user model is stored, so this view is already
    // listening when the mirrored entry appears after the write below; only the entry with this
    // user's id value feeds its connected flag into the properties.
    connectableUsers.view(lifetime) { connectableUserLifetime, entry ->
      if (entry.key.value == rdUserId.clientIdValue) {
        entry.value.connected.flowInto(connectableUserLifetime, userProperties.connected)
      }
    }
    // Properties are stored before the user, so observers reacting to the users map can already
    // look them up.
    myUserProperties[rdUserId] = userProperties
    myUsers[clientId] = RdUserModel(rdUserId, userName, colorBucket)
    if (LOG.isDebugEnabled) LOG.debug("${decryptString(-660986010 - 32165, -660986010 - 13279, 28036885494642L.toInt())}$userName${decryptString(-660986010 - 32164, -660986010 - 22166, 28036885494642L.toInt())}${clientId.value}")

    lifetime.onTermination {
      assertIsDispatchThread()

      assert(users.containsKey(clientId)) {
        "${decryptString(-390064320 - 33820, 390064320 + 32980, 3096281317775L.toInt())}${clientId.value}"
      }
      if (LOG.isDebugEnabled) LOG.debug("${decryptString(-390064320 - 33817, 390064320 + 20533, 3096281317775L.toInt())}$userName${decryptString(-390064320 - 33818, -390064320 - 15368, 3096281317775L.toInt())}${clientId.value}")
      // Removes one occurrence of this user's bucket, freeing it for later registrations.
      occupiedColorBuckets.remove(colorBucket)
      myUsers.remove(clientId)
      myUserProperties.remove(rdUserId)
      // Drops the link in which this user is the follower.
      myFollowers.remove(clientId)

      // Takes a snapshot before removing so the map is not changed while it is scanned; e.g. with
      // A→B and C→B, B's termination removes both links.
      myFollowers.toList().asSequence()
        .filter { (_, v) -> v == clientId }
        .map { (k, _) -> k }
        .forEach(myFollowers::remove)
    }
  }

  /**
   * Throws IllegalStateException for an unregistered id instead of returning null.
   */
  fun getUser(clientId: ClientId): RdUserModel {
    assertIsDispatchThread()

    return users[clientId] ?: error("${decryptString(1670880360 + 5350, 1670880360 + 14605, 41246241825776L.toInt())}$clientId")
  }

  /**
   * Returns null when no properties are stored for the id.
   */
  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()

    return userProperties[rdUserId]
  }

  /**
   * Converts through the client id value and throws when nothing is stored, unlike the overload
   * above.
   */
  @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    assertIsDispatchThread()

    return userProperties[RdUserId(clientId.value)] ?: error("${decryptString(2015725530 + 53825, 2015725530 + 40906, 80455343163559L.toInt())}$clientId")
  }

  /**
   * Both users must be registered or getUser throws; only one hop is resolved. Example: with B→C,
   * registerFollower(A, B) first stores A→B, then replaces it with A→C and calls the hook with (C,
   * A, B's model). With B→A it keeps A→B, giving mutual following.
   */
  fun registerFollower(who: ClientId, whom: ClientId) {
    assertIsDispatchThread()

    assert(who != whom) {
      "${decryptString(-627432090 - -28859, 627432090 - 55198, 124222711694490L.toInt())}$who"
    }
    val whoUser = getUser(who)
    val whomUser = getUser(whom)
    LOG.info("${decryptString(-627432090 - -28860, 627432090 - 37792, 124222711694490L.toInt())}${whoUser.name}${decryptString(-627432090 - -28861, -627432090 - -31055, 124222711694490L.toInt())}$who${decryptString(-627432090 - -28886, 627432090 - 48843, 124222711694490L.toInt())}${whomUser.name}${decryptString(-627432090 - -28887, 627432090 - 48608, 124222711694490L.toInt())}$whom")
    val transitiveFollowId = followers[whom]
    myFollowers[who] = whom
    if (transitiveFollowId == null) return
    // `whom` already follows `who`, nothing to retarget
    if (transitiveFollowId == who) return
    // `whom` follows another user, so `who` is retargeted to follow that user
    myFollowers[who] = transitiveFollowId
    onFollowingRetargeted(transitiveFollowId, who, whomUser)
  }

  /**
   * Throws if the user is not registered; only who's own link is removed, and users following who
   * keep their links.
   */
  fun unregisterFollower(who: ClientId) {
    assertIsDispatchThread()

    val user = getUser(who)
    LOG.info("${decryptString(-2010875940 - -2079, 2010875940 + 23975, 96832321776990L.toInt())}${user.name}${decryptString(-2010875940 - -2080, 2010875940 + 22751, 96832321776990L.toInt())}$who${decryptString(-2010875940 - -2081, 2010875940 + 5178, 96832321776990L.toInt())}")
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId): Boolean = isFollowing(ClientId.localId, whom)

  fun isClientFollowingHost(who: ClientId): Boolean = isFollowing(who, ClientId.localId)

  /**
   * Checks the direct stored link only.
   */
  fun isFollowing(who: ClientId, whom: ClientId): Boolean {
    val followee = myFollowers[who] ?: return false
    return followee == whom
  }

  /**
   * True only when each user directly follows the other.
   */
  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean = isFollowing(user1, user2) && isFollowing(user2, user1)

  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean =
    isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)

  /**
   * Scans the whole map, returning every user whose link points at whom.
   */
  fun getFollowers(whom: ClientId): List<ClientId> = myFollowers
    .filter { (_, v) -> v == whom }
    .map { (k, _) -> k }
    .toList()

  /**
   * Removes the local client id from the result.
   */
  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> = getFollowers(whom)
    .filter { it != ClientId.localId }
    .toList()

  companion object {
    private val LOG = Logger.getInstance(FollowMeManager::class.java)

    // The elvis operator belongs to the else branch, so with checks enabled the project service is
    // returned and with checks disabled serviceNotFoundError is thrown.
    fun getInstance(project: Project): FollowMeManager =
      if (isChecksEnabled()) project.service<FollowMeManager>() else null
        ?: throw serviceNotFoundError(project, FollowMeManager::class.java)

    // Process-wide flag read by getInstance through isChecksEnabled.
    private var checksDisabled = false

    @JvmStatic
    fun setChecksDisabled(value: Boolean) {
      checksDisabled = value
    }

    @JvmStatic
    fun isChecksDisabled(): Boolean = checksDisabled

    @JvmStatic
    fun isChecksEnabled() = !isChecksDisabled()

    // per-position keys used to decode the records of the string table
    private val RECORD_KEYS = intArrayOf(66, 23, 113, 25, 62, 69, 125)

    // key offsets chosen by the first char of an encoded string
    private val SUBSTITUTION = intArrayOf(
      244, 246, 11, 225, 234, 194, 245, 143, 253, 77,
      25, 139, 58, 117, 60, 238, 75, 10, 123, 21,
      91, 6, 0, 17, 187, 183, 127, 241, 34, 149,
      196, 18, 216, 231, 83, 122, 13, 152, 133, 179,
      84, 99, 7, 219, 161, 175, 81, 19, 153, 68,
      46, 247, 209, 15, 90, 181, 16, 177, 38, 27,
      113, 144, 53, 125, 184, 252, 250, 227, 132, 109,
      88, 208, 226, 212, 20, 115, 155, 235, 140, 76,
      195, 49, 142, 67, 52, 159, 162, 201, 87, 255,
      78, 4, 108, 230, 66, 168, 43, 23, 32, 203,
      157, 74, 204, 72, 100, 167, 173, 174, 9, 102,
      189, 193, 2, 145, 121, 80, 188, 98, 59, 218,
      51, 202, 73, 14, 135, 248, 214, 150, 249, 62,
      116, 111, 254, 224, 33, 41, 61, 210, 163, 37,
      36, 171, 114, 28, 86, 82, 5, 79, 69, 176,
      105, 128, 64, 104, 42, 138, 200, 3, 233, 169,
      182, 154, 239, 213, 120, 215, 85, 178, 130, 96,
      92, 57, 221, 45, 186, 12, 40, 118, 63, 93,
      50, 65, 199, 31, 185, 211, 190, 107, 95, 243,
      236, 237, 48, 148, 55, 26, 198, 112, 101, 160,
      56, 206, 35, 147, 158, 146, 110, 1, 165, 70,
      172, 170, 220, 232, 131, 197, 134, 124, 94, 22,
      151, 166, 156, 29, 228, 242, 106, 97, 141, 192,
      136, 47, 191, 240, 54, 126, 30, 89, 137, 71,
      180, 222, 24, 205, 44, 229, 129, 251, 207, 164,
      39, 103, 119, 8, 223, 217
    )

    // Records from both calls are appended in order, and decryptString looks strings up by their
    // position in this list.
    private val encodedStrings: Array<String> = ArrayList<String>().apply {
      readEncodedRecords("", 8, 89, this)
      readEncodedRecords("", 13, 18, this)
    }.toTypedArray()

    // Cache of decoded strings, filled lazily by decryptString at the computed index.
    private val decodedStrings = arrayOfNulls<String>(33)

    // Each blob holds records made of a length char followed by that many xor-encoded chars
    private fun readEncodedRecords(blob: String, firstLength: Int, key: Int, target: MutableList<String>) {
      // Starting at -1 makes the first increment land on index 0, so the first record, whose
      // length comes from firstLength, has no length char before it; each later record is preceded
      // by one.
      var position = -1
      var length = firstLength
      while (blob.isNotEmpty()) { // hidden table: left empty
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // Every char is xored with the call's key xored with a per-position key that repeats
          // every seven chars, e.g. position 8 uses RECORD_KEYS[1].
          chars[index] = (chars[index].code xor (key xor RECORD_KEYS[index % 7])).toChar()
        }
        target.add(String(chars).intern())
        position += length
        // Stops when no length char follows the record just read.
        if (position >= blob.length) break
        length = blob[position].code
      }
    }

    private fun decryptString(indexKey: Int, charKey: Int, seed: Int): String? {
      // The table index is the low 16 bits of indexKey xor seed xor 0x12b6.
      val index = (indexKey xor seed xor 0x12b6) and 0xffff
      decodedStrings[index]?.let { return it }
      // Returns null when the computed index has no encoded entry.
      val chars = encodedStrings.getOrNull(index)?.toCharArray() ?: return null
      // The low byte of the first encoded char selects the shift applied to both keys.
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val key = charKey xor seed
      // Even positions use the low byte of charKey xor seed, odd positions the next byte, each
      // reduced by shift and wrapped into 0..255; e.g. a low byte of 10 with shift 20 gives -10,
      // then 246.
      var evenKey = (key and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((key and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // After each char the key is rotated right by 3 bits within one byte and xored with the
          // decoded char, so every char depends on the earlier decoded chars of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interned and cached, so repeated calls with the same index return the same instance
      // without decoding again.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
