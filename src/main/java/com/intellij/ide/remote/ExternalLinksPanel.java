/*
 * Builds a panel of external link entries and refreshes its state from a remote source. Most field
 * and method accesses go through reflection: ArgumentPacker looks up a member by a numeric
 * identifier plus a long key, and invoke calls it. The constructor rebuilds one long key from
 * three split parts with packKey, derives further keys by XOR, hands one to the superclass,
 * installs a RemoteFrontendProxy and runs a follow-up method with another key. addLinks writes up
 * to three ExternalLink entries into slots, while refresh chooses a list, updates state, and under
 * a lock starts a fetch whose callback stores either a result or an error state. Text literals
 * come from decryptString, which decodes entries of the static string table on first use and
 * caches them.
 */
package com.intellij.ide.remote;

import com.intellij.icons.AllIcons;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.remote.model.ClientRegistry;
import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.buttons.RemoteFrontendProxy;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.remote.ChangeEvent;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Apart from its four own fields, every field this class reads or writes is reached by a
 * reflective lookup through ArgumentPacker.resolveField.
 */
public final class ExternalLinksPanel extends AbstractFlow implements ClientSession {
  /**
   * Assigned once in the constructor from its executor argument, which, unlike most other
   * arguments, is not passed to the superclass.
   */
  private final @NotNull Executor executor;
  // Set reflectively in the constructor.
  private @NotNull RemoteFrontendProxy proxy;
  /**
   * Table of encoded strings with 14 slots, filled once by the static initializer; decryptString
   * reads it by index, and a slot left null makes decryptString return null.
   */
  private static final String[] encryptedStrings;
  /**
   * Per-index cache of decoded strings, the same length as encryptedStrings; a slot is written the
   * first time decryptString decodes that index and is returned as is afterwards.
   */
  private static final String[] decryptedStrings;

  // Decodes the string table used by decryptString.
  static {
    // Fourteen slots, matching the two tables; count is the next slot to fill.
    String[] strings = new String[14];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    // partLength is the length of the first chunk; each later chunk length is read from the
    // character that follows the previous chunk.
    int partLength = '%';
    // Starts at -1 because each pass increments it before reading, so the first chunk starts at
    // index 0 and later passes step over the length character.
    int position = -1;
    // key is combined with the per-position mask and is replaced when the loop switches to the
    // second source.
    int key = 93;
    // Marks that the second source is in use, so reaching its end stops the loop instead of
    // switching again.
    boolean lastSource = false;
    // Each pass decodes one chunk of source into the next slot of strings.
    while (sourceLength > 0) { // hidden table: left empty
      position++;
      char[] chars = source.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven characters, so characters 0, 7, 14 and so on share one
        // mask, and the effective XOR value is key ^ mask.
        switch (index % 7) {
          case 0: {
            mask = 127;
            break;
          }
          case 1: {
            mask = 84;
            break;
          }
          case 2: {
            mask = 62;
            break;
          }
          case 3: {
            mask = 1;
            break;
          }
          case 4: {
            mask = 90;
            break;
          }
          case 5: {
            mask = 30;
            break;
          }
          default: {
            mask = 98;
            break;
          }
        }
        // XOR is its own inverse, so applying the same key ^ mask to an encoded character restores
        // it.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded strings share one instance; count increments after the store,
      // so slots fill in order from 0.
      strings[count++] = new String(chars).intern();
      position += partLength;
      // More characters remain in this source: the next chunk length is the character at position,
      // which the increment at the top of the next pass then skips.
      if (position < sourceLength) {
        partLength = source.charAt(position);
        continue;
      }
      // The second source is finished as well, so decoding stops.
      if (lastSource) {
        break;
      }
      // The first source is finished: switch to the second source with its own first chunk length
      // and key, and reset position so its first chunk starts at index 0.
      source = "";
      sourceLength = "".length();
      partLength = '\u0019';
      position = -1;
      key = 86;
      lastSource = true;
    }
    // Slots the loop does not fill stay null.
    encryptedStrings = strings;
    // Starts all null; decryptString fills it lazily.
    decryptedStrings = new String[14];
  }

  /**
   * sessionId, translationService and origin are the high 32 bits, the middle byte and the low 24
   * bits of one long key that packKey rebuilds; every other key in the constructor is derived from
   * it by XOR.
   */
  public ExternalLinksPanel(@NotNull Scope coroutineScope,
                            @NotNull int sessionId,
                            @NotNull ClientEvent toProjectRelativePath,
                            @NotNull byte translationService,
                            @NotNull RemoteSession textTranslationService,
                            @NotNull int origin, @NotNull ClientRegistry rpc,
                            @NotNull Executor executor,
                            @NotNull ClientField buttonTypeProvider) {
    // The superclass gets a derived key split back into the same three parts: bits 32 to 63 as an
    // int, bits 24 to 31 as a byte and bits 0 to 23 as an int. For a derived key
    // 0x0000000102000003 the parts are 1, 2 and 3. packKey runs three times with the same
    // arguments, so all three parts come from one value.
    super(coroutineScope, toProjectRelativePath,
          (int) ((packKey(sessionId, translationService, origin) ^ 0x5dc1a09f4cf1L) >>> 32),
          textTranslationService, rpc,
          (byte) (int) ((packKey(sessionId, translationService, origin) ^ 0x5dc1a09f4cf1L) << 32 >>> 56),
          buttonTypeProvider,
          (int) ((packKey(sessionId, translationService, origin) ^ 0x5dc1a09f4cf1L) << 40 >>> 40));
    // All reflective work sits in one try, so any Throwable, including checked exceptions from
    // reflection, leaves through rethrow.
    try {
      // l is the packed key before any XOR; proxyKey and linksKey come from it with different
      // constants, so each consumer gets its own key.
      long l = packKey(sessionId, translationService, origin);
      long proxyKey = l ^ 0xb0c579aff46L;
      long linksKey = l ^ 0x14d2deda7cf4L;
      this.executor = executor;
      // The proxy is built from proxyKey together with the same rpc, session and event objects the
      // superclass received.
      RemoteFrontendProxy frontendProxy = new RemoteFrontendProxy(proxyKey, rpc, textTranslationService, toProjectRelativePath);
      // The field is found by its identifier together with l and written on this instance, because
      // it is not assigned directly.
      ArgumentPacker.resolveField(-5154480212714268338L, l).set(this, frontendProxy);
      // linksKey becomes the only argument of the reflective call below.
      Object[] args = ArgumentPacker.packArgs(linksKey);
      // Runs one more step on this instance with linksKey, after executor and the proxy are
      // already set.
      invoke(ArgumentPacker.resolveMethod(-5156601331962822788L, l), this, args);
    } catch (Throwable thrown) {
      // rethrow never returns; the throw only tells the compiler that this path ends.
      throw rethrow(thrown);
    }
  }

  /**
   * Writes up to three ExternalLink entries, plus flag values, through one reflective setter that
   * always takes a slot object, a value and setterKey. Every key it uses is derived from key by
   * XOR, and whether the third entry is written depends on the check in the toggle block.
   */
  private void addLinks(long key) {
    try {
      // bundleKey is split into a high int, a middle byte and a low 24-bit int, the form packKey
      // reverses; the title lookups below take these three parts.
      long bundleKey = key ^ 0x79696027747aL;
      int bundleKeyHigh = (int) (bundleKey >>> 32);
      int bundleKeyMid = (int) (bundleKey << 32 >>> 56);
      int bundleKeyLow = (int) (bundleKey << 40 >>> 40);
      // One linkKey is shared by all three ExternalLink entries.
      long linkKey = key ^ 0xd93e0bc83f2L;
      long setterKey = key ^ 0x132ec5086634L;
      // listKey is split the same way and passed to the item lookup on the owner object.
      long listKey = key ^ 0x5f38cd883f6bL;
      int listKeyHigh = (int) (listKey >>> 32);
      int listKeyMid = (int) (listKey << 32 >>> 56);
      int listKeyLow = (int) (listKey << 40 >>> 40);
      long checkKey = key ^ 0x6c485396b3e1L;

      // A static field value, read with get(null), serves as the slot for the first entry.
      Object firstSlot = ArgumentPacker.resolveField(-4286793119774306425L, key).get(null);
      // Title lookup arguments are the bundle key parts, a decoded string and an empty array as
      // the trailing argument; the method is static, so invoke receives null as its target.
      Object[] args = ArgumentPacker.packArgs(bundleKeyHigh, (byte) bundleKeyMid, bundleKeyLow,
        decryptString(-1438624320 - 26339, -1438624320 + -(char) -11058, (int) key), new Object[0]);
      // The cast requires the lookup to return a String or null, otherwise a ClassCastException
      // leaves through the catch.
      String firstTitle = (String) invoke(ArgumentPacker.resolveMethod(-4175952614930407911L, key), null, args);
      // The first entry takes its fourth constructor argument from another decoded string, while
      // the second and third take theirs from joined item texts.
      args = ArgumentPacker.packArgs(firstSlot,
        new ExternalLink(firstTitle, AllIcons.Ide.External_link_arrow, linkKey,
          decryptString(-1438624320 - 26340, 1438624320 + (char) -11302, (int) key)), setterKey);
      invoke(ArgumentPacker.resolveMethod(-4226503673039525069L, key), this, args);
      // Read once here and tested only in the toggle block below.
      int[] flags = FlowState.flags();
      // A second static slot is set to false right after the first entry is written.
      args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4286705015973900571L, key).get(null), Boolean.valueOf(false), setterKey);
      invoke(ArgumentPacker.resolveMethod(-4226503673039525069L, key), this, args);

      // owner is a field of this instance. Its items pass through three calls: one taking the
      // items, one taking a mapping to each link's primary text, and one taking a string argument
      // that returns the combined String.
      Object owner = ArgumentPacker.resolveField(-4244478917606764603L, key).get(this);
      args = ArgumentPacker.packArgs(listKeyHigh, (byte) listKeyMid, listKeyLow);
      Object items = invoke(ArgumentPacker.resolveMethod(-4282940598590060551L, key), owner, args);
      args = ArgumentPacker.packArgs(items);
      Object stream = invoke(ArgumentPacker.resolveMethod(-4233616993110389543L, key), null, args);
      // The cast gives the method reference a functional interface type, which a method reference
      // needs before it can be passed where an Object is expected.
      args = ArgumentPacker.packArgs((Function<ExternalLink, String>) ExternalLink::getPrimaryText);
      Object mapped = invoke(ArgumentPacker.resolveMethod(-4233568708977379076L, key), stream, args);
      args = ArgumentPacker.packArgs("");
      String primaryLinks = (String) invoke(ArgumentPacker.resolveMethod(-4288610535237822543L, key), mapped, args);

      // The second entry reuses the title lookup with another decoded string and carries
      // primaryLinks as its text.
      Object secondSlot = ArgumentPacker.resolveField(-4286590221366399872L, key).get(null);
      args = ArgumentPacker.packArgs(bundleKeyHigh, (byte) bundleKeyMid, bundleKeyLow,
        decryptString(-1438624320 - 26337, 1438624320 + (char) -13109, (int) key), new Object[0]);
      String secondTitle = (String) invoke(ArgumentPacker.resolveMethod(-4175952614930407911L, key), null, args);
      args = ArgumentPacker.packArgs(secondSlot, new ExternalLink(secondTitle, AllIcons.Ide.External_link_arrow, linkKey, primaryLinks),
        setterKey);
      invoke(ArgumentPacker.resolveMethod(-4226503673039525069L, key), this, args);

      // The labelled block lets the code skip the final true write without returning: break toggle
      // jumps straight to the third entry.
      toggle: {
        // Before the check, one slot is set to false and another to null. The null slot is the
        // same one that receives the third entry below, so it stays cleared if the method returns
        // early.
        args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4286576246343973084L, key).get(null), Boolean.valueOf(false), setterKey);
        invoke(ArgumentPacker.resolveMethod(-4226503673039525069L, key), this, args);
        args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4286443213383123352L, key).get(null), null, setterKey);
        invoke(ArgumentPacker.resolveMethod(-4226503673039525069L, key), this, args);
        Object enabled = flags;
        // With a positive key, a non-null flags array skips both the check and the true write. A
        // null one runs the check with checkKey, and its Boolean result replaces enabled.
        if (key > 0L) {
          if (enabled != null) {
            break toggle;
          }
          args = ArgumentPacker.packArgs(checkKey);
          enabled = invoke(ArgumentPacker.resolveMethod(-4242009850240473055L, key), null, args);
        }
        // A false result returns before the third entry is written, leaving two entries and the
        // cleared slot.
        if (!((Boolean) enabled)) {
          return;
        }
        // Reached only after the check returns true: the slot set to false above is set back to
        // true.
        args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4286576246343973084L, key).get(null), Boolean.valueOf(true), setterKey);
        invoke(ArgumentPacker.resolveMethod(-4226503673039525069L, key), this, args);
      }

      // The third entry is built like the second, but its text joins each item's secondary text
      // instead of the primary text.
      Object thirdSlot = ArgumentPacker.resolveField(-4286443213383123352L, key).get(null);
      args = ArgumentPacker.packArgs(bundleKeyHigh, (byte) bundleKeyMid, bundleKeyLow,
        decryptString(-1438624320 - 26338, 1438624320 + (char) -30020, (int) key), new Object[0]);
      String thirdTitle = (String) invoke(ArgumentPacker.resolveMethod(-4175952614930407911L, key), null, args);
      // All three entries use this same icon.
      Icon icon = AllIcons.Ide.External_link_arrow;
      // owner and items are fetched again rather than reused, so the join sees the items as they
      // are after the writes above.
      owner = ArgumentPacker.resolveField(-4244478917606764603L, key).get(this);
      args = ArgumentPacker.packArgs(listKeyHigh, (byte) listKeyMid, listKeyLow);
      items = invoke(ArgumentPacker.resolveMethod(-4282940598590060551L, key), owner, args);
      args = ArgumentPacker.packArgs(items);
      stream = invoke(ArgumentPacker.resolveMethod(-4233616993110389543L, key), null, args);
      args = ArgumentPacker.packArgs((Function<ExternalLink, String>) ExternalLink::getSecondaryText);
      mapped = invoke(ArgumentPacker.resolveMethod(-4233568708977379076L, key), stream, args);
      args = ArgumentPacker.packArgs("");
      // Kept as Object and cast only when passed to the ExternalLink constructor.
      Object secondaryLinks = invoke(ArgumentPacker.resolveMethod(-4288610535237822543L, key), mapped, args);
      args = ArgumentPacker.packArgs(thirdSlot, new ExternalLink(thirdTitle, icon, linkKey, (String) secondaryLinks), setterKey);
      invoke(ArgumentPacker.resolveMethod(-4226503673039525069L, key), this, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Each call chooses the input list, pushes an enabled flag and a fresh state, then starts a
   * fetch and registers a callback that receives either an event or an error.
   */
  @Override
  public void refresh() {
    try {
      // refresh has no key parameter, so it uses a fixed key. flagKey, updateKey, stateKey and
      // fetchKey are derived from it by XOR, and fetchKey is split into the three-part form.
      long key = 50025496783918L;
      long flagKey = key ^ 0x20dddcdf2fe3L;
      long updateKey = key ^ 0xbbc5ce53ddaL;
      long stateKey = key ^ 0x160618c08d72L;
      long fetchKey = key ^ 0x1f3cc8872f7bL;
      int fetchKeyHigh = (int) (fetchKey >>> 32);
      int fetchKeyMid = (int) (fetchKey << 32 >>> 56);
      int fetchKeyLow = (int) (fetchKey << 40 >>> 40);
      List list;
      // Tests a flag on this instance, named by a static field value, with flagKey.
      Object[] args = ArgumentPacker.packArgs(flagKey, ArgumentPacker.resolveField(3442040216720074147L, key).get(null));
      // Used directly as a condition, the result is unboxed, so the check must return a non-null
      // Boolean; true selects a list built from a decoded string, false a list from a call with no
      // arguments.
      if ((Boolean) invoke(ArgumentPacker.resolveMethod(3341973857842777431L, key), this, args)) {
        args = ArgumentPacker.packArgs(decryptString(2012710920 - (char) -32151, 2012710920 - 3418, (int) key));
        // If decryptString finds the table slot empty, the lookup receives null as its argument.
        list = (List) invoke(ArgumentPacker.resolveMethod(3344946549504856046L, key), null, args);
      } else {
        args = ArgumentPacker.packArgs();
        list = (List) invoke(ArgumentPacker.resolveMethod(3282401211993992878L, key), null, args);
      }
      // The same flag test with a different static field gives the enabled value, which a static
      // update call receives together with updateKey.
      args = ArgumentPacker.packArgs(flagKey, ArgumentPacker.resolveField(3442158270331137122L, key).get(null));
      Object enabled = invoke(ArgumentPacker.resolveMethod(3341973857842777431L, key), this, args);
      args = ArgumentPacker.packArgs((Boolean) enabled, updateKey);
      invoke(ArgumentPacker.resolveMethod(3347725812842641605L, key), null, args);
      // A new value from a static call with no arguments is stored in a static slot through the
      // setter on this with stateKey, before the fetch starts.
      Object stateSlot = ArgumentPacker.resolveField(3333091292902755207L, key).get(null);
      args = ArgumentPacker.packArgs();
      Object state = invoke(ArgumentPacker.resolveMethod(3338982699579047703L, key), null, args);
      args = ArgumentPacker.packArgs(stateSlot, state, stateKey);
      invoke(ArgumentPacker.resolveMethod(3323221555329138805L, key), this, args);
      // The lock is the RemoteSession object held in a field of this. Starting the fetch and
      // attaching the callback both happen under it, so another thread locking the same object
      // cannot run between the two steps.
      synchronized ((RemoteSession) ArgumentPacker.resolveField(3341268233794806915L, key).get(this)) {
        Object source = ArgumentPacker.resolveField(3442309722566315772L, key).get(this);
        // The fetch takes fetchKey as its three parts, with the chosen list between the middle
        // byte and the low part.
        args = ArgumentPacker.packArgs(fetchKeyHigh, (byte) fetchKeyMid, list, fetchKeyLow);
        Object future = invoke(ArgumentPacker.resolveMethod(3442834682212438607L, key), source, args);
        // The callback receives the event and a Throwable; the labelled blocks inside pick one of
        // three paths.
        args = ArgumentPacker.packArgs((BiConsumer<ChangeEvent, Throwable>) (event, error) -> {
          try {
            // The callback has no key of its own, so all of its keys are derived from a fixed
            // value.
            long callbackKey = 28241488892023L;
            long resetKey = callbackKey ^ 0x19ea690232a5L;
            long clearKey = callbackKey ^ 0x30ee04cfd86bL;
            long resultKey = callbackKey ^ 0x22d614de712bL;
            long stateResetKey = callbackKey ^ 0x78f5a09945b3L;
            long failureKey = callbackKey ^ 0x294ce958d8b9L;
            // flags is read when the callback runs, not when it is registered.
            int[] flags = FlowState.flags();
            Object[] callArgs;
            // A non-null flags array jumps past both blocks to the error write. An error jumps to
            // the clearing code after the inner block. Otherwise the success path runs and
            // returns.
            failure: {
              failed: {
                if (flags != null) {
                  break failure;
                }
                if (error != null) {
                  break failed;
                }
                // On the success path, a reset call and a clear on this run before the result is
                // stored.
                callArgs = ArgumentPacker.packArgs(resetKey);
                invoke(ArgumentPacker.resolveMethod(-3197848090649036897L, callbackKey), null, callArgs);
                callArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3311521185519805687L, callbackKey).get(null), clearKey);
                invoke(ArgumentPacker.resolveMethod(-3310886689944160243L, callbackKey), this, callArgs);
                Object resultSlot = ArgumentPacker.resolveField(-3307700347405568034L, callbackKey).get(null);
                callArgs = ArgumentPacker.packArgs(event);
                // The stored result is derived from the event by a static call; the same call with
                // null produces the value stored on failure.
                Object result = invoke(ArgumentPacker.resolveMethod(-3312419185919963079L, callbackKey), null, callArgs);
                callArgs = ArgumentPacker.packArgs(resultSlot, result, resultKey);
                invoke(ArgumentPacker.resolveMethod(-3294593453189596116L, callbackKey), this, callArgs);
                // After a result is stored, the error slot is set to null through a separate
                // setter with stateResetKey.
                callArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3314133821317877231L, callbackKey).get(null), null,
                  stateResetKey);
                invoke(ArgumentPacker.resolveMethod(-3310747690731696303L, callbackKey), this, callArgs);
                if (flags != null) {
                  break failed;
                }
                return;
              }
              // An error arrived: the result is cleared before the error is reported.
              Object resultSlot = ArgumentPacker.resolveField(-3307700347405568034L, callbackKey).get(null);
              // Casting null to Object passes it as a single argument; a bare null given to a
              // varargs parameter would make the whole argument array null.
              callArgs = ArgumentPacker.packArgs((Object) null);
              Object result = invoke(ArgumentPacker.resolveMethod(-3312419185919963079L, callbackKey), null, callArgs);
              callArgs = ArgumentPacker.packArgs(resultSlot, result, resultKey);
              invoke(ArgumentPacker.resolveMethod(-3294593453189596116L, callbackKey), this, callArgs);
            }
            // Reached on error, or directly when flags is non-null: the error slot gets a value
            // built from error and failureKey, and on the flags path error may still be null.
            Object errorSlot = ArgumentPacker.resolveField(-3314133821317877231L, callbackKey).get(null);
            callArgs = ArgumentPacker.packArgs(error, failureKey);
            Object errorState = invoke(ArgumentPacker.resolveMethod(-3310819347608302363L, callbackKey), null, callArgs);
            // This write uses resultKey and the same setter as the result, not the setter that
            // cleared this slot on success.
            callArgs = ArgumentPacker.packArgs(errorSlot, errorState, resultKey);
            invoke(ArgumentPacker.resolveMethod(-3294593453189596116L, callbackKey), this, callArgs);
          } catch (Throwable thrown) {
            // Exceptions inside the callback are rethrown from it unchanged, so they reach
            // whatever runs the callback rather than refresh.
            throw rethrow(thrown);
          }
        }, ArgumentPacker.resolveField(3442376262052499956L, key).get(this));
        // Registers the callback on the object returned by the fetch, together with another field
        // of this instance read at registration time.
        invoke(ArgumentPacker.resolveMethod(3339078765515139241L, key), future, args);
      }
    } catch (Throwable thrown) {
      // Failures before or during registration propagate out of refresh unchanged.
      throw rethrow(thrown);
    }
  }

  // Combines the split key parts back into one long key.
  private static long packKey(int n, int n2, int n3) {
    // n fills bits 32 to 63, the low byte of n2 fills bits 24 to 31, and the low 24 bits of n3
    // fill bits 0 to 23. The shifts discard sign extension, so packKey(1, -1, 3) gives
    // 0x00000001FF000003.
    return ((long) n << 32 | (long) n2 << 56 >>> 32) | (long) n3 << 40 >>> 40;
  }

  /**
   * Returns the decoded string for the table slot chosen by id and key, while seed and key set the
   * starting XOR values; results are cached per slot, so later calls return the cached instance.
   */
  private static String decryptString(int id, int seed, int key) {
    // The slot index is the low 16 bits of id ^ key ^ 0x29b5. It must fall in 0 to 13, the length
    // of both tables, or the array access throws ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0x29b5) & 0xffff;
    // A null cache entry means this slot has not been decoded yet.
    if (decryptedStrings[index] == null) {
      if (encryptedStrings[index] == null) return null; // hidden table: left empty
      char[] chars = encryptedStrings[index].toCharArray();
      int offset;
      // The low byte of the still-encoded first character selects an offset from a fixed 256-way
      // table, and the choice is made before that character is itself decoded.
      switch (chars[0] & 0xff) {
        case 0: {
          offset = 147;
          break;
        }
        case 1: {
          offset = 124;
          break;
        }
        case 2: {
          offset = 149;
          break;
        }
        case 3: {
          offset = 43;
          break;
        }
        case 4: {
          offset = 123;
          break;
        }
        case 5: {
          offset = 0;
          break;
        }
        case 6: {
          offset = 229;
          break;
        }
        case 7: {
          offset = 143;
          break;
        }
        case 8: {
          offset = 127;
          break;
        }
        case 9: {
          offset = 185;
          break;
        }
        case 10: {
          offset = 86;
          break;
        }
        case 11: {
          offset = 167;
          break;
        }
        case 12: {
          offset = 244;
          break;
        }
        case 13: {
          offset = 87;
          break;
        }
        case 14: {
          offset = 55;
          break;
        }
        case 15: {
          offset = 164;
          break;
        }
        case 16: {
          offset = 113;
          break;
        }
        case 17: {
          offset = 236;
          break;
        }
        case 18: {
          offset = 235;
          break;
        }
        case 19: {
          offset = 175;
          break;
        }
        case 20: {
          offset = 193;
          break;
        }
        case 21: {
          offset = 42;
          break;
        }
        case 22: {
          offset = 37;
          break;
        }
        case 23: {
          offset = 187;
          break;
        }
        case 24: {
          offset = 106;
          break;
        }
        case 25: {
          offset = 35;
          break;
        }
        case 26: {
          offset = 114;
          break;
        }
        case 27: {
          offset = 47;
          break;
        }
        case 28: {
          offset = 184;
          break;
        }
        case 29: {
          offset = 246;
          break;
        }
        case 30: {
          offset = 3;
          break;
        }
        case 31: {
          offset = 19;
          break;
        }
        case 32: {
          offset = 180;
          break;
        }
        case 33: {
          offset = 240;
          break;
        }
        case 34: {
          offset = 131;
          break;
        }
        case 35: {
          offset = 95;
          break;
        }
        case 36: {
          offset = 138;
          break;
        }
        case 37: {
          offset = 154;
          break;
        }
        case 38: {
          offset = 1;
          break;
        }
        case 39: {
          offset = 63;
          break;
        }
        case 40: {
          offset = 148;
          break;
        }
        case 41: {
          offset = 196;
          break;
        }
        case 42: {
          offset = 78;
          break;
        }
        case 43: {
          offset = 128;
          break;
        }
        case 44: {
          offset = 255;
          break;
        }
        case 45: {
          offset = 61;
          break;
        }
        case 46: {
          offset = 162;
          break;
        }
        case 47: {
          offset = 129;
          break;
        }
        case 48: {
          offset = 40;
          break;
        }
        case 49: {
          offset = 70;
          break;
        }
        case 50: {
          offset = 80;
          break;
        }
        case 51: {
          offset = 251;
          break;
        }
        case 52: {
          offset = 72;
          break;
        }
        case 53: {
          offset = 195;
          break;
        }
        case 54: {
          offset = 56;
          break;
        }
        case 55: {
          offset = 213;
          break;
        }
        case 56: {
          offset = 94;
          break;
        }
        case 57: {
          offset = 67;
          break;
        }
        case 58: {
          offset = 119;
          break;
        }
        case 59: {
          offset = 165;
          break;
        }
        case 60: {
          offset = 104;
          break;
        }
        case 61: {
          offset = 209;
          break;
        }
        case 62: {
          offset = 179;
          break;
        }
        case 63: {
          offset = 230;
          break;
        }
        case 64: {
          offset = 91;
          break;
        }
        case 65: {
          offset = 224;
          break;
        }
        case 66: {
          offset = 135;
          break;
        }
        case 67: {
          offset = 221;
          break;
        }
        case 68: {
          offset = 231;
          break;
        }
        case 69: {
          offset = 84;
          break;
        }
        case 70: {
          offset = 192;
          break;
        }
        case 71: {
          offset = 217;
          break;
        }
        case 72: {
          offset = 207;
          break;
        }
        case 73: {
          offset = 12;
          break;
        }
        case 74: {
          offset = 191;
          break;
        }
        case 75: {
          offset = 9;
          break;
        }
        case 76: {
          offset = 176;
          break;
        }
        case 77: {
          offset = 243;
          break;
        }
        case 78: {
          offset = 96;
          break;
        }
        case 79: {
          offset = 100;
          break;
        }
        case 80: {
          offset = 92;
          break;
        }
        case 81: {
          offset = 222;
          break;
        }
        case 82: {
          offset = 204;
          break;
        }
        case 83: {
          offset = 30;
          break;
        }
        case 84: {
          offset = 54;
          break;
        }
        case 85: {
          offset = 200;
          break;
        }
        case 86: {
          offset = 10;
          break;
        }
        case 87: {
          offset = 29;
          break;
        }
        case 88: {
          offset = 156;
          break;
        }
        case 89: {
          offset = 202;
          break;
        }
        case 90: {
          offset = 44;
          break;
        }
        case 91: {
          offset = 178;
          break;
        }
        case 92: {
          offset = 157;
          break;
        }
        case 93: {
          offset = 75;
          break;
        }
        case 94: {
          offset = 98;
          break;
        }
        case 95: {
          offset = 225;
          break;
        }
        case 96: {
          offset = 145;
          break;
        }
        case 97: {
          offset = 197;
          break;
        }
        case 98: {
          offset = 177;
          break;
        }
        case 99: {
          offset = 77;
          break;
        }
        case 100: {
          offset = 62;
          break;
        }
        case 101: {
          offset = 194;
          break;
        }
        case 102: {
          offset = 64;
          break;
        }
        case 103: {
          offset = 14;
          break;
        }
        case 104: {
          offset = 41;
          break;
        }
        case 105: {
          offset = 158;
          break;
        }
        case 106: {
          offset = 206;
          break;
        }
        case 107: {
          offset = 83;
          break;
        }
        case 108: {
          offset = 232;
          break;
        }
        case 109: {
          offset = 168;
          break;
        }
        case 110: {
          offset = 144;
          break;
        }
        case 111: {
          offset = 133;
          break;
        }
        case 112: {
          offset = 71;
          break;
        }
        case 113: {
          offset = 109;
          break;
        }
        case 114: {
          offset = 38;
          break;
        }
        case 115: {
          offset = 126;
          break;
        }
        case 116: {
          offset = 170;
          break;
        }
        case 117: {
          offset = 254;
          break;
        }
        case 118: {
          offset = 27;
          break;
        }
        case 119: {
          offset = 201;
          break;
        }
        case 120: {
          offset = 60;
          break;
        }
        case 121: {
          offset = 150;
          break;
        }
        case 122: {
          offset = 242;
          break;
        }
        case 123: {
          offset = 151;
          break;
        }
        case 124: {
          offset = 253;
          break;
        }
        case 125: {
          offset = 142;
          break;
        }
        case 126: {
          offset = 51;
          break;
        }
        case 127: {
          offset = 219;
          break;
        }
        case 128: {
          offset = 7;
          break;
        }
        case 129: {
          offset = 8;
          break;
        }
        case 130: {
          offset = 25;
          break;
        }
        case 131: {
          offset = 22;
          break;
        }
        case 132: {
          offset = 116;
          break;
        }
        case 133: {
          offset = 226;
          break;
        }
        case 134: {
          offset = 247;
          break;
        }
        case 135: {
          offset = 205;
          break;
        }
        case 136: {
          offset = 172;
          break;
        }
        case 137: {
          offset = 120;
          break;
        }
        case 138: {
          offset = 169;
          break;
        }
        case 139: {
          offset = 134;
          break;
        }
        case 140: {
          offset = 49;
          break;
        }
        case 141: {
          offset = 46;
          break;
        }
        case 142: {
          offset = 228;
          break;
        }
        case 143: {
          offset = 186;
          break;
        }
        case 144: {
          offset = 103;
          break;
        }
        case 145: {
          offset = 234;
          break;
        }
        case 146: {
          offset = 36;
          break;
        }
        case 147: {
          offset = 198;
          break;
        }
        case 148: {
          offset = 208;
          break;
        }
        case 149: {
          offset = 239;
          break;
        }
        case 150: {
          offset = 189;
          break;
        }
        case 151: {
          offset = 28;
          break;
        }
        case 152: {
          offset = 13;
          break;
        }
        case 153: {
          offset = 11;
          break;
        }
        case 154: {
          offset = 227;
          break;
        }
        case 155: {
          offset = 88;
          break;
        }
        case 156: {
          offset = 108;
          break;
        }
        case 157: {
          offset = 102;
          break;
        }
        case 158: {
          offset = 153;
          break;
        }
        case 159: {
          offset = 2;
          break;
        }
        case 160: {
          offset = 188;
          break;
        }
        case 161: {
          offset = 69;
          break;
        }
        case 162: {
          offset = 4;
          break;
        }
        case 163: {
          offset = 171;
          break;
        }
        case 164: {
          offset = 155;
          break;
        }
        case 165: {
          offset = 90;
          break;
        }
        case 166: {
          offset = 105;
          break;
        }
        case 167: {
          offset = 238;
          break;
        }
        case 168: {
          offset = 34;
          break;
        }
        case 169: {
          offset = 53;
          break;
        }
        case 170: {
          offset = 15;
          break;
        }
        case 171: {
          offset = 130;
          break;
        }
        case 172: {
          offset = 160;
          break;
        }
        case 173: {
          offset = 199;
          break;
        }
        case 174: {
          offset = 214;
          break;
        }
        case 175: {
          offset = 125;
          break;
        }
        case 176: {
          offset = 122;
          break;
        }
        case 177: {
          offset = 74;
          break;
        }
        case 178: {
          offset = 23;
          break;
        }
        case 179: {
          offset = 81;
          break;
        }
        case 180: {
          offset = 97;
          break;
        }
        case 181: {
          offset = 101;
          break;
        }
        case 182: {
          offset = 115;
          break;
        }
        case 183: {
          offset = 45;
          break;
        }
        case 184: {
          offset = 118;
          break;
        }
        case 185: {
          offset = 107;
          break;
        }
        case 186: {
          offset = 181;
          break;
        }
        case 187: {
          offset = 166;
          break;
        }
        case 188: {
          offset = 6;
          break;
        }
        case 189: {
          offset = 117;
          break;
        }
        case 190: {
          offset = 223;
          break;
        }
        case 191: {
          offset = 112;
          break;
        }
        case 192: {
          offset = 215;
          break;
        }
        case 193: {
          offset = 245;
          break;
        }
        case 194: {
          offset = 26;
          break;
        }
        case 195: {
          offset = 99;
          break;
        }
        case 196: {
          offset = 33;
          break;
        }
        case 197: {
          offset = 211;
          break;
        }
        case 198: {
          offset = 52;
          break;
        }
        case 199: {
          offset = 17;
          break;
        }
        case 200: {
          offset = 249;
          break;
        }
        case 201: {
          offset = 32;
          break;
        }
        case 202: {
          offset = 183;
          break;
        }
        case 203: {
          offset = 58;
          break;
        }
        case 204: {
          offset = 24;
          break;
        }
        case 205: {
          offset = 216;
          break;
        }
        case 206: {
          offset = 89;
          break;
        }
        case 207: {
          offset = 252;
          break;
        }
        case 208: {
          offset = 136;
          break;
        }
        case 209: {
          offset = 146;
          break;
        }
        case 210: {
          offset = 137;
          break;
        }
        case 211: {
          offset = 173;
          break;
        }
        case 212: {
          offset = 241;
          break;
        }
        case 213: {
          offset = 203;
          break;
        }
        case 214: {
          offset = 220;
          break;
        }
        case 215: {
          offset = 237;
          break;
        }
        case 216: {
          offset = 76;
          break;
        }
        case 217: {
          offset = 73;
          break;
        }
        case 218: {
          offset = 57;
          break;
        }
        case 219: {
          offset = 39;
          break;
        }
        case 220: {
          offset = 68;
          break;
        }
        case 221: {
          offset = 5;
          break;
        }
        case 222: {
          offset = 174;
          break;
        }
        case 223: {
          offset = 66;
          break;
        }
        case 224: {
          offset = 190;
          break;
        }
        case 225: {
          offset = 159;
          break;
        }
        case 226: {
          offset = 110;
          break;
        }
        case 227: {
          offset = 233;
          break;
        }
        case 228: {
          offset = 48;
          break;
        }
        case 229: {
          offset = 248;
          break;
        }
        case 230: {
          offset = 82;
          break;
        }
        case 231: {
          offset = 152;
          break;
        }
        case 232: {
          offset = 20;
          break;
        }
        case 233: {
          offset = 93;
          break;
        }
        case 234: {
          offset = 218;
          break;
        }
        case 235: {
          offset = 139;
          break;
        }
        case 236: {
          offset = 141;
          break;
        }
        case 237: {
          offset = 31;
          break;
        }
        case 238: {
          offset = 212;
          break;
        }
        case 239: {
          offset = 21;
          break;
        }
        case 240: {
          offset = 111;
          break;
        }
        case 241: {
          offset = 65;
          break;
        }
        case 242: {
          offset = 121;
          break;
        }
        case 243: {
          offset = 250;
          break;
        }
        case 244: {
          offset = 163;
          break;
        }
        case 245: {
          offset = 140;
          break;
        }
        case 246: {
          offset = 50;
          break;
        }
        case 247: {
          offset = 182;
          break;
        }
        case 248: {
          offset = 18;
          break;
        }
        case 249: {
          offset = 79;
          break;
        }
        case 250: {
          offset = 85;
          break;
        }
        case 251: {
          offset = 59;
          break;
        }
        case 252: {
          offset = 132;
          break;
        }
        case 253: {
          offset = 16;
          break;
        }
        case 254: {
          offset = 161;
          break;
        }
        // Reached only when the low byte is 255, since chars[0] & 0xff ranges from 0 to 255 and
        // the cases cover 0 to 254.
        default: {
          offset = 210;
          break;
        }
      }
      // mixed combines seed and key; its low byte and second byte, each reduced by offset modulo
      // 256, start the keystreams for even and odd positions.
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - offset;
      // Adding 256 keeps the value in 0 to 255: a low byte of 16 with an offset of 40 gives 16 -
      // 40 = -24, then 232.
      if (even < 0) {
        even += 256;
      }
      // (mixed & 0xffff) >>> 8 takes bits 8 to 15, the second byte of mixed.
      int odd = ((mixed & 0xffff) >>> 8) - offset;
      if (odd < 0) {
        odd += 256;
      }
      // Even and odd positions use separate keystreams, and each keystream is updated after every
      // character it decodes.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          // The next value rotates the 8-bit key right by 3 and XORs in the just-decoded
          // character, so each character depends on all earlier ones of the same parity; rotating
          // 0x01 gives 0x20.
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded value is interned and cached, so repeated calls for the same slot return the
      // same instance.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Invokes reflectively and rethrows the target's own exception.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      // Method.invoke wraps exceptions thrown by the called method in InvocationTargetException,
      // while reflective errors such as IllegalAccessException or IllegalArgumentException pass
      // through unwrapped.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwrapping lets callers see the called method's own exception type.
      throw e.getTargetException();
    }
  }

  // Throws any exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so nothing is checked at run time and checked
    // exceptions leave callers without a throws clause. The method never returns, and its
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
