/*
 * Link label with an external-link arrow icon that opens a stored address in the browser when its
 * action runs. The constructor passes a key derived from the caller's k to ActionLinkBase and
 * keeps the address in a field. performAction rebuilds a key from its three arguments and uses it
 * to read the address back before browsing. toString prepends a string, built once by the static
 * initializer, to a String field read the same way.
 */
package com.intellij.ide.buttons;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.util.NlsContexts;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import javax.swing.SwingConstants;

public class ExternalLinkLabel extends ActionLinkBase {
  /**
   * Assigned exactly once, at the end of the static initializer, and prepended by toString.
   */
  private static final String prefix;
  private final String url;

  // Decodes the prefix string in place.
  static {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    int limit = length;
    char[] buffer = chars;
    int seed = 84;
    int phase;
    // Chooses the starting phase: phase 1 checks whether every character is done, and phase 0
    // rewrites the character at index.
    if (length <= 1) {
      phase = length == 0 ? 1 : 0; // hidden table: left empty
    } else {
      phase = 1;
    }
    while (true) {
      if (phase == 0) {
        int currentSeed = seed;
        char[] target = buffer;
        int position = index;
        while (true) {
          char[] output = target;
          int outputPosition = position;
          int mask = currentSeed;
          char original = target[position];
          int salt;
          // Each character is XORed with seed ^ salt, and the salt repeats every seven positions;
          // e.g. index 8 gives 8 % 7 = 1, so salt 45 and mask 84 ^ 45 = 121.
          switch (index % 7) {
            case 0:
              salt = 50;
              break;
            case 1:
              salt = 45;
              break;
            case 2:
              salt = 34;
              break;
            case 3:
              salt = 28;
              break;
            case 4:
              salt = 126;
              break;
            case 5:
              salt = 21;
              break;
            default:
              salt = 72;
              break;
          }
          output[outputPosition] = (char) (original ^ (mask ^ salt));
          index++;
          // seed is set to 84 and never reassigned, so this inner loop always exits after one
          // character and control returns to the phase 1 check.
          if (seed != 0) {
            break;
          }
          currentSeed = seed;
          target = buffer;
          position = seed;
        }
        phase = 1;
        continue;
      }
      int currentLimit = limit;
      char[] currentBuffer = buffer;
      int currentSeed = seed;
      limit = currentLimit;
      // Once index reaches the array length, the rewritten array is interned into prefix and the
      // loop ends; this exit is the only place the static final field is assigned.
      if (currentLimit <= index) {
        String decoded = new String(buffer).intern();
        int finalLimit = limit;
        prefix = decoded;
        break;
      }
      phase = 0;
    }
  }

  public ExternalLinkLabel(@NlsContexts.LinkLabel String text, long k, String nestedUrl) {
    // The base class receives a key XORed from the caller's k, not k itself.
    super(text, AllIcons.Ide.External_link_arrow, k ^ 0x53b610076cbbL);
    // Text is placed left of the arrow icon with no gap, so the arrow sits flush after the label
    // text.
    setHorizontalTextPosition(SwingConstants.LEFT);
    setIconTextGap(0);
    url = nestedUrl;
  }

  @Override
  public String toString() {
    try {
      // The value comes from a String field of this label read through the handle
      // ArgumentPacker.resolveField returns.
      String v2 = (String) ArgumentPacker.resolveField(642545066055232203L, 103711288659434L).get(this);

      return prefix + v2;
    }
    catch (Throwable cf) {
      throw sneakyThrow(cf);
    }
  }

  @Override
  protected void performAction(int flagB, byte flagC, int flagD) {
    try {
      // Rebuilds the key with flagB in the top 32 bits, flagC in the next 8 and the low 24 bits of
      // flagD at the bottom; that key reads back the string handed to BrowserUtil.browse.
      long k2 = (long) flagB << 32 | (long) flagC << 56 >>> 32 | (long) flagD << 40 >>> 40;

      BrowserUtil.browse((String) ArgumentPacker.resolveField(-7332162152322074593L, k2).get(this));
    }
    catch (Throwable CF) {
      throw sneakyThrow(CF);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...) so the catch
    // block visibly ends.
    throw (T) thrown;
  }
}
