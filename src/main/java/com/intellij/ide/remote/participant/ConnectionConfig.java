package com.intellij.ide.remote.participant;

import com.intellij.ide.remote.session.OperationStatus;
import com.intellij.ide.remote3.Level;

import java.util.List;

/**
 * How a host participant prepares a connection: the operation's status, the logging level and the
 * entries to send.
 */
public final class ConnectionConfig {
  private final OperationStatus status;
  private final Level loggingLevel;
  private final List entries;

  public ConnectionConfig(OperationStatus status, Level loggingLevel, List entries, long key) {
    this.status = status;
    this.loggingLevel = loggingLevel;
    this.entries = entries;
  }
}
