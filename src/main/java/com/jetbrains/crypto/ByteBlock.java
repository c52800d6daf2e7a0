package com.jetbrains.crypto;

/**
 * The BLAKE2b parameter block for sequential hashing without key, salt or personalisation: a 64-byte
 * digest, fan-out 1, depth 1. Its chain value is the initialisation vector XOR the block.
 */
final class ByteBlock {
  private static final long[] IV = {
    0x6a09e667f3bcc908L, 0xbb67ae8584caa73bL, 0x3c6ef372fe94f82bL, 0xa54ff53a5f1d36f1L,
    0x510e527fade682d1L, 0x9b05688c2b3e6c1fL, 0x1f83d9abfb41bd6bL, 0x5be0cd19137e2179L};

  private final int digestLength = 64;
  private final int fanout = 1;
  private final int depth = 1;
  private final int nodeDepth = 0;
  private final long nodeOffset = 0;

  int getDigestLength(long key) {
    return digestLength;
  }

  int getDepth(long key) {
    return depth;
  }

  int getNodeDepth(long key) {
    return nodeDepth;
  }

  long getNodeOffset(int keyHigh, byte keyByte, int keyLow) {
    return nodeOffset;
  }

  int getFanout(long key) {
    return fanout;
  }

  long[] getChainValue(long key) {
    long[] chain = IV.clone();
    chain[0] ^= digestLength | (long) fanout << 16 | (long) depth << 24;
    chain[1] ^= nodeOffset;
    chain[2] ^= nodeDepth;
    return chain;
  }
}
