package com.jetbrains.licensing.client;

/**
 * The licence server refused or could not answer a request.
 */
public class LicenseServiceException extends Exception {
  public LicenseServiceException(String message) {
    super(message);
  }
}
