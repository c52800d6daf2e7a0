package com.intellij.platform.split.connection.controlCenterTab;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState;

/**
 * Whether the internal connection settings are in effect; a change is announced on
 * {@link ConnectionConfigurationWidgetInternalListener#TOPIC}. Holds the widget's state between openings of the tab.
 */
public class ConnectionConfigurationWidgetService {
  private volatile boolean enabled;
  private final ConnectionConfigurationWidgetState state = new ConnectionConfigurationWidgetState();

  public boolean isAvailable() {
    return true;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    if (this.enabled == enabled) return;
    this.enabled = enabled;
    ApplicationManager.getApplication().getMessageBus().syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(enabled);
  }

  public ConnectionConfigurationWidgetState getState() {
    return state;
  }
}
