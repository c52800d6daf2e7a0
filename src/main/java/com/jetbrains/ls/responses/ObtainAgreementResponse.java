package com.jetbrains.ls.responses;

/**
 * The licence server's answer to an end-user agreement request.
 */
public final class ObtainAgreementResponse {
  private final ResponseCode responseCode;
  private final String agreement;

  public ObtainAgreementResponse(ResponseCode responseCode, String agreement) {
    this.responseCode = responseCode;
    this.agreement = agreement;
  }
}
