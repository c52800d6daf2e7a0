package ui.widgets;

import java.awt.event.ActionListener;

/** An item that takes part in editing sessions and sends session events to handlers. */
interface SessionEventHandler {
  void attach(EditorState state);

  void addHandler(Object key, ActionListener handler);
}
