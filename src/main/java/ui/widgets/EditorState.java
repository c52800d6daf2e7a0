package ui.widgets;

import java.util.Map;

/** One editing session of an editor; open in the registry until released. */
class EditorState {
  private final Editor editor;
  private final SessionRegistry registry;
  final Map stateMap;

  EditorState(EditorDialog owner, Editor editor, SessionSettings settings, SessionRegistry registry, Map stateMap) {
    this.editor = editor;
    this.registry = registry;
    this.stateMap = stateMap;
    registry.open.add(this);
  }

  void release(Editor editor) {
    if (editor == this.editor) registry.open.remove(this);
  }
}
