package com.intellij.ide.coroutine;

import java.util.Objects;

/**
 * Names the product whose licence is checked; used as a map key, so equal codes are equal events.
 */
public final class ClientEvent {
  private final String productCode;

  public ClientEvent(String productCode) {
    this.productCode = productCode;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ClientEvent && Objects.equals(productCode, ((ClientEvent) o).productCode);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(productCode);
  }

  @Override
  public String toString() {
    return productCode;
  }
}
