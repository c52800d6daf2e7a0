package com.intellij.cwm.plugin.common.control

/** The colours that tell the users of a session apart, given out as bucket indices. */
object CodeWithMeColors {
  const val COLOR_BUCKETS_COUNT = 8

  /**
   * The bucket a user's name hashes to, or, when another user holds it, the next bucket nobody holds;
   * when every bucket is held, the one held by the fewest users.
   */
  fun calculateColorBucketForUser(userName: String, occupiedColorBuckets: List<Int>): Int {
    val preferred = Math.floorMod(userName.hashCode(), COLOR_BUCKETS_COUNT)
    val candidates = (0 until COLOR_BUCKETS_COUNT).map { (preferred + it) % COLOR_BUCKETS_COUNT }
    return candidates.firstOrNull { it !in occupiedColorBuckets }
           ?: candidates.minBy { bucket -> occupiedColorBuckets.count { it == bucket } }
  }
}
