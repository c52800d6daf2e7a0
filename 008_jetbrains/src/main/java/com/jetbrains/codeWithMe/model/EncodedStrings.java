package com.jetbrains.codeWithMe.model;

public class EncodedStrings {

  private static final Object[] buffer;
  private static final String[] names;

  // Decodes the encoded string at the index packed into the key and caches it in names.
  private static int decodeString(long encoded, long seed) {
    // Seed is mixed in both at bit 48 and at bit 0, so it affects the index as well as the key
    // bits.
    encoded ^= seed << Short.SIZE * 3 | seed;

    // The top 18 bits of the unmixed key select the entry, so the same index addresses buffer and
    // names. An index past their length throws ArrayIndexOutOfBoundsException.
    int stringIdx = (int) (encoded >>> 46);
    // An already decoded entry is returned without decoding it again.
    if (names[stringIdx] != null) {
      return stringIdx;
    }
    // Entries that are not Strings are skipped and their names slot stays null.
    if (!(buffer[stringIdx] instanceof String)) {
      return stringIdx;
    }

    // Bits 42 to 47 give 0..63, so the default branch is reached only for 63.
    int key = (int) (encoded >>> 42 & 0x3F);
    int shift = 0;
    switch (key) {
      case 0:
        shift = 4;
        break;
      case 1:
        shift = 7;
        break;
      case 2:
        shift = 31;
        break;
      case 3:
        shift = 18;
        break;
      case 4:
        shift = 19;
        break;
      case 5:
        shift = 35;
        break;
      case 6:
        shift = 55;
        break;
      case 7:
        shift = 28;
        break;
      case 8:
        shift = 61;
        break;
      case 9:
        shift = 50;
        break;
      case 10:
        shift = 49;
        break;
      case 11:
        shift = 37;
        break;
      case 12:
        shift = 51;
        break;
      case 13:
        shift = 58;
        break;
      case 14:
        shift = 30;
        break;
      case 15:
        shift = 36;
        break;
      case 16:
        shift = 3;
        break;
      case 17:
        shift = 16;
        break;
      case 18:
        shift = 27;
        break;
      case 19:
        shift = 60;
        break;
      case 20:
        shift = 38;
        break;
      case 21:
        shift = 1;
        break;
      case 22:
        shift = 21;
        break;
      case 23:
        shift = 26;
        break;
      case 24:
        shift = 54;
        break;
      case 25:
        shift = 40;
        break;
      case 26:
        shift = 46;
        break;
      case 27:
        shift = 20;
        break;
      case 28:
        shift = 59;
        break;
      case 29:
        shift = 39;
        break;
      case 30:
        shift = 33;
        break;
      case 31:
        shift = 43;
        break;
      case 32:
        shift = 63;
        break;
      case 33:
        shift = 9;
        break;
      case 34:
        shift = 52;
        break;
      case 35:
        shift = 57;
        break;
      case 36:
        shift = 47;
        break;
      case 37:
        shift = 8;
        break;
      case 38:
        shift = 10;
        break;
      case 39:
        shift = 45;
        break;
      case 40:
        shift = 17;
        break;
      case 41:
        shift = 41;
        break;
      case 42:
        shift = 13;
        break;
      case 43:
        shift = 34;
        break;
      case 44:
        shift = 44;
        break;
      case 45:
        shift = 6;
        break;
      case 46:
        shift = 53;
        break;
      case 47:
        shift = 2;
        break;
      case 48:
        shift = 5;
        break;
      case 49:
        shift = 15;
        break;
      case 50:
        shift = 62;
        break;
      case 51:
        shift = 29;
        break;
      case 52:
        shift = 23;
        break;
      case 53:
        shift = 42;
        break;
      case 54:
        shift = 14;
        break;
      case 55:
        shift = 32;
        break;
      case 56:
        shift = 22;
        break;
      case 57:
        shift = 48;
        break;
      case 58:
        shift = 0;
        break;
      case 59:
        shift = 11;
        break;
      case 60:
        shift = 24;
        break;
      case 61:
        shift = 25;
        break;
      case 62:
        shift = 12;
        break;
      default:
        shift = 56;
        break;
    }
    int idx = 0;
    int[] keys = new int[6];
    for (int j = 0; j < 6; j++) {
      // Bits 0 to 41 hold six 7-bit groups, highest first, each reduced by shift modulo 128. For
      // example, group 5 with shift 10 gives 5 - 10 + 128 = 123.
      int k = (int) (encoded >>> 7 * (5 - j) & 0x7F) - shift;
      if (k < 0) {
        k += 128;
      }
      keys[idx] = k;
      idx++;
    }
    String name = (String) buffer[stringIdx];
    char[] chars = name.toCharArray();
    // The six keys repeat every six characters.
    for (int j = 0; j < chars.length; j++) {
      int k2 = keys[j % keys.length];
      // A zero key ends the pass, leaving this and all later characters as they are in buffer.
      if (k2 == 0) {
        break;
      }
      chars[j] = (char) (chars[j] ^ k2);
    }
    names[stringIdx] = new String(chars);

    return stringIdx;
  }
}
