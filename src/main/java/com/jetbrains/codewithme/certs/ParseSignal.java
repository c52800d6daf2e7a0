package com.jetbrains.codewithme.certs;

/**
 * A certificate of the chain is on a revocation list.
 */
public class ParseSignal extends Exception {
  public ParseSignal(CertificateChecker checker, String message) {
    super(message);
  }
}
