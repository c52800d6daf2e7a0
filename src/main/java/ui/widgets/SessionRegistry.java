package ui.widgets;

import java.util.HashSet;
import java.util.Set;

/** The editing states currently open. */
class SessionRegistry {
  final Set<EditorState> open = new HashSet<>();
}
