package com.intellij.ide.remote;

import java.util.List;

/**
 * A notification a page shows: its text, its actions and whether it can be closed.
 */
public interface ActionEntry {
  String getNotificationText();

  List<ActionHook> getActionHooks();

  boolean isClosable();
}
