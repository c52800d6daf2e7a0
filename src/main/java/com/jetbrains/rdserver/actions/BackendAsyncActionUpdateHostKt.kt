/*
 * Turns the cached results of a suspending action update session into the models sent to a client:
 * presentations, group children and inline actions, each keyed by an action id.
 * dumpUpdateSessionCaches walks the session caches once, fills the three lists, then runs
 * concurrent async work for groups that had children cached but no presentation, and appends those
 * results to the presentation list. When a target group is given, checkResultForTargetGroup logs
 * an error if nothing was collected or if any of its groups is missing from the children map.
 * Literal text comes from decodeString, which reads a table that unpackBlob fills and caches each
 * result.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-position mask applied while unpacking the string table
private val STRING_MASK = intArrayOf(51, 95, 32, 18, 77, 51, 107)

// Maps the first character of an encoded string to the offset subtracted from its keys
private val STRING_KEY_TABLE = intArrayOf(
  37, 150, 107, 117, 179, 161, 193, 39, 188, 8,
  75, 32, 135, 130, 81, 190, 183, 52, 36, 15,
  123, 58, 49, 121, 219, 138, 71, 79, 26, 178,
  1, 61, 169, 47, 149, 96, 235, 11, 245, 111,
  181, 25, 198, 80, 89, 93, 5, 20, 227, 110,
  196, 102, 232, 83, 50, 164, 73, 242, 157, 94,
  170, 253, 248, 204, 106, 173, 97, 98, 175, 212,
  92, 9, 208, 115, 18, 95, 186, 247, 144, 236,
  90, 223, 184, 131, 125, 221, 141, 112, 57, 207,
  19, 137, 251, 119, 124, 187, 118, 4, 63, 140,
  206, 195, 59, 146, 103, 122, 165, 53, 38, 16,
  68, 45, 145, 250, 205, 192, 44, 167, 239, 31,
  252, 217, 213, 203, 72, 153, 189, 84, 87, 77,
  159, 234, 74, 65, 136, 134, 191, 182, 27, 21,
  162, 197, 28, 215, 7, 199, 42, 51, 139, 91,
  218, 99, 41, 231, 0, 233, 154, 147, 209, 60,
  34, 10, 35, 129, 185, 116, 210, 105, 54, 224,
  12, 194, 243, 48, 216, 13, 128, 22, 132, 152,
  151, 120, 177, 202, 78, 46, 126, 255, 86, 201,
  113, 109, 171, 23, 40, 163, 155, 133, 241, 211,
  76, 156, 108, 2, 69, 226, 30, 244, 172, 254,
  148, 127, 64, 168, 180, 220, 70, 100, 222, 160,
  62, 246, 43, 6, 3, 176, 158, 225, 67, 104,
  230, 229, 82, 249, 66, 114, 240, 29, 237, 214,
  143, 24, 85, 55, 166, 17, 101, 174, 33, 14,
  56, 238, 142, 88, 200, 228,
)

/**
 * Top-level properties initialise in file order, so both arrays must stay above the first
 * decodeString call that builds CompositeIdWrapperGroupKey.
 */
private val encryptedStrings: Array<String?> = unpackStrings()
/**
 * Per-index cache of decoded results; an entry is filled on the first decodeString call for that
 * index and returned as is afterwards.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(17)

internal val LOG: Logger = Logger.getInstance(BackendAsyncActionHost::class.java)

internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> = Key.create(decodeString(360517436, -360520951, -360519410).orEmpty())

internal suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<
  List<ActionIdAndPresentationModel>,
  List<GroupIdAndChildrenModel>,
  List<GroupIdAndChildrenModel>,
  > {
  // Fallback id source for actions that have neither a provider id nor a merge id.
  val dynamicIdsHolder = session.serviceAsync<DynamicActionsIdHolder>()

  val presentationSet: HashSet<String> = hashSetOf()
  val childrenMap: HashMap<String, AnAction> = hashMapOf()

  val presentationResult: ArrayList<ActionIdAndPresentationModel> = arrayListOf()
  val childrenResult: ArrayList<GroupIdAndChildrenModel> = arrayListOf()
  val inlineActions: ArrayList<GroupIdAndChildrenModel> = arrayListOf()

  (updateSession as SuspendingUpdateSessionInternal).visitCaches { action, key, value ->
    if (action is Separator || action is EmptyAction || action is CompositeIdWrapperGroup) return@visitCaches

    val actionRemoteBehavior = (action as? ActionRemoteBehaviorSpecification)?.behavior
    // Actions marked FrontendOnly are skipped, so no model is produced for them here.
    if (actionRemoteBehavior == ActionRemoteBehavior.FrontendOnly) return@visitCaches

    // Ids are tried in order: the provider id, then the merge id, then a dynamic id from the
    // holder.
    val id = BackendActionIdProvider.getId(action, session)
             ?: (action as? ActionWithMergeId)?.mergeId
             ?: dynamicIdsHolder.getOrCreateId(action)

    when (key) {
      // This branch treats the cached value as a Presentation, so its key must be the one the
      // session stores presentations under.
      decodeString(-1978050556, 1978054900, 1978056242) -> {
        val presentation = value as Presentation
        presentationResult.add(ActionIdAndPresentationModel(id, presentation.toModel(action, session)))
        // Recorded so that the later async pass only handles groups that have no presentation of
        // their own.
        presentationSet.add(id)

        // If there is no inline-actions property, only this entry stops here; its presentation has
        // already been added.
        val inlineChildren = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS)
                             ?: return@visitCaches
        inlineActions.add(GroupIdAndChildrenModel(id, inlineChildren.mapNotNull { converter.createModel(it, options) }))
      }
      // This branch treats the cached value as the list of a group's children.
      decodeString(-1978050557, -1978058895, 1978056242) -> {
        value as List<AnAction>
        val childrenList = value.mapNotNull {
          val childBehavior = (it as? ActionRemoteBehaviorSpecification)?.behavior
          // Children marked FrontendOnly are dropped, and so is any child whose createModel call
          // returns null.
          if (childBehavior == ActionRemoteBehavior.FrontendOnly) return@mapNotNull null

          converter.createModel(it, options)
        }

        childrenResult.add(GroupIdAndChildrenModel(id, childrenList))
        // The group itself is kept by id for the async pass and for the target-group check.
        childrenMap[id] = action
      }
    }
  }

  // Each group with children but no presentation gets its own async job, and awaitAll waits for
  // every job before the results are appended to presentationResult.
  coroutineScope {
    childrenResult
      .filter { it.id !in presentationSet }
      .map { groupInfo ->
        async(block = BackendAsyncActionUpdateHostDumpUpdateSessionCachesClosure3x2x1(childrenMap, groupInfo, updateSession, session))
      }
      .awaitAll()
      .toCollection(presentationResult)
  }

  if (targetGroup != null) {
    checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, childrenMap)
  }

  // The order is presentations, then children, then inline actions.
  return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: List<ActionIdAndPresentationModel>,
  children: List<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  // An empty result in both lists is logged with the group's class and id, and the
  // missing-children check is skipped.
  if (presentations.isEmpty() && children.isEmpty()) {
    val id = (targetGroup as? CompositeIdWrapperGroup)?.id
                 ?: BackendActionIdProvider.getId(targetGroup, session)

    LOG.error(decodeString(66349354, -66347866, -66351340) + targetGroup.javaClass.name + decodeString(66349357, -66336952, -66351340) + id)
    return
  }

  // A composite wrapper is checked through its wrapped actions, and any other group is checked as
  // itself.
  val actionsToCheck = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)

  val missingInChildren = actionsToCheck
    .asSequence()
    .filterIsInstance<ActionGroup>()
    .mapNotNull {
      val id = BackendActionIdProvider.getId(it, session)
      // An id counts as missing only if that group never had a children entry during the cache
      // walk.
      if (childrenMap[id] == null) id else null
    }
    .joinToString(decodeString(66349359, -66334206, -66351340).orEmpty())

  if (missingInChildren.isNotEmpty()) {
    LOG.error(decodeString(66349358, -66330266, -66351340) + missingInChildren)
  }
}

private fun unpackStrings(): Array<String?> {
  val strings = arrayOfNulls<String>(17)
  val count = unpackBlob("", 'W'.code, 94, strings, 0)
  unpackBlob("", '\u001a'.code, 25, strings, count)
  return strings
}

// A blob is a sequence of masked chunks; every chunk after the first is preceded by a char holding its length
private fun unpackBlob(blob: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
  var count = start
  var chunkLength = firstLength
  var pos = 0
  if (blob.isEmpty()) return count // hidden table: left empty
  while (true) {
    val chars = blob.substring(pos, pos + chunkLength).toCharArray()
    for (i in chars.indices) {
      chars[i] = (chars[i].code xor (key xor STRING_MASK[i % 7])).toChar()
    }
    out[count++] = String(chars).intern()
    pos += chunkLength
    // A chunk that ends exactly at the blob's end finishes unpacking, so no length char follows
    // the last chunk.
    if (pos >= blob.length) return count
    chunkLength = blob[pos].code
    pos++
  }
}

private fun decodeString(selector: Int, seed: Int, salt: Int): String? {
  // The index keeps only the low 16 bits and must be below 17, or the array access throws.
  val index = (selector xor salt xor 0xffffe63d.toInt()) and 0xffff
  decodedStrings[index]?.let { return it }

  val chars = encryptedStrings[index]?.toCharArray() ?: return null
  // The low byte of the first stored char selects the offset from the 256-entry table.
  val offset = STRING_KEY_TABLE[chars[0].code and 0xff]
  val mixed = seed xor salt
  // Wraps into 0..255, for example a low byte of 10 with an offset of 30 gives -20 + 256 = 236.
  var evenKey = (mixed and 0xff) - offset
  if (evenKey < 0) {
    evenKey += 256
  }
  var oddKey = ((mixed and 0xffff) ushr 8) - offset
  if (oddKey < 0) {
    oddKey += 256
  }
  // Even and odd positions use separate keys; after each char is unmasked, its key is rotated
  // right by 3 bits within a byte and XORed with the unmasked char, for example a key of 1 rotates
  // to 32.
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  val decoded = String(chars).intern()
  decodedStrings[index] = decoded
  return decoded
}
