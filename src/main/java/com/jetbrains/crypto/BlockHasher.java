/*
 * Computes a chained hash over 128-byte blocks. Input is buffered and compressed block by block
 * into an eight-word chain value. A finishing pass then zero-pads, flags and compresses the last
 * block before the chain value is written out or compared. The constructor takes the output size,
 * tree position and starting chain words from a ByteBlock and keeps all running data in one
 * HashState, which every later call changes in place. updateBlocks absorbs data, processTail
 * finishes, digest or verifyDigest read the result, and loadMessageWords runs the twelve mixing
 * rounds shared by every compression; exception and assertion messages come from a small static
 * string table that is decoded lazily.
 */
package com.jetbrains.crypto;

import java.util.function.Predicate;

final class BlockHasher {
  /**
   * Bytes per compressed block; loadMessageWords reads sixteen 8-byte words per block, so 16 × 8 =
   * 128 must stay equal to this value.
   */
  private static final int BLOCK_SIZE = 128;

  // zero bytes used to clear the unused rest of the last block
  private static final byte[] pad = new byte[128];

  /**
   * Encoded strings unpacked by the static initializer, indexed by the slot that lookupString
   * derives; an entry left null makes lookupString return null for that slot.
   */
  private static final String[] stringTable;
  /**
   * Decoded, interned forms of the stringTable entries, filled the first time each slot is looked
   * up so later lookups skip decoding.
   */
  private static final String[] stringCache;

  static {
    // Receives decoded chunks in the order they appear; count is the next free slot, so more than
    // two chunks would overflow this array.
    String[] decoded = new String[2];
    int count = 0;
    // packed is read as a run of chunks: the first chunk's length is the starting chunkLength, and
    // every later chunk is preceded by one char that gives its length.
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\u001d';
    // Starts at -1 because each pass increments index before slicing, which lands on position 0
    // for the first chunk and steps past the length char of every later chunk.
    int index = -1;
    while (packedLength > 0) { // hidden table: left empty
      index++;
      // A length char that reaches past the end of packed makes substring throw, which fails class
      // initialization.
      char[] chars = packed.substring(index, index + chunkLength).toCharArray();
      int pos = 0;
      // A do-while loop, so a zero-length chunk still touches chars[0] and throws
      // ArrayIndexOutOfBoundsException.
      do {
        int mask;
        // The key cycles every seven positions: the char at pos is XORed with 69 ^ mask, where
        // mask is picked by pos % 7, so pos 8 uses case 1 and is XORed with 69 ^ 9.
        switch (pos % 7) {
          case 0:
            mask = 119;
            break;
          case 1:
            mask = 9;
            break;
          case 2:
            mask = 115;
            break;
          case 3:
            mask = 66;
            break;
          case 4:
            mask = 20;
            break;
          case 5:
            mask = 21;
            break;
          default:
            mask = 83;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (69 ^ mask));
        pos++;
      } while (pos < chars.length);
      // Interning lets equal strings share one instance; the finished chunk takes the next slot of
      // decoded.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk just decoded; if packed goes on, the char found there is the next
      // chunk's length and the loop repeats, otherwise decoding stops.
      if ((index += chunkLength) < packedLength) {
        chunkLength = packed.charAt(index);
        continue;
      }
      break;
    }
    // stringCache starts all null and is filled one slot at a time by lookupString.
    stringTable = decoded;
    stringCache = new String[2];
  }

  /**
   * Source of the output size, tree settings and starting chain words; it is read only while the
   * constructor runs, including its call to initState.
   */
  private final ByteBlock buffer = new ByteBlock();
  /**
   * Mutable state shared by every method: chain value h, working vector val, message words m,
   * two-word byte counter, final flags, the partial-block buffer with its fill count, output size
   * and last-node flag.
   */
  private HashState state;

  /**
   * Builds the state from ByteBlock settings, marks this node as last in a tree when its position
   * calls for it, and loads the starting chain value; after this returns the hasher can accept
   * data.
   */
  BlockHasher() {
    // Each key handed to a helper is this base value XORed with a fixed constant for that call, so
    // every call site gets its own derived value.
    long key = 59485590484961L;
    long digestLengthKey = key ^ 0x293ee9b7c86fL;
    long stateKey = key ^ 0x1fc8124b1445L;
    long depthKey = key ^ 0x1f4b6be2daf6L;
    long nodeDepthKey = key ^ 0x2c60fb4d671aL;
    long offsetKey = key ^ 0x39c791b738fdL;
    // The offset key goes to getNodeOffset as three parts: its top 32 bits, the byte at bits 24 to
    // 31 and the low 24 bits, the same split that digest and verifyDigest use before processTail
    // rejoins the parts.
    int offsetKeyHigh = (int) (offsetKey >>> 32);
    int offsetKeyMid = (int) (offsetKey << 32 >>> 56);
    int offsetKeyLow = (int) (offsetKey << 40 >>> 40);
    long fanoutKey = key ^ 0x4135afbcebc9L;
    long initKey = key ^ 0x51f809a9f992L;
    // The HashState must exist before anything below touches state; its output size is the digest
    // length reported by the ByteBlock.
    state = new HashState(stateKey, buffer.getDigestLength(digestLengthKey));
    // A depth above 1 selects tree hashing; at depth 1 or less lastNode is never set here.
    if (buffer.getDepth(depthKey) > 1) {
      int nodeDepth = buffer.getNodeDepth(nodeDepthKey);
      long nodeOffset = buffer.getNodeOffset(offsetKeyHigh, (byte) offsetKeyMid, offsetKeyLow);
      // A node whose depth is one below the reported depth counts as the last node, and its offset
      // is expected to be 0; that check runs only with assertions enabled, and its message is
      // built through lookupString only when it fails.
      if (nodeDepth == buffer.getDepth(depthKey) - 1) {
        state.lastNode = true;
        assert nodeOffset == 0L : lookupString(-293465730 - -(char) -23270, -293465730 - -(char) -22693, (int) key);
      } else if (nodeOffset == buffer.getFanout(fanoutKey) - 1) {
        state.lastNode = true;
      }
    }
    // Runs last so the starting chain words are copied into the state built above.
    initState(initKey);
  }

  /**
   * Copies the first eight words of the ByteBlock chain value into state.h; the source must hold
   * at least eight longs, or arraycopy throws IndexOutOfBoundsException.
   */
  private void initState(long key) {
    long[] chainValue = buffer.getChainValue(key ^ 0x794944054223L);
    System.arraycopy(chainValue, 0, state.h, 0, 8);
  }

  /**
   * Absorbs ln bytes of in from off, compressing every block that more data is known to follow and
   * holding the latest block back so processTail can compress it with the final flags set; after
   * any call with ln > 0 the buffer holds 1 to 128 bytes. Trace with an empty buffer and ln 300:
   * two blocks compress straight from in (300, then 172, then 44 left), and the last 44 bytes are
   * copied so bufferCount becomes 44.
   */
  private void updateBlocks(byte[] in, int off, int ln, long key) {
    long compressKey = key ^ 0x2e908caed8ddL;
    // A null array stops here with IllegalArgumentException, whose message comes from
    // lookupString.
    if (in == null) throw new IllegalArgumentException(lookupString(735826980 - 6076, -735826980 - 3302, (int) key));
    // counter is a two-word byte count: counter[0] holds the low 64 bits and counter[1] takes the
    // carry; buf is the same array as state.buffer, so writes through it persist.
    long[] cv = state.counter;
    byte[] buf = state.buffer;
    // A zero or negative ln skips the loop and leaves the state untouched.
    while (ln > 0) {
      if (state.bufferCount == 0) {
        // compress full blocks straight from the input, keeping the last one for the buffer
        while (ln > BLOCK_SIZE) {
          // The counter is raised before compressing because loadMessageWords mixes the current
          // count into the working vector of the block it compresses.
          cv[0] += BLOCK_SIZE;
          if (cv[0] < 0 && state.bufferCount > -cv[0]) {
            cv[1]++;
          }
          // Compresses straight from the caller's array, with no copy into the buffer; the strict
          // ln > BLOCK_SIZE test keeps an exactly full final block for the buffer.
          loadMessageWords(compressKey, in, off);
          ln -= BLOCK_SIZE;
          off += BLOCK_SIZE;
        }
      }
      else if (state.bufferCount == BLOCK_SIZE) {
        // buffer is full and more input follows, flush it
        cv[0] += BLOCK_SIZE;
        // A low word that is exactly 0 after adding 128 has passed 2^64, so one is carried into
        // counter[1]; a low word of -128, for example, becomes 0 and the high word gains 1.
        if (cv[0] == 0) {
          cv[1]++;
        }
        loadMessageWords(compressKey, buf, 0);
        // Reset before continuing so the next pass treats the buffer as empty and can compress
        // later full blocks directly from in.
        state.bufferCount = 0;
        continue;
      }
      // Copies as much as fits, or all that remains if less: with bufferCount 100 and ln 50 this
      // copies 28 bytes and leaves 22, and the next pass finds the buffer full and flushes it
      // first.
      int howMuch = BLOCK_SIZE - state.bufferCount;
      if (ln < howMuch) {
        howMuch = ln;
      }
      System.arraycopy(in, off, buf, state.bufferCount, howMuch);
      state.bufferCount += howMuch;
      ln -= howMuch;
      off += howMuch;
    }
  }

  /**
   * Finishes the hash with out as the final chunk of input and returns a new array of hashSize
   * bytes; the array passed in is only read, since the reference is replaced before
   * writeStateBytes runs, and it must be non-null because processTail reads its length.
   */
  private byte[] digest(byte[] out, long key) {
    long tailKey = key ^ 0x1de2d78d93d6L;
    long writeKey = key ^ 0x51b225945b1fL;
    // tailKey is split into its top 32 bits, the byte at bits 24 to 31 and the low 24 bits, and
    // processTail joins the three parts back into the same 64-bit value.
    processTail((int) (tailKey >>> 32), (byte) (tailKey << 32 >>> 56), (int) (tailKey << 40 >>> 40), out);
    out = new byte[state.hashSize];
    writeStateBytes(out, writeKey, 0, state.hashSize);
    return out;
  }

  /**
   * Finishes the hash exactly as digest does, then checks the output bytes one by one against m
   * instead of building an array; it returns true only if the predicate accepts every byte.
   */
  private boolean verifyDigest(byte[] out, Predicate m, long key) {
    long tailKey = key ^ 0x24c02ccefcd5L;
    long matchKey = key ^ 0x51d1bca3d11dL;
    processTail((int) (tailKey >>> 32), (byte) (tailKey << 32 >>> 56), (int) (tailKey << 40 >>> 40), out);
    // matchBytes stops at the first byte that m rejects, so later bytes are never offered to the
    // predicate.
    return matchBytes(matchKey, m, state.hashSize);
  }

  /**
   * Final step: absorbs the trailing data in pad, zero-fills the rest of the buffer, adds the
   * buffered byte count to the counter, sets both flag words and compresses the last block,
   * leaving the result in state.h.
   */
  private void processTail(int xorval, byte tailBitCount, int bufferSlicePosition, byte[] pad) {
    // Joins the three parts into one key: xorval fills bits 32 to 63, tailBitCount bits 24 to 31
    // and bufferSlicePosition bits 0 to 23. The shifts drop sign extension, so (byte) 0x90 still
    // adds only 0x90 at bits 24 to 31, and parts 0x1234, 0x56 and 0x789ABC give 0x123456789ABC.
    long key = (long) xorval << 32 | (long) tailBitCount << 56 >>> 32 | (long) bufferSlicePosition << 40 >>> 40;
    long updateKey = key ^ 0x7aedcaa1c38dL;
    long compressKey = key ^ 0x547d460f1b50L;
    // The parameter pad shadows the static zero array, so this absorbs the caller's data; it may
    // leave the buffer completely full, which is why the last block is compressed below and not
    // inside updateBlocks.
    updateBlocks(pad, 0, pad.length, updateKey);

    byte[] buf = state.buffer;
    // BlockHasher.pad names the static zero array; clearing positions bufferCount to 127 keeps
    // bytes from an earlier block out of the final one, and at bufferCount 128 the copy length is
    // 0.
    System.arraycopy(BlockHasher.pad, 0, buf, state.bufferCount, BLOCK_SIZE - state.bufferCount);
    // Only bytes actually present are counted: 200 bytes of input leave 72 in the buffer after one
    // full block, so the counter ends at 128 + 72 = 200.
    if (state.bufferCount > 0) {
      long[] counter = state.counter;
      counter[0] += state.bufferCount;
      counter[1] += counter[0] == 0L ? 1L : 0L;
    }
    // mark the final block, and the final node of a tree
    long[] finalFlags = state.finalFlags;
    // Set only now, after every earlier block has been compressed, because loadMessageWords mixes
    // both flag words into the working vector of whatever block it compresses next.
    finalFlags[0] = -1L;
    finalFlags[1] = state.lastNode ? -1L : 0L;
    // The padded buffer is compressed even when it holds no data, so an empty input still gets one
    // compression with a counter of 0.
    loadMessageWords(compressKey, state.buffer, 0);
  }

  /**
   * Writes the chain value lowest byte first, word by word, into destination from offset; length
   * must be 0 to 64, with full words written first and then length % 8 bytes of the next word.
   */
  private void writeStateBytes(byte[] destination, long key, int offset, int length) {
    long word;
    // Number of whole 8-byte words; for length 20 that is 2, covering bytes 0 to 15.
    int wordCount = length >>> 3;
    long[] v = state.h;
    int pos = offset;
    for (int i = 0; i < wordCount; i++) {
      word = v[i];
      destination[pos] = (byte) word;
      word >>>= 8;
      destination[pos + 1] = (byte) word;
      word >>>= 8;
      destination[pos + 2] = (byte) word;
      word >>>= 8;
      destination[pos + 3] = (byte) word;
      word >>>= 8;
      destination[pos + 4] = (byte) word;
      word >>>= 8;
      destination[pos + 5] = (byte) word;
      word >>>= 8;
      destination[pos + 6] = (byte) word;
      word >>>= 8;
      destination[pos + 7] = (byte) word;
      pos += 8;
    }
    // A 64-byte output uses all eight words; returning here also keeps v[wordCount] from reading
    // past the eighth word.
    if (length == 64) {
      return;
    }
    // bytes of a partial last word
    word = v[wordCount];
    // For length 20, i runs from 16 to 19 and writes the four lowest bytes of v[2] into
    // destination[offset + 16] through destination[offset + 19]; when length is a multiple of 8
    // below 64 this loop writes nothing.
    for (int i = wordCount << 3; i < length; i++) {
      destination[offset + i] = (byte) word;
      word >>>= 8;
    }
  }

  /**
   * Offers the output bytes to m in the same low-byte-first order that writeStateBytes uses; since
   * m receives only the byte, a predicate that compares against an expected digest has to track
   * its own position. len has the same 0 to 64 range.
   */
  private boolean matchBytes(long key, Predicate m, int len) {
    long[] v = state.h;
    long word;
    int wordCount = len >>> 3;
    for (int i = 0; i < wordCount; i++) {
      word = v[i];
      for (int j = 0; j < 8; j++) {
        // Returns at the first rejected byte.
        if (!m.test((byte) word)) return false;
        word >>>= 8;
      }
    }
    // All eight words were checked; skipping the tail also avoids reading a ninth word.
    if (len == 64) return true;
    word = v[wordCount];
    for (int i = wordCount << 3; i < len; i++) {
      if (!m.test((byte) word)) return false;
      word >>>= 8;
    }
    return true;
  }

  /**
   * Compresses the 128-byte block at data[offset] into the chain value.
   */
  private void loadMessageWords(long key, byte[] data, int offset) {
    // Loads the block as sixteen 64-bit message words through Consts.loadL, one per 8 bytes from
    // offset, so data must hold at least offset + 128 bytes.
    long[] m = state.m;
    m[0] = Consts.loadL(data, offset);
    m[1] = Consts.loadL(data, offset + 8);
    m[2] = Consts.loadL(data, offset + 16);
    m[3] = Consts.loadL(data, offset + 24);
    m[4] = Consts.loadL(data, offset + 32);
    m[5] = Consts.loadL(data, offset + 40);
    m[6] = Consts.loadL(data, offset + 48);
    m[7] = Consts.loadL(data, offset + 56);
    m[8] = Consts.loadL(data, offset + 64);
    m[9] = Consts.loadL(data, offset + 72);
    m[10] = Consts.loadL(data, offset + 80);
    m[11] = Consts.loadL(data, offset + 88);
    m[12] = Consts.loadL(data, offset + 96);
    m[13] = Consts.loadL(data, offset + 104);
    m[14] = Consts.loadL(data, offset + 112);
    m[15] = Consts.loadL(data, offset + 120);
    // The working vector is rebuilt for every block: its first half copies the chain value, and
    // its second half starts from fixed constants, with the counter and both flag words XORed into
    // words 12 to 15.
    long[] v = state.val;
    long[] h = state.h;
    long[] counter = state.counter;
    long[] finalFlags = state.finalFlags;
    v[0] = h[0];
    v[1] = h[1];
    v[2] = h[2];
    v[3] = h[3];
    v[4] = h[4];
    v[5] = h[5];
    v[6] = h[6];
    v[7] = h[7];
    v[8] = 7640891576956012808L;
    v[9] = -4942790177534073029L;
    v[10] = 4354685564936845355L;
    v[11] = -6534734903238641935L;
    // Because the byte count and flags differ from block to block, the same 128 bytes compress
    // differently at another position or as the last block.
    v[12] = counter[0] ^ 0x510e527fade682d1L;
    v[13] = counter[1] ^ 0x9b05688c2b3e6c1fL;
    v[14] = finalFlags[0] ^ 0x1f83d9abfb41bd6bL;
    v[15] = finalFlags[1] ^ 0x5be0cd19137e2179L;
    // 12 rounds
    mixRoundOne(v, m);
    mixRoundTwo(v, m);
    mixRoundThree(v, m);
    mixRoundFour(v, m);
    mixRoundFive(v, m);
    mixRoundSix(v, m);
    mixRoundSeven(v, m);
    mixRoundEight(v, m);
    mixRoundNine(v, m);
    mixRoundTen(v, m);
    // Rounds eleven and twelve reuse the message orders of rounds one and two.
    mixRoundOne(v, m);
    mixRoundTwo(v, m);

    // xor the last words
    h[0] = h[0] ^ (v[0] ^ v[8]);
    // As for h[0], each chain word absorbs both word i and word i + 8 of the mixed vector, so
    // state.h carries this block into the next compression or into the output.
    h[1] = h[1] ^ (v[1] ^ v[9]);
    h[2] = h[2] ^ (v[2] ^ v[10]);
    h[3] = h[3] ^ (v[3] ^ v[11]);
    h[4] = h[4] ^ (v[4] ^ v[12]);
    h[5] = h[5] ^ (v[5] ^ v[13]);
    h[6] = h[6] ^ (v[6] ^ v[14]);
    h[7] = h[7] ^ (v[7] ^ v[15]);
  }

  /**
   * One round: a column step mixes the quartets (0,4,8,12), (1,5,9,13), (2,6,10,14) and
   * (3,7,11,15), then a diagonal step mixes (0,5,10,15), (1,6,11,12), (2,7,8,13) and (3,4,9,14);
   * each quartet takes two message words, here in plain order 0 to 15.
   */
  private void mixRoundOne(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[0];
    table[12] ^= table[0];
    // Swapping the two 32-bit halves is a rotation by 32 in either direction.
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    // Rotation right by 24: the low 24 bits shifted out at the bottom come back in at the top.
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[1];
    table[12] ^= table[0];
    // Rotation right by 16.
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    // Rotation left by 1, which is the same as rotation right by 63.
    table[4] = table[4] << 1 | table[4] >>> 63;
    // The other three columns repeat the pattern on their own words; within a step the four
    // quartets share no word, so their order does not affect the result.
    table[1] = table[1] + table[5] + msg[2];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[3];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[4];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[5];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[6];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[7];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[8];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[9];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    // table[12] now pairs with table[1] and table[11], the diagonal wrapping around the last row.
    table[1] = table[1] + table[6] + msg[10];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[11];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[12];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[13];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[14];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[15];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same column and diagonal steps as mixRoundOne; only the message order changes: 14, 10, 4, 8,
   * 9, 15, 13, 6 for the columns and 1, 12, 0, 2, 11, 7, 5, 3 for the diagonals. It runs as round
   * two and again as round twelve.
   */
  private void mixRoundTwo(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[14];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[10];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[4];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[8];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[9];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[15];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[13];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[6];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[1];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[12];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[0];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[2];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[11];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[7];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[5];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[3];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same steps as mixRoundOne with message order 11, 8, 12, 0, 5, 2, 15, 13 for the columns and
   * 10, 14, 3, 6, 7, 1, 9, 4 for the diagonals.
   */
  private void mixRoundThree(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[11];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[8];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[12];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[0];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[5];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[2];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[15];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[13];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[10];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[14];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[3];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[6];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[7];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[1];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[9];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[4];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same steps as mixRoundOne with message order 7, 9, 3, 1, 13, 12, 11, 14 for the columns and 2,
   * 6, 5, 10, 4, 0, 15, 8 for the diagonals.
   */
  private void mixRoundFour(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[7];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[9];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[3];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[1];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[13];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[12];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[11];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[14];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[2];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[6];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[5];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[10];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[4];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[0];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[15];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[8];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same steps as mixRoundOne with message order 9, 0, 5, 7, 2, 4, 10, 15 for the columns and 14,
   * 1, 11, 12, 6, 8, 3, 13 for the diagonals.
   */
  private void mixRoundFive(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[9];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[0];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[5];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[7];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[2];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[4];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[10];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[15];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[14];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[1];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[11];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[12];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[6];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[8];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[3];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[13];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same steps as mixRoundOne with message order 2, 12, 6, 10, 0, 11, 8, 3 for the columns and 4,
   * 13, 7, 5, 15, 14, 1, 9 for the diagonals.
   */
  private void mixRoundSix(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[2];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[12];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[6];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[10];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[0];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[11];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[8];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[3];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[4];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[13];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[7];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[5];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[15];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[14];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[1];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[9];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same steps as mixRoundOne with message order 12, 5, 1, 15, 14, 13, 4, 10 for the columns and
   * 0, 7, 6, 3, 9, 2, 8, 11 for the diagonals.
   */
  private void mixRoundSeven(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[12];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[5];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[1];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[15];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[14];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[13];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[4];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[10];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[0];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[7];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[6];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[3];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[9];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[2];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[8];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[11];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same steps as mixRoundOne with message order 13, 11, 7, 14, 12, 1, 3, 9 for the columns and 5,
   * 0, 15, 4, 8, 6, 2, 10 for the diagonals.
   */
  private void mixRoundEight(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[13];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[11];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[7];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[14];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[12];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[1];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[3];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[9];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[5];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[0];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[15];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[4];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[8];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[6];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[2];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[10];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same steps as mixRoundOne with message order 6, 15, 14, 9, 11, 3, 0, 8 for the columns and 12,
   * 2, 13, 7, 1, 4, 10, 5 for the diagonals.
   */
  private void mixRoundNine(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[6];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[15];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[14];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[9];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[11];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[3];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[0];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[8];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[12];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[2];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[13];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[7];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[1];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[4];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[10];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[5];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Same steps as mixRoundOne with message order 10, 2, 8, 4, 7, 6, 1, 5 for the columns and 15,
   * 11, 9, 14, 3, 12, 13, 0 for the diagonals; after this tenth round loadMessageWords runs rounds
   * one and two again.
   */
  private void mixRoundTen(long[] table, long[] msg) {
    // column step
    table[0] = table[0] + table[4] + msg[10];
    table[12] ^= table[0];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[0] = table[0] + table[4] + msg[2];
    table[12] ^= table[0];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[8] += table[12];
    table[4] ^= table[8];
    table[4] = table[4] << 1 | table[4] >>> 63;
    table[1] = table[1] + table[5] + msg[8];
    table[13] ^= table[1];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[1] = table[1] + table[5] + msg[4];
    table[13] ^= table[1];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[9] += table[13];
    table[5] ^= table[9];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[2] = table[2] + table[6] + msg[7];
    table[14] ^= table[2];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[2] = table[2] + table[6] + msg[6];
    table[14] ^= table[2];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[10] += table[14];
    table[6] ^= table[10];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[3] = table[3] + table[7] + msg[1];
    table[15] ^= table[3];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[3] = table[3] + table[7] + msg[5];
    table[15] ^= table[3];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[11] += table[15];
    table[7] ^= table[11];
    table[7] = table[7] << 1 | table[7] >>> 63;

    // diagonal step
    table[0] = table[0] + table[5] + msg[15];
    table[15] ^= table[0];
    table[15] = table[15] << 32 | table[15] >>> 32;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] >>> 24 | table[5] << 40;
    table[0] = table[0] + table[5] + msg[11];
    table[15] ^= table[0];
    table[15] = table[15] >>> 16 | table[15] << 48;
    table[10] += table[15];
    table[5] ^= table[10];
    table[5] = table[5] << 1 | table[5] >>> 63;
    table[1] = table[1] + table[6] + msg[9];
    table[12] ^= table[1];
    table[12] = table[12] << 32 | table[12] >>> 32;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] >>> 24 | table[6] << 40;
    table[1] = table[1] + table[6] + msg[14];
    table[12] ^= table[1];
    table[12] = table[12] >>> 16 | table[12] << 48;
    table[11] += table[12];
    table[6] ^= table[11];
    table[6] = table[6] << 1 | table[6] >>> 63;
    table[2] = table[2] + table[7] + msg[3];
    table[13] ^= table[2];
    table[13] = table[13] << 32 | table[13] >>> 32;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] >>> 24 | table[7] << 40;
    table[2] = table[2] + table[7] + msg[12];
    table[13] ^= table[2];
    table[13] = table[13] >>> 16 | table[13] << 48;
    table[8] += table[13];
    table[7] ^= table[8];
    table[7] = table[7] << 1 | table[7] >>> 63;
    table[3] = table[3] + table[4] + msg[13];
    table[14] ^= table[3];
    table[14] = table[14] << 32 | table[14] >>> 32;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] >>> 24 | table[4] << 40;
    table[3] = table[3] + table[4] + msg[0];
    table[14] ^= table[3];
    table[14] = table[14] >>> 16 | table[14] << 48;
    table[9] += table[14];
    table[4] ^= table[9];
    table[4] = table[4] << 1 | table[4] >>> 63;
  }

  /**
   * Returns the decoded string for a slot, decoding and caching it on first use: index and key
   * choose the slot, and seed with key sets the starting masks. A null table entry yields null,
   * and the derived slot has to fall within the two-entry arrays.
   */
  private static String lookupString(int index, int seed, int key) {
    // Only the low 16 bits of index ^ key ^ the constant choose the slot.
    int slot = (index ^ key ^ 0xffffc179) & 0xffff;
    if (stringCache[slot] == null) {
      if (stringTable[slot] == null) return null; // hidden table: left empty
      char[] chars = stringTable[slot].toCharArray();
      int shift;
      // The low byte of the first encoded char picks shift from a fixed 256-entry table; chars[0]
      // is read here, before the loop below overwrites it.
      switch (chars[0] & 0xff) {
        case 0: shift = 190; break;
        case 1: shift = 255; break;
        case 2: shift = 250; break;
        case 3: shift = 110; break;
        case 4: shift = 207; break;
        case 5: shift = 117; break;
        case 6: shift = 96; break;
        case 7: shift = 202; break;
        case 8: shift = 119; break;
        case 9: shift = 228; break;
        case 10: shift = 121; break;
        case 11: shift = 194; break;
        case 12: shift = 231; break;
        case 13: shift = 92; break;
        case 14: shift = 205; break;
        case 15: shift = 108; break;
        case 16: shift = 171; break;
        case 17: shift = 182; break;
        case 18: shift = 118; break;
        case 19: shift = 62; break;
        case 20: shift = 174; break;
        case 21: shift = 238; break;
        case 22: shift = 215; break;
        case 23: shift = 56; break;
        case 24: shift = 13; break;
        case 25: shift = 42; break;
        case 26: shift = 240; break;
        case 27: shift = 122; break;
        case 28: shift = 112; break;
        case 29: shift = 158; break;
        case 30: shift = 84; break;
        case 31: shift = 11; break;
        case 32: shift = 104; break;
        case 33: shift = 131; break;
        case 34: shift = 173; break;
        case 35: shift = 124; break;
        case 36: shift = 162; break;
        case 37: shift = 53; break;
        case 38: shift = 179; break;
        case 39: shift = 107; break;
        case 40: shift = 86; break;
        case 41: shift = 188; break;
        case 42: shift = 243; break;
        case 43: shift = 82; break;
        case 44: shift = 191; break;
        case 45: shift = 93; break;
        case 46: shift = 14; break;
        case 47: shift = 75; break;
        case 48: shift = 59; break;
        case 49: shift = 199; break;
        case 50: shift = 94; break;
        case 51: shift = 213; break;
        case 52: shift = 154; break;
        case 53: shift = 3; break;
        case 54: shift = 227; break;
        case 55: shift = 115; break;
        case 56: shift = 32; break;
        case 57: shift = 198; break;
        case 58: shift = 220; break;
        case 59: shift = 12; break;
        case 60: shift = 244; break;
        case 61: shift = 120; break;
        case 62: shift = 163; break;
        case 63: shift = 135; break;
        case 64: shift = 178; break;
        case 65: shift = 123; break;
        case 66: shift = 210; break;
        case 67: shift = 101; break;
        case 68: shift = 165; break;
        case 69: shift = 30; break;
        case 70: shift = 76; break;
        case 71: shift = 77; break;
        case 72: shift = 90; break;
        case 73: shift = 193; break;
        case 74: shift = 31; break;
        case 75: shift = 33; break;
        case 76: shift = 125; break;
        case 77: shift = 109; break;
        case 78: shift = 52; break;
        case 79: shift = 185; break;
        case 80: shift = 0; break;
        case 81: shift = 10; break;
        case 82: shift = 95; break;
        case 83: shift = 143; break;
        case 84: shift = 241; break;
        case 85: shift = 66; break;
        case 86: shift = 43; break;
        case 87: shift = 106; break;
        case 88: shift = 232; break;
        case 89: shift = 216; break;
        case 90: shift = 170; break;
        case 91: shift = 203; break;
        case 92: shift = 69; break;
        case 93: shift = 57; break;
        case 94: shift = 214; break;
        case 95: shift = 136; break;
        case 96: shift = 130; break;
        case 97: shift = 26; break;
        case 98: shift = 159; break;
        case 99: shift = 217; break;
        case 100: shift = 97; break;
        case 101: shift = 219; break;
        case 102: shift = 150; break;
        case 103: shift = 46; break;
        case 104: shift = 47; break;
        case 105: shift = 65; break;
        case 106: shift = 148; break;
        case 107: shift = 127; break;
        case 108: shift = 144; break;
        case 109: shift = 153; break;
        case 110: shift = 147; break;
        case 111: shift = 187; break;
        case 112: shift = 157; break;
        case 113: shift = 8; break;
        case 114: shift = 211; break;
        case 115: shift = 132; break;
        case 116: shift = 50; break;
        case 117: shift = 114; break;
        case 118: shift = 189; break;
        case 119: shift = 27; break;
        case 120: shift = 175; break;
        case 121: shift = 71; break;
        case 122: shift = 156; break;
        case 123: shift = 229; break;
        case 124: shift = 55; break;
        case 125: shift = 41; break;
        case 126: shift = 22; break;
        case 127: shift = 67; break;
        case 128: shift = 176; break;
        case 129: shift = 152; break;
        case 130: shift = 74; break;
        case 131: shift = 140; break;
        case 132: shift = 167; break;
        case 133: shift = 180; break;
        case 134: shift = 68; break;
        case 135: shift = 204; break;
        case 136: shift = 169; break;
        case 137: shift = 81; break;
        case 138: shift = 89; break;
        case 139: shift = 91; break;
        case 140: shift = 253; break;
        case 141: shift = 29; break;
        case 142: shift = 129; break;
        case 143: shift = 186; break;
        case 144: shift = 85; break;
        case 145: shift = 225; break;
        case 146: shift = 221; break;
        case 147: shift = 236; break;
        case 148: shift = 17; break;
        case 149: shift = 145; break;
        case 150: shift = 222; break;
        case 151: shift = 83; break;
        case 152: shift = 20; break;
        case 153: shift = 38; break;
        case 154: shift = 252; break;
        case 155: shift = 21; break;
        case 156: shift = 99; break;
        case 157: shift = 7; break;
        case 158: shift = 195; break;
        case 159: shift = 200; break;
        case 160: shift = 134; break;
        case 161: shift = 18; break;
        case 162: shift = 116; break;
        case 163: shift = 28; break;
        case 164: shift = 16; break;
        case 165: shift = 58; break;
        case 166: shift = 113; break;
        case 167: shift = 105; break;
        case 168: shift = 138; break;
        case 169: shift = 142; break;
        case 170: shift = 2; break;
        case 171: shift = 24; break;
        case 172: shift = 137; break;
        case 173: shift = 49; break;
        case 174: shift = 226; break;
        case 175: shift = 184; break;
        case 176: shift = 40; break;
        case 177: shift = 128; break;
        case 178: shift = 248; break;
        case 179: shift = 60; break;
        case 180: shift = 208; break;
        case 181: shift = 9; break;
        case 182: shift = 206; break;
        case 183: shift = 246; break;
        case 184: shift = 183; break;
        case 185: shift = 80; break;
        case 186: shift = 102; break;
        case 187: shift = 233; break;
        case 188: shift = 61; break;
        case 189: shift = 160; break;
        case 190: shift = 1; break;
        case 191: shift = 249; break;
        case 192: shift = 39; break;
        case 193: shift = 237; break;
        case 194: shift = 73; break;
        case 195: shift = 88; break;
        case 196: shift = 164; break;
        case 197: shift = 70; break;
        case 198: shift = 34; break;
        case 199: shift = 4; break;
        case 200: shift = 177; break;
        case 201: shift = 172; break;
        case 202: shift = 6; break;
        case 203: shift = 212; break;
        case 204: shift = 155; break;
        case 205: shift = 98; break;
        case 206: shift = 161; break;
        case 207: shift = 23; break;
        case 208: shift = 239; break;
        case 209: shift = 78; break;
        case 210: shift = 151; break;
        case 211: shift = 111; break;
        case 212: shift = 209; break;
        case 213: shift = 146; break;
        case 214: shift = 44; break;
        case 215: shift = 37; break;
        case 216: shift = 133; break;
        case 217: shift = 149; break;
        case 218: shift = 103; break;
        case 219: shift = 201; break;
        case 220: shift = 235; break;
        case 221: shift = 181; break;
        case 222: shift = 223; break;
        case 223: shift = 63; break;
        case 224: shift = 224; break;
        case 225: shift = 230; break;
        case 226: shift = 87; break;
        case 227: shift = 35; break;
        case 228: shift = 168; break;
        case 229: shift = 251; break;
        case 230: shift = 192; break;
        case 231: shift = 100; break;
        case 232: shift = 36; break;
        case 233: shift = 141; break;
        case 234: shift = 242; break;
        case 235: shift = 234; break;
        case 236: shift = 48; break;
        case 237: shift = 54; break;
        case 238: shift = 64; break;
        case 239: shift = 25; break;
        case 240: shift = 245; break;
        case 241: shift = 139; break;
        case 242: shift = 126; break;
        case 243: shift = 72; break;
        case 244: shift = 166; break;
        case 245: shift = 247; break;
        case 246: shift = 5; break;
        case 247: shift = 15; break;
        case 248: shift = 79; break;
        case 249: shift = 254; break;
        case 250: shift = 197; break;
        case 251: shift = 196; break;
        case 252: shift = 45; break;
        case 253: shift = 218; break;
        case 254: shift = 51; break;
        default: shift = 19; break;
      }
      // seed ^ key supplies two bytes: bits 0 to 7 start the mask for even positions and bits 8 to
      // 15 the mask for odd positions, each lowered by shift.
      int mix = seed ^ key;
      int evenMask = (mix & 0xff) - shift;
      // Adding 256 wraps a negative difference into 0 to 255: a low byte of 10 with shift 190
      // gives -180, which becomes 76.
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mix & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions each run their own mask chain: after a char is XORed, its mask is
      // rotated right by 3 within 8 bits and then XORed with the char just produced, so a mask of
      // 1 becomes 32 before that XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so later lookups of this slot return the same instance without
      // decoding again.
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }
}
