/*
 * Contract for supplying a notification's title, message text, a handle and listed items from
 * level and hint arguments.
 */
package com.intellij.ide.remote3;

import com.intellij.openapi.util.NlsContexts;

import java.util.Collection;

public interface NotificationProvider {
  /**
   * Returns -1 for every input unless an implementation overrides it.
   */
  default int findSlot(int minLevel, byte activationHint, int maxLevel) {
    return -1;
  }

  ConfigEntry createHandle(
          int minLevel, byte activationHint, int maxLevel
  );

  @NlsContexts.NotificationTitle
  String getTitle(long minLevel);

  @NlsContexts.NotificationContent
  String getMessage(int minLevel, byte activationHint, int maxLevel);

  Collection listItems(long identity);
}
