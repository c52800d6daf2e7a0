package com.jetbrains.crypto;

/**
 * What a certificate checker trusts: the encoded CA certificate and the encoded revocation lists.
 */
public final class CertProvider {
  private final byte[] caCertificate;
  private final byte[] revocationLists;

  public CertProvider(byte[] caCertificate, byte[] revocationLists) {
    this.caCertificate = caCertificate;
    this.revocationLists = revocationLists;
  }
}
