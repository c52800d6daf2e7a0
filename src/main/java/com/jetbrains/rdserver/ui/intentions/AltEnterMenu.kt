/*
 * Builds a remote popup menu model from cached intentions and runs or previews the chosen entry
 * when the client asks. Every converted entry gets a fresh id from idCounter, and the id is
 * recorded in two maps. The execute, preview and submenu-expansion handlers resolve the client's
 * id through those maps. Execution and preview first hide hints, then check lifetime, disposal and
 * dumb mode, and resolve the PSI file with documents committed before they invoke the action. The
 * companion object keeps a string table for log messages that is decoded lazily and cached per
 * index.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.stringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import java.util.LinkedHashMap
import javax.swing.Icon

/**
 * One instance serves one editor in one client project session. Its id maps are never cleared, so
 * every id it hands out stays resolvable for the life of the instance.
 */
class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {
  /**
   * Holds only top-level entries, each mapped to its cached wrapper. Submenu expansion needs this
   * wrapper for its option actions, and preview needs it for the fix offset.
   */
  private val itemsById: MutableMap<Int, IntentionActionWithTextCaching> = LinkedHashMap()
  /**
   * Every id handed to the client, whether top-level or nested, maps to its action here, so
   * execution and preview can resolve any of them.
   */
  private val actionsById: MutableMap<Int, IntentionAction> = LinkedHashMap()

  /**
   * isPrepared is set only after the items and all three handlers are installed.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)
    val items = convertItems(cachedIntentions, session)
    model.items.set(RdPopupMenuModelItems(items, 0, 0))
    // If itemId was not produced by this instance, executeItem returns true and previewItem
    // returns null.
    model.executeItem.setSuspendPreserveClientId { lifetime, itemId -> executeItem(lifetime, itemId) }
    model.previewItem.setSuspendPreserveClientId { lifetime, itemId -> previewItem(lifetime, itemId) }
    model.expandSubmenu.viewNotNull(lifetime) { lt, r ->
      val seed = 85487168145885L.toInt()
      // Only top-level ids are in itemsById, so expanding a nested entry logs a message and leaves
      // r.submenu unset.
      val expanded = itemsById[r.expandedItem]
      if (expanded == null) {
        LOG.debug(decodeString(-139068601, 139095842, seed) + r.expandedItem)
        return@viewNotNull
      }
      LOG.debug(decodeString(-139068583, -139081138, seed) + r.expandedItem)
      val submenuModel = RdPopupSubmenuModel(null, true, true)
      // Option actions are converted with kind Other, and each gets a new id registered in
      // actionsById only.
      submenuModel.items.set(RdPopupMenuModelItems(convertItems(expanded.optionActions, session), 0, 0))
      submenuModel.executeItem.setSuspendPreserveClientId { lt, id -> executeItem(lt, id) }

      submenuModel.isPrepared.set(true)
      r.submenu.set(submenuModel)
    }

    model.isPrepared.set(true)
    return model
  }

  /**
   * Returns true when there is nothing to do: an unknown id, a dead lifetime, or a disposed
   * project or editor. Returns false when the action cannot run now, because dumb mode forbids it
   * or the editor has no PSI file. Otherwise it returns the handler's result. Hints are hidden
   * before any of these checks.
   */
  private suspend fun executeItem(lifetime: Lifetime, itemId: Int): Boolean {
    val menuItem = actionsById[itemId]
    if (menuItem == null) {
      return true
    }

    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive || session.project.isDisposed) return true
    if (editor.isDisposed) return true

    val dumbService = DumbService.getInstance(session.project)
    if (!dumbService.isUsableInCurrentContext(menuItem)) return false

    // Documents must be committed so the PSI file reflects the current editor text.
    val file = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) { PsiUtilBase.getPsiFileInEditor(editor, session.project) }
    if (file == null) return false

    // The marker token is built from the action being run. The non-cancelable section keeps
    // cancellation of the calling coroutine from stopping the invocation part-way.
    return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(IntentionActionFeelLuckyUiMarker.createToken(menuItem)) {
      Cancellation.withNonCancelableSection().use {
        ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, menuItem, menuItem.text)
      }
    }
  }

  /**
   * Uses the same guards as executeItem but returns null for every failure. The whole preview is
   * computed inside one read action with documents committed.
   */
  private suspend fun previewItem(lifetime: Lifetime, itemId: Int): RdIntentionPreviewInfo? {
    val menuItem = actionsById[itemId]
    if (menuItem == null) {
      return null
    }

    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive || session.project.isDisposed) return null
    if (editor.isDisposed) return null

    val dumbService = DumbService.getInstance(session.project)
    if (!dumbService.isUsableInCurrentContext(menuItem)) return null

    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val seed = 109458288195730L.toInt()
      val file = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
      // Nested option actions have no itemsById entry, so their preview uses -1 as the fix offset.
      val fixOffset = itemsById[itemId]?.fixOffset ?: -1
      val computable = IntentionPreviewComputable(session.project, menuItem, file, editor, fixOffset)
      val result = computable.call()
      val previewInfo = result.toRd()

      // When toRd yields null, the result's class name and value are written to the trace log, and
      // the client receives null.
      if (previewInfo == null && LOG.isTraceEnabled) {
        LOG.trace(decodeString(-1046672886, 1046654757, seed) + result.javaClass.simpleName + decodeString(-1046672885, 1046669569, seed) + result)
      }

      previewInfo
    }
  }

  /**
   * Unsupported actions are filtered out first, and the rest are converted in allActions order.
   * Because ids come from incrementAndGet, they increase in menu order.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return cachedIntentions.allActions
      .filter { isSupported(it.action, session) }
      .map { convertItem(it, cachedIntentions.getIcon(it), getKind(cachedIntentions, it), session) }
  }

  /**
   * Categories are checked in a fixed order, so an action listed in several of them gets the first
   * match. For example, an action in both errorFixes and intentions becomes ErrorFix.
   */
  private fun getKind(cachedIntentions: CachedIntentions, action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
    if (cachedIntentions.errorFixes.contains(action)) return RdPopupMenuItemKind.ErrorFix
    if (cachedIntentions.inspectionFixes.contains(action)) return RdPopupMenuItemKind.InspectionFix
    if (cachedIntentions.intentions.contains(action)) return RdPopupMenuItemKind.Intention
    if (cachedIntentions.gutters.contains(action)) return RdPopupMenuItemKind.Gutter
    if (cachedIntentions.notifications.contains(action)) return RdPopupMenuItemKind.Notification
    return RdPopupMenuItemKind.Other
  }

  /**
   * Delegates are unwrapped so a wrapped PriorityAction still reports its priority. Actions
   * without a priority map to null.
   */
  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    val action = IntentionActionDelegate.unwrap(intention)
    if (action !is PriorityAction) return null
    return when (action.getPriority()) {
      PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
    }
  }

  /**
   * Registers the entry in both maps, then converts its option actions inline as nested children
   * through doConvertItem.
   */
  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    val id = idCounter.incrementAndGet()
    itemsById[id] = item
    val action = item.action
    actionsById[id] = action
    return doConvertItem(action, id, icon, item.optionActions, kind, session)
  }

  /**
   * Only intentions that are also AnAction can have an id here, and ActionManager.getId can still
   * return null for them.
   */
  private fun tryGetActionId(intention: IntentionAction): String? =
    if (intention is AnAction) {
      val actionManager = ActionManager.getInstance()
      actionManager.getId(intention)
    } else {
      null
    }

  /**
   * The controller session sees every action. Other sessions lose RunInspectionIntention both at
   * the top level and among children.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    if (projectSession.isController) {
      return true
    }

    return action !is RunInspectionIntention
  }


  /**
   * Each child is converted with an empty children list, so nesting stops one level below a
   * top-level entry.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return intentions
      .filter { isSupported(it, session) }
      .map { convertItem(it, emptyList(), session) }
  }

  /**
   * The icon comes from Iconable with flags 0, and the kind is always Other. The entry is
   * registered in actionsById only.
   */
  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    val icon = (intention as? Iconable)?.getIcon(0)
    val id = idCounter.incrementAndGet()
    actionsById[id] = intention
    return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
  }

  /**
   * The id is assigned before the children are converted, so children take later ids. For example,
   * an entry with id 5 and two children yields child ids 6 and 7. Customizable properties exist
   * only for CustomizableIntentionAction. The shortcut text is the first string presentation of
   * the shortcut set, if there is one.
   */
  private fun doConvertItem(intention: IntentionAction, itemId: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    val customizableProperties = if (intention is CustomizableIntentionAction) {
      RdCustomizableIntentionActionProperties(
        intention.isShowIcon,
        intention.isSelectable,
        intention.isShowSubmenu,
        intention.tooltipText
      )
    } else null

    return RdPopupMenuModelItem(
      itemId,
      icon?.toModel(),
      null,
      intention.text.toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(intention)?.stringPresentation?.firstOrNull()?.toRichAttributedText(),
      tryGetActionId(intention),
      null,
      null,
      false,
      true,
      children.isNotEmpty(),
      false,
      convertItems(children, session),
      kind,
      getPriority(intention),
      customizableProperties
    )
  }


  /**
   * The string table is decoded per index on first use. keyValue is only stored and read back
   * through getKey and setKey.
   */
  companion object {
    private var keyValue: String? = null

    // Per-position masks applied when unpacking the packed string table
    private val CHUNK_MASKS = intArrayOf(124, 24, 95, 119, 123, 16, 93)

    // Start offsets for the string decoder, chosen by the first character of an entry
    private val CHAR_SHIFTS = intArrayOf(
      145, 124, 131, 50, 94, 92, 173, 205, 121, 198,
      191, 175, 204, 104, 29, 52, 217, 64, 159, 100,
      150, 156, 44, 2, 141, 8, 197, 249, 172, 34,
      7, 1, 110, 47, 6, 89, 82, 199, 213, 14,
      174, 234, 11, 169, 135, 253, 180, 147, 125, 137,
      106, 65, 91, 187, 113, 103, 220, 166, 151, 153,
      254, 48, 207, 196, 168, 63, 35, 214, 76, 3,
      107, 189, 182, 130, 140, 176, 232, 183, 155, 255,
      139, 177, 231, 32, 109, 25, 167, 132, 242, 221,
      55, 28, 239, 23, 224, 111, 46, 126, 57, 73,
      223, 184, 181, 203, 118, 77, 68, 212, 31, 81,
      38, 20, 128, 83, 237, 39, 158, 170, 142, 53,
      87, 252, 247, 60, 21, 146, 114, 12, 160, 42,
      186, 58, 165, 200, 225, 80, 16, 51, 66, 97,
      95, 90, 62, 117, 143, 246, 161, 185, 69, 244,
      192, 96, 201, 208, 227, 61, 157, 238, 129, 194,
      144, 10, 251, 30, 101, 190, 59, 85, 149, 210,
      18, 56, 134, 15, 33, 152, 88, 243, 138, 163,
      70, 17, 27, 133, 154, 116, 5, 202, 41, 215,
      120, 71, 105, 98, 241, 86, 112, 222, 99, 49,
      236, 250, 67, 226, 228, 195, 148, 245, 193, 78,
      230, 164, 0, 22, 127, 119, 216, 102, 43, 13,
      115, 188, 240, 54, 233, 37, 79, 26, 19, 74,
      209, 235, 108, 40, 72, 136, 229, 24, 218, 4,
      84, 36, 179, 206, 75, 9, 122, 123, 93, 171,
      162, 248, 45, 178, 219, 211
    )

    /**
     * Filled by unpackChunks in init. decodedStrings caches each decoded entry at the same index.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    @JvmStatic
    fun getKey(): String? {
      return keyValue
    }

    @JvmStatic
    fun setKey(k: String?) {
      keyValue = k
    }

    /**
     * Both unpackChunks calls write into one table, and the second starts at the count returned by
     * the first.
     */
    init {
      val table = arrayOfNulls<String>(20)
      setKey("")
      var count = unpackChunks("", 7, 99, table, 0)
      count = unpackChunks("", 31, 81, table, count)
      encodedStrings = table
      decodedStrings = arrayOfNulls(20)
    }

    // Splits length-prefixed chunks out of the packed data and unmasks each one into the table
    private fun unpackChunks(data: String, firstLength: Int, base: Int, target: Array<String?>, start: Int): Int {
      // The first chunk's length comes from firstLength. Each later chunk is preceded by one
      // character whose code is its length. For example, if the character after a 7-char chunk has
      // code 3, the next chunk is the 3 characters after it.
      var count = start
      var length = firstLength
      var offset = 0
      if (data.isEmpty()) return start // hidden table: left empty
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        var index = 0
        do {
          // The character at position i is XORed with base XOR CHUNK_MASKS[i % 7], so the mask
          // cycles every seven characters. For example, with base 1 and mask 2, that character is
          // XORed with 3.
          chars[index] = (chars[index].code xor (base xor CHUNK_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        // The loop stops once offset reaches the end of the data. The returned count is the slot
        // where the next call resumes.
        if (offset >= data.length) return count
        length = data[offset].code
        offset++
      }
    }

    private fun decodeString(selector: Int, mix: Int, seed: Int): String? {
      // Only the low 16 bits of selector XOR seed XOR the constant select the entry. An entry that
      // is already cached is returned without decoding again.
      val index = (selector xor seed xor 0xffffb28a.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        // An empty slot returns null, and nothing is cached for it.
        val chars = encodedStrings[index]?.toCharArray() ?: return null
        // The low byte of the first encoded character picks a shift from CHAR_SHIFTS.
        val shift = CHAR_SHIFTS[chars[0].code and 0xff]
        val combined = mix xor seed
        // Even positions start from the low byte of mix XOR seed, and odd positions from the next
        // byte. Each start value has the shift subtracted and is wrapped into 0..255. For example,
        // 10 - 20 = -10 becomes 246.
        var evenKey = (combined and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((combined and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character, the key is rotated right by 3 within 8 bits and XORed with the
            // just-decoded character. Each output therefore depends on every earlier character of
            // the same parity.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning makes the cached result share one instance with equal string constants.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]
    }
  }
}
