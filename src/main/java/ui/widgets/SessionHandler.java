package ui.widgets;

import java.util.Map;

interface SessionHandler {
  void start(Editor editor, Map stateMap);

  void handle(EditorItem item);

  void stop();
}
