package com.jetbrains.codewithme.certs;

/**
 * A certificate chain did not validate.
 */
public class ValidationException extends Exception {
  public ValidationException(CertificateChecker checker, String message) {
    super(message);
  }
}
