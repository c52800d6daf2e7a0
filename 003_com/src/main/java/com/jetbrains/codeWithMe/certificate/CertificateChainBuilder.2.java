package com.jetbrains.codeWithMe.certificate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Builds a certificate chain as one byte array. Strings it needs come from the parallel tables
 * $strings and $data through decodeString.
 */
public class CertificateChainBuilder {
  private final Collection<byte[]> certificates;
  private final boolean checkCommonName;
  /**
   * Encoded entries. Each entry matches the slot with the same index in $data, so both arrays must
   * have the same length.
   */
  private static final String[] $strings;
  /**
   * Cache of decoded strings. A null slot means that entry has not been decoded yet.
   */
  private static final String[] $data;

  /**
   * Writes the certificates back to back in the collection's iteration order, with no separators,
   * then adds the UTF-8 bytes of one decoded string at the end. An empty collection yields only
   * that trailing string. A null element fails inside write.
   */
  private static byte[] assemble(Collection<byte[]> certificates) {
    // Only the low 32 bits of this value reach decodeString, because of the int cast below.
    long refusers = 117129322018717L;
    try {
      ByteArrayOutputStream result = new ByteArrayOutputStream();
      for (byte[] cert : certificates) {
        result.write(cert);
      }
      // This is appended after every certificate, so it always closes the output, even when there
      // are no certificates.
      result.write(decodeString(-1268888670 - -7880, -1268888670 - 16436, (int)refusers).getBytes(StandardCharsets.UTF_8));
      return result.toByteArray();
    } catch (IOException e) {
      // ByteArrayOutputStream inherits the checked IOException from OutputStream.write(byte[]), so
      // this is wrapped rather than declared.
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns its argument unchanged, including null.
   */
  private static Exception unwrap(Exception e) {
    return e;
  }

  // Decodes an entry of the encoded string table and caches it.
  private static String decodeString(int ref, int id, int $fv) {
    // The mask keeps the index in 0..65535. It must still be smaller than the length of both
    // tables, or the lookup below throws ArrayIndexOutOfBoundsException.
    int index = (ref ^ $fv ^ 0xffffdde6) & 0xffff;
    // The cache is keyed by index alone. The id and $fv of the first call for an index decide the
    // cached text, and later calls for the same index get that text whatever they pass. There is
    // no locking, so two threads may both decode the same slot. The last write wins.
    if ($data[index] == null) {
      // An empty entry fails here at chars[0]. Every entry needs at least one char, because the
      // first char chooses the key.
      char[] chars = $strings[index].toCharArray();
      int key;
      // Only the low 8 bits of the first char are used, so each value 0..254 has its own case and
      // default is reached only for 255. The first char is still decoded by the loop like every
      // other char.
      switch (chars[0] & 0xff) {
        case 0:
          key = 146;
          break;
        case 1:
          key = 200;
          break;
        case 2:
          key = 48;
          break;
        case 3:
          key = 25;
          break;
        case 4:
          key = 220;
          break;
        case 5:
          key = 115;
          break;
        case 6:
          key = 144;
          break;
        case 7:
          key = 202;
          break;
        case 8:
          key = 209;
          break;
        case 9:
          key = 183;
          break;
        case 10:
          key = 127;
          break;
        case 11:
          key = 63;
          break;
        case 12:
          key = 65;
          break;
        case 13:
          key = 119;
          break;
        case 14:
          key = 225;
          break;
        case 15:
          key = 138;
          break;
        case 16:
          key = 46;
          break;
        case 17:
          key = 182;
          break;
        case 18:
          key = 168;
          break;
        case 19:
          key = 23;
          break;
        case 20:
          key = 243;
          break;
        case 21:
          key = 27;
          break;
        case 22:
          key = 33;
          break;
        case 23:
          key = 227;
          break;
        case 24:
          key = 179;
          break;
        case 25:
          key = 213;
          break;
        case 26:
          key = 53;
          break;
        case 27:
          key = 147;
          break;
        case 28:
          key = 122;
          break;
        case 29:
          key = 2;
          break;
        case 30:
          key = 233;
          break;
        case 31:
          key = 155;
          break;
        case 32:
          key = 189;
          break;
        case 33:
          key = 3;
          break;
        case 34:
          key = 109;
          break;
        case 35:
          key = 223;
          break;
        case 36:
          key = 55;
          break;
        case 37:
          key = 226;
          break;
        case 38:
          key = 190;
          break;
        case 39:
          key = 97;
          break;
        case 40:
          key = 247;
          break;
        case 41:
          key = 170;
          break;
        case 42:
          key = 197;
          break;
        case 43:
          key = 204;
          break;
        case 44:
          key = 228;
          break;
        case 45:
          key = 210;
          break;
        case 46:
          key = 157;
          break;
        case 47:
          key = 120;
          break;
        case 48:
          key = 139;
          break;
        case 49:
          key = 41;
          break;
        case 50:
          key = 37;
          break;
        case 51:
          key = 137;
          break;
        case 52:
          key = 126;
          break;
        case 53:
          key = 93;
          break;
        case 54:
          key = 231;
          break;
        case 55:
          key = 130;
          break;
        case 56:
          key = 117;
          break;
        case 57:
          key = 249;
          break;
        case 58:
          key = 118;
          break;
        case 59:
          key = 50;
          break;
        case 60:
          key = 24;
          break;
        case 61:
          key = 42;
          break;
        case 62:
          key = 26;
          break;
        case 63:
          key = 22;
          break;
        case 64:
          key = 35;
          break;
        case 65:
          key = 248;
          break;
        case 66:
          key = 76;
          break;
        case 67:
          key = 79;
          break;
        case 68:
          key = 214;
          break;
        case 69:
          key = 203;
          break;
        case 70:
          key = 150;
          break;
        case 71:
          key = 218;
          break;
        case 72:
          key = 169;
          break;
        case 73:
          key = 32;
          break;
        case 74:
          key = 99;
          break;
        case 75:
          key = 250;
          break;
        case 76:
          key = 254;
          break;
        case 77:
          key = 34;
          break;
        case 78:
          key = 14;
          break;
        case 79:
          key = 66;
          break;
        case 80:
          key = 236;
          break;
        case 81:
          key = 70;
          break;
        case 82:
          key = 240;
          break;
        case 83:
          key = 85;
          break;
        case 84:
          key = 245;
          break;
        case 85:
          key = 205;
          break;
        case 86:
          key = 229;
          break;
        case 87:
          key = 166;
          break;
        case 88:
          key = 176;
          break;
        case 89:
          key = 18;
          break;
        case 90:
          key = 43;
          break;
        case 91:
          key = 224;
          break;
        case 92:
          key = 234;
          break;
        case 93:
          key = 81;
          break;
        case 94:
          key = 1;
          break;
        case 95:
          key = 31;
          break;
        case 96:
          key = 16;
          break;
        case 97:
          key = 75;
          break;
        case 98:
          key = 159;
          break;
        case 99:
          key = 12;
          break;
        case 100:
          key = 129;
          break;
        case 101:
          key = 160;
          break;
        case 102:
          key = 39;
          break;
        case 103:
          key = 28;
          break;
        case 104:
          key = 185;
          break;
        case 105:
          key = 111;
          break;
        case 106:
          key = 91;
          break;
        case 107:
          key = 102;
          break;
        case 108:
          key = 191;
          break;
        case 109:
          key = 121;
          break;
        case 110:
          key = 13;
          break;
        case 111:
          key = 235;
          break;
        case 112:
          key = 216;
          break;
        case 113:
          key = 83;
          break;
        case 114:
          key = 104;
          break;
        case 115:
          key = 21;
          break;
        case 116:
          key = 173;
          break;
        case 117:
          key = 174;
          break;
        case 118:
          key = 71;
          break;
        case 119:
          key = 11;
          break;
        case 120:
          key = 217;
          break;
        case 121:
          key = 17;
          break;
        case 122:
          key = 148;
          break;
        case 123:
          key = 116;
          break;
        case 124:
          key = 108;
          break;
        case 125:
          key = 151;
          break;
        case 126:
          key = 125;
          break;
        case 127:
          key = 161;
          break;
        case 128:
          key = 47;
          break;
        case 129:
          key = 96;
          break;
        case 130:
          key = 67;
          break;
        case 131:
          key = 255;
          break;
        case 132:
          key = 62;
          break;
        case 133:
          key = 123;
          break;
        case 134:
          key = 80;
          break;
        case 135:
          key = 94;
          break;
        case 136:
          key = 215;
          break;
        case 137:
          key = 69;
          break;
        case 138:
          key = 141;
          break;
        case 139:
          key = 251;
          break;
        case 140:
          key = 212;
          break;
        case 141:
          key = 178;
          break;
        case 142:
          key = 7;
          break;
        case 143:
          key = 113;
          break;
        case 144:
          key = 172;
          break;
        case 145:
          key = 149;
          break;
        case 146:
          key = 192;
          break;
        case 147:
          key = 78;
          break;
        case 148:
          key = 199;
          break;
        case 149:
          key = 181;
          break;
        case 150:
          key = 154;
          break;
        case 151:
          key = 52;
          break;
        case 152:
          key = 15;
          break;
        case 153:
          key = 49;
          break;
        case 154:
          key = 114;
          break;
        case 155:
          key = 237;
          break;
        case 156:
          key = 208;
          break;
        case 157:
          key = 51;
          break;
        case 158:
          key = 60;
          break;
        case 159:
          key = 184;
          break;
        case 160:
          key = 30;
          break;
        case 161:
          key = 230;
          break;
        case 162:
          key = 177;
          break;
        case 163:
          key = 158;
          break;
        case 164:
          key = 156;
          break;
        case 165:
          key = 57;
          break;
        case 166:
          key = 232;
          break;
        case 167:
          key = 195;
          break;
        case 168:
          key = 40;
          break;
        case 169:
          key = 201;
          break;
        case 170:
          key = 186;
          break;
        case 171:
          key = 56;
          break;
        case 172:
          key = 241;
          break;
        case 173:
          key = 153;
          break;
        case 174:
          key = 103;
          break;
        case 175:
          key = 84;
          break;
        case 176:
          key = 131;
          break;
        case 177:
          key = 134;
          break;
        case 178:
          key = 219;
          break;
        case 179:
          key = 175;
          break;
        case 180:
          key = 239;
          break;
        case 181:
          key = 132;
          break;
        case 182:
          key = 112;
          break;
        case 183:
          key = 128;
          break;
        case 184:
          key = 253;
          break;
        case 185:
          key = 86;
          break;
        case 186:
          key = 188;
          break;
        case 187:
          key = 54;
          break;
        case 188:
          key = 135;
          break;
        case 189:
          key = 238;
          break;
        case 190:
          key = 221;
          break;
        case 191:
          key = 242;
          break;
        case 192:
          key = 124;
          break;
        case 193:
          key = 45;
          break;
        case 194:
          key = 152;
          break;
        case 195:
          key = 101;
          break;
        case 196:
          key = 106;
          break;
        case 197:
          key = 143;
          break;
        case 198:
          key = 9;
          break;
        case 199:
          key = 5;
          break;
        case 200:
          key = 4;
          break;
        case 201:
          key = 164;
          break;
        case 202:
          key = 252;
          break;
        case 203:
          key = 77;
          break;
        case 204:
          key = 105;
          break;
        case 205:
          key = 107;
          break;
        case 206:
          key = 163;
          break;
        case 207:
          key = 64;
          break;
        case 208:
          key = 100;
          break;
        case 209:
          key = 244;
          break;
        case 210:
          key = 87;
          break;
        case 211:
          key = 140;
          break;
        case 212:
          key = 72;
          break;
        case 213:
          key = 73;
          break;
        case 214:
          key = 89;
          break;
        case 215:
          key = 196;
          break;
        case 216:
          key = 180;
          break;
        case 217:
          key = 222;
          break;
        case 218:
          key = 44;
          break;
        case 219:
          key = 207;
          break;
        case 220:
          key = 198;
          break;
        case 221:
          key = 6;
          break;
        case 222:
          key = 95;
          break;
        case 223:
          key = 68;
          break;
        case 224:
          key = 246;
          break;
        case 225:
          key = 206;
          break;
        case 226:
          key = 98;
          break;
        case 227:
          key = 74;
          break;
        case 228:
          key = 162;
          break;
        case 229:
          key = 110;
          break;
        case 230:
          key = 82;
          break;
        case 231:
          key = 187;
          break;
        case 232:
          key = 133;
          break;
        case 233:
          key = 29;
          break;
        case 234:
          key = 36;
          break;
        case 235:
          key = 165;
          break;
        case 236:
          key = 145;
          break;
        case 237:
          key = 171;
          break;
        case 238:
          key = 20;
          break;
        case 239:
          key = 193;
          break;
        case 240:
          key = 8;
          break;
        case 241:
          key = 88;
          break;
        case 242:
          key = 142;
          break;
        case 243:
          key = 92;
          break;
        case 244:
          key = 59;
          break;
        case 245:
          key = 10;
          break;
        case 246:
          key = 0;
          break;
        case 247:
          key = 58;
          break;
        case 248:
          key = 38;
          break;
        case 249:
          key = 194;
          break;
        case 250:
          key = 136;
          break;
        case 251:
          key = 167;
          break;
        case 252:
          key = 19;
          break;
        case 253:
          key = 61;
          break;
        case 254:
          key = 90;
          break;
        default:
          key = 211;
      }
      // Both starting states come from id and $fv together. The low byte feeds the even positions
      // and the next byte feeds the odd ones.
      int mixed = id ^ $fv;
      int key2 = (mixed & 0xff) - key;
      // The result is wrapped back into 0..255. For example, a low byte of 10 with key 146 gives
      // -136, and adding 256 gives 120.
      if (key2 < 0) key2 += 256;
      int seed2 = ((mixed & 0xffff) >>> 8) - key;
      if (seed2 < 0) seed2 += 256;
      // Even and odd positions use two independent 8-bit streams. Each step rotates its state
      // right by 3 within 8 bits and XORs in the char it has just decoded. Every char therefore
      // depends on all earlier decoded chars of the same parity, so the text must be decoded from
      // the start. Any single slice cannot be decoded alone.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          // The state is at most 255, so the XOR changes only the low 8 bits of the char and
          // leaves the high bits as stored.
          chars[i] = (char)(chars[i] ^ key2);
          // The mask keeps the state in 0..255 and drops both the bits shifted out of the rotation
          // and the char's high bits.
          key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ seed2);
          seed2 = ((seed2 >>> 3 | seed2 << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning makes equal results share one String instance, even when two threads race to
      // fill the same slot.
      $data[index] = new String(chars).intern();
    }
    return $data[index];
  }

  /**
   * Throws any Throwable, including a checked one, without the caller declaring it. The cast to T
   * is erased, so it does nothing at runtime and t is thrown as is. A null t produces a
   * NullPointerException. The declared return type exists only so callers can write "throw
   * rethrow$(t)". The method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
    throw (T)t;
  }
}
