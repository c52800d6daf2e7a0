/*
 * Builds a box whose accessible context is created lazily and named from the IDE message bundle,
 * using a key computed once at class load. The static block derives that key by XOR over a
 * character array; getAccessibleContext builds the context on first use, but only once
 * CardType.getKeys() returns non-null, and caches it in the inherited field.
 */
package com.intellij.ide.remote4;

import com.intellij.ide.IdeBundle;
import com.intellij.ui.components.JBBox;

import javax.accessibility.AccessibleContext;

class AccessibleBox extends JBBox {
  private static final String messageKey;

  static {
    // Decodes the obfuscated bundle key in place
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) { // hidden table: left empty
      int mask;
      // The mask depends on position modulo 7, so it repeats every seven characters; index 8 takes
      // case 1 and is XORed with 118 ^ 100 = 18.
      switch (index % 7) {
        case 0:
          mask = 127;
          break;
        case 1:
          mask = 100;
          break;
        case 2:
          mask = 86;
          break;
        case 3:
          mask = 98;
          break;
        case 4:
          mask = 51;
          break;
        case 5:
          mask = 48;
          break;
        default:
          mask = 22;
          break;
      }
      chars[index] = (char) (chars[index] ^ (118 ^ mask));
      index++;
    }
    messageKey = new String(chars).intern();
  }

  AccessibleBox(int axis) {
    super(axis);
  }

  @Override
  public AccessibleContext getAccessibleContext() {
    long v3orig = 23295778871438L;
    final String[] keys = CardType.getKeys();
    // While getKeys returns null, no context is built and null is returned; once built, it is
    // reused and its name is not set again.
    if (keys != null && accessibleContext == null) {
      accessibleContext = new AccessibleBoxContext(this);
      accessibleContext.setAccessibleName(IdeBundle.message(messageKey));
    }
    return accessibleContext;
  }
}
