package com.jetbrains.ls.responses;

/**
 * An encoded value of a licence-server response, kept as the server sent it.
 */
public final class EncodedAsset {
  private final String encoded;

  public EncodedAsset(String encoded) {
    this.encoded = encoded;
  }

  @Override
  public String toString() {
    return encoded;
  }
}
