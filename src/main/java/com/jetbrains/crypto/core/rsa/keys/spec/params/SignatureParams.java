package com.jetbrains.crypto.core.rsa.keys.spec.params;

import java.math.BigInteger;

/**
 * The RSA public key a signature is checked with, and whether the check is strict.
 */
public final class SignatureParams {
  private final boolean strict;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public SignatureParams(boolean strict, BigInteger modulus, BigInteger exponent, int keyHigh, byte keyByte, int keyLow) {
    this.strict = strict;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
