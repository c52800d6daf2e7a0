package com.jetbrains.codeWithMe.model;

// Helpers that pack arguments into arrays, and a routine that recovers and
// caches a decoded string.
public class ArgumentPacker {
    private static final Object[] objectTable;
    private static final String[] stringPool;
    private static final String[] classNames;
    private static final String[] decodedStrings;

    /**
     * Each pack overload boxes its primitive arguments (long to Long, int to Integer, byte to
     * Byte, boolean to Boolean) and returns them in parameter order. Callers must read the array
     * back with the same positions and boxed types.
     */
    public static Object[] pack(Object first, Object second, long third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, Object second, int third, int fourth, byte fifth, int sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, byte second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * Positions 0 through 6 follow the parameter order, with only position 3 left unboxed.
     */
    public static Object[] pack(long first, boolean second, int third, Object fourth, int fifth, int sixth, byte seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(boolean first, int second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(int first, byte second, Object third, int fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(byte first, long second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(long first, int second, long third, byte fourth, int fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, int second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(int first, int second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(long first, Object second, int third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(long first, Object second, long third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Positions 0 and 6 hold the Object arguments unchanged, and the other positions hold boxed
     * primitives.
     */
    public static Object[] pack(Object first, int second, byte third, int fourth, int fifth, int sixth, Object seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    /**
     * Positions 1 and 5 hold the Object arguments unchanged, and the other positions hold boxed
     * primitives.
     */
    public static Object[] pack(int first, Object second, byte third, int fourth, int fifth, Object sixth, int seventh, int eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public static Object[] pack(int first, Object second, Object third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    // The key bytes come from the seed and a table lookup on the first character;
    // even and odd positions use separate rolling keys.
    private static String decryptString(int id, int seed) {
        // Only the low 16 bits of the XOR result are kept, so the index is always 0..65535. It
        // must still be below the length of classNames and decodedStrings, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        id = (id ^ 0xffffc372) & 0xffff;
        // The cache is keyed by the mapped id alone, so once an entry is filled, later calls with
        // that id return it whatever seed they pass.
        if (decodedStrings[id] == null) {
            char[] chars = classNames[id].toCharArray();
            int si = 55;
            // Only the low byte of the first encoded character picks the table value, and any high
            // byte is ignored. Every value 0..255 has a case, so the starting 55 is always
            // overwritten. An empty entry makes chars[0] throw before this point.
            switch (chars[0] & 0xff) {
                case 0: si = 154; break;
                case 1: si = 196; break;
                case 2: si = 239; break;
                case 3: si = 98; break;
                case 4: si = 8; break;
                case 5: si = 81; break;
                case 6: si = 200; break;
                case 7: si = 164; break;
                case 8: si = 183; break;
                case 9: si = 254; break;
                case 10: si = 151; break;
                case 11: si = 190; break;
                case 12: si = 83; break;
                case 13: si = 41; break;
                case 14: si = 234; break;
                case 15: si = 214; break;
                case 16: si = 127; break;
                case 17: si = 138; break;
                case 18: si = 121; break;
                case 19: si = 112; break;
                case 20: si = 14; break;
                case 21: si = 142; break;
                case 22: si = 141; break;
                case 23: si = 216; break;
                case 24: si = 189; break;
                case 25: si = 63; break;
                case 26: si = 107; break;
                case 27: si = 171; break;
                case 28: si = 169; break;
                case 29: si = 162; break;
                case 30: si = 120; break;
                case 31: si = 100; break;
                case 32: si = 186; break;
                case 33: si = 157; break;
                case 34: si = 158; break;
                case 35: si = 226; break;
                case 36: si = 70; break;
                case 37: si = 71; break;
                case 38: si = 57; break;
                case 39: si = 99; break;
                case 40: si = 198; break;
                case 41: si = 33; break;
                case 42: si = 10; break;
                case 43: si = 30; break;
                case 44: si = 203; break;
                case 45: si = 139; break;
                case 46: si = 78; break;
                case 47: si = 69; break;
                case 48: si = 19; break;
                case 49: si = 227; break;
                case 50: si = 247; break;
                case 51: si = 40; break;
                case 52: si = 187; break;
                case 53: si = 44; break;
                case 54: si = 129; break;
                case 55: si = 223; break;
                case 56: si = 245; break;
                case 57: si = 191; break;
                case 58: si = 215; break;
                case 59: si = 96; break;
                case 60: si = 5; break;
                case 61: si = 43; break;
                case 62: si = 156; break;
                case 63: si = 72; break;
                case 64: si = 102; break;
                case 65: si = 132; break;
                case 66: si = 110; break;
                case 67: si = 31; break;
                case 68: si = 114; break;
                case 69: si = 144; break;
                case 70: si = 73; break;
                case 71: si = 68; break;
                case 72: si = 29; break;
                case 73: si = 207; break;
                case 74: si = 37; break;
                case 75: si = 136; break;
                case 76: si = 197; break;
                case 77: si = 84; break;
                case 78: si = 253; break;
                case 79: si = 67; break;
                case 80: si = 50; break;
                case 81: si = 56; break;
                case 82: si = 137; break;
                case 83: si = 64; break;
                case 84: si = 249; break;
                case 85: si = 230; break;
                case 86: si = 108; break;
                case 87: si = 241; break;
                case 88: si = 166; break;
                case 89: si = 160; break;
                case 90: si = 21; break;
                case 91: si = 26; break;
                case 92: si = 24; break;
                case 93: si = 80; break;
                case 94: si = 1; break;
                case 95: si = 204; break;
                case 96: si = 38; break;
                case 97: si = 248; break;
                case 98: si = 115; break;
                case 99: si = 176; break;
                case 100: si = 32; break;
                case 101: si = 88; break;
                case 102: si = 252; break;
                case 103: si = 217; break;
                case 104: si = 178; break;
                case 105: si = 211; break;
                case 106: si = 104; break;
                case 107: si = 65; break;
                case 108: si = 123; break;
                case 109: si = 36; break;
                case 110: si = 118; break;
                case 111: si = 222; break;
                case 112: si = 11; break;
                case 113: si = 161; break;
                case 114: si = 229; break;
                case 115: si = 199; break;
                case 116: si = 125; break;
                case 117: si = 51; break;
                case 118: si = 202; break;
                case 119: si = 153; break;
                case 120: si = 3; break;
                case 121: si = 180; break;
                case 122: si = 74; break;
                case 123: si = 25; break;
                case 124: si = 206; break;
                case 125: si = 165; break;
                case 126: si = 170; break;
                case 127: si = 4; break;
                case 128: si = 59; break;
                case 129: si = 133; break;
                case 130: si = 126; break;
                case 131: si = 163; break;
                case 132: si = 231; break;
                case 133: si = 13; break;
                case 134: si = 18; break;
                case 135: si = 172; break;
                case 136: si = 179; break;
                case 137: si = 148; break;
                case 138: si = 219; break;
                case 139: si = 20; break;
                case 140: si = 49; break;
                case 141: si = 7; break;
                case 142: si = 52; break;
                case 143: si = 134; break;
                case 144: si = 62; break;
                case 145: si = 34; break;
                case 146: si = 233; break;
                case 147: si = 188; break;
                case 148: si = 75; break;
                case 149: si = 35; break;
                case 150: si = 122; break;
                case 151: si = 39; break;
                case 152: si = 0; break;
                case 153: si = 97; break;
                case 154: si = 101; break;
                case 155: si = 47; break;
                case 156: si = 16; break;
                case 157: si = 167; break;
                case 158: si = 131; break;
                case 159: si = 237; break;
                case 160: si = 94; break;
                case 161: si = 195; break;
                case 162: si = 251; break;
                case 163: si = 240; break;
                case 164: si = 23; break;
                case 165: si = 213; break;
                case 166: si = 46; break;
                case 167: si = 28; break;
                case 168: si = 174; break;
                case 169: si = 177; break;
                case 170: si = 117; break;
                case 171: si = 89; break;
                case 172: si = 105; break;
                case 173: si = 235; break;
                case 174: si = 210; break;
                case 175: si = 232; break;
                case 176: si = 145; break;
                case 177: si = 152; break;
                case 178: si = 135; break;
                case 179: si = 155; break;
                case 180: si = 12; break;
                case 181: si = 9; break;
                case 182: si = 124; break;
                case 183: si = 182; break;
                case 184: si = 149; break;
                case 185: si = 238; break;
                case 186: si = 54; break;
                case 187: si = 109; break;
                case 188: si = 66; break;
                case 189: si = 236; break;
                case 190: si = 246; break;
                case 191: si = 228; break;
                case 192: si = 225; break;
                case 193: si = 6; break;
                case 194: si = 175; break;
                case 195: si = 181; break;
                case 196: si = 27; break;
                case 197: si = 147; break;
                case 198: si = 208; break;
                case 199: si = 85; break;
                case 200: si = 92; break;
                case 201: si = 128; break;
                case 202: si = 209; break;
                case 203: si = 103; break;
                case 204: si = 220; break;
                case 205: si = 17; break;
                case 206: si = 173; break;
                case 207: si = 61; break;
                case 208: si = 140; break;
                case 209: si = 185; break;
                case 210: si = 45; break;
                case 211: si = 184; break;
                case 212: si = 224; break;
                case 213: si = 42; break;
                case 214: si = 90; break;
                case 215: si = 192; break;
                case 216: si = 48; break;
                case 217: si = 79; break;
                case 218: si = 111; break;
                case 219: si = 82; break;
                case 220: si = 119; break;
                case 221: si = 95; break;
                case 222: si = 244; break;
                case 223: si = 76; break;
                case 224: si = 243; break;
                case 225: si = 242; break;
                case 226: si = 58; break;
                case 227: si = 53; break;
                case 228: si = 77; break;
                case 229: si = 201; break;
                case 230: si = 205; break;
                case 231: si = 87; break;
                case 232: si = 194; break;
                case 233: si = 168; break;
                case 234: si = 93; break;
                case 235: si = 150; break;
                case 236: si = 159; break;
                case 237: si = 212; break;
                case 238: si = 106; break;
                case 239: si = 91; break;
                case 240: si = 255; break;
                case 241: si = 193; break;
                case 242: si = 221; break;
                case 243: si = 146; break;
                case 244: si = 86; break;
                case 245: si = 116; break;
                case 246: si = 250; break;
                case 247: si = 2; break;
                case 248: si = 143; break;
                case 249: si = 15; break;
                case 250: si = 22; break;
                case 251: si = 218; break;
                case 252: si = 113; break;
                case 253: si = 60; break;
                case 254: si = 130; break;
                case 255: si = 55; break;
            }
            // Only the low 16 bits of the seed matter. The low byte feeds k1 and the next byte
            // feeds k2, each reduced by si and wrapped into 0..255. For example, a low byte of 10
            // with si = 154 gives 10 - 154 = -144, and -144 + 256 = 112.
            int k1 = (seed & 0xff) - si; if (k1 < 0) k1 += 256;
            int k2 = ((seed & 0xffff) >>> 8) - si; if (k2 < 0) k2 += 256;
            for (int i = 0 ; i < chars.length; i++) {
                // Even indexes use k1 and odd indexes use k2, so each chain advances only on its
                // own positions, and the two keys never mix.
                if (i % 2 == 0) {
                    // The compound XOR narrows back to char. Because the key is below 256, the
                    // high byte of the character is never altered.
                    chars[i] ^= k1;
                    // The next key byte mixes in the character just decoded, so each position
                    // depends on every earlier one in the same parity. Encoding must use the same
                    // chain, and changing any earlier character changes all later ones. The 8-bit
                    // rotate works like this: k1 = 0x01 gives (0x00 | 0x20) = 0x20 before the XOR,
                    // and the mask drops the bits shifted above bit 7.
                    k1 = (((k1 >>> 3) | (k1 << 5)) ^ chars[i])  & 0xff;
                } else {
                    chars[i] ^= k2;
                    k2 = (((k2 >>> 3) | (k2 << 5)) ^ chars[i])  & 0xff;
                }
            }
            // The cache is filled without locking. Two callers may decode the same entry at once,
            // and each stores an equal interned string, so the value returned does not depend on
            // which write lands last.
            decodedStrings[id] = new String(chars).intern();
        }
        return decodedStrings[id];
    }
}
