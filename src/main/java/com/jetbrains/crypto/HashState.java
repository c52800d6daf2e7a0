package com.jetbrains.crypto;

/**
 * The running state of one BLAKE2b computation: chain value, message words, working vector, byte
 * counter, finalisation flags and the block not yet compressed.
 */
final class HashState {
  final long[] h = new long[8];
  final long[] m = new long[16];
  final long[] val = new long[16];
  final long[] counter = new long[2];
  final long[] finalFlags = new long[2];
  final byte[] buffer = new byte[128];
  final int hashSize;
  int bufferCount;
  boolean lastNode;

  HashState(long key, int hashSize) {
    this.hashSize = hashSize;
  }
}
