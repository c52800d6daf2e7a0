/*
 * Attaches editor items to a per-session EditorState. The constructor copies the item kinds from
 * settings.itemTypes into a set. start creates the state for an editor, and handle attaches each
 * SessionEventHandler item whose kind is in that set. stop releases the state and clears both the
 * editor and state fields.
 */
package ui.widgets;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class EditorSessionHandler implements SessionHandler {

    private Editor editor;
    private EditorState state;

    private final Set handledKinds;
    private final SessionSettings settings;
    private final SessionRegistry registry;
    private final EditorDialog owner;

    /**
     * The state exists only between start and stop, and both handle and stop depend on it.
     */
    public void start(Editor editor, Map stateMap) {
        this.editor = editor;
        state = new EditorState(owner, editor, settings, registry, stateMap);
    }

    public EditorSessionHandler(EditorDialog owner, SessionRegistry registry,
            SessionSettings settings) {
        this.registry = registry;
        handledKinds = new HashSet();
        this.settings = settings;
        this.owner = owner;
        settings.itemTypes.copyTo(handledKinds);
    }

    public void handle(EditorItem item) {
        // Items whose kind is not in handledKinds, or that are not SessionEventHandlers, are
        // skipped.
        if (handledKinds.contains(item.getItem())) {
            if (item instanceof SessionEventHandler) {
                ((SessionEventHandler) item).attach(state);
            }
        }
    }

    public void stop() {
        state.release(editor);
        editor = null;
        state = null;
    }
}
