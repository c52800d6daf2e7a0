package com.intellij.ide.remote;

import com.intellij.ide.buttons.LicenseStatus;

/**
 * A participant of a licence connection and the licence state it brought.
 */
final class ConnectionPair {
  private final LicenseStatus participant;
  private final ChangeEvent state;

  ConnectionPair(LicenseStatus participant, ChangeEvent state) {
    this.participant = participant;
    this.state = state;
  }
}
