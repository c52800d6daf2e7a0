package app.layout;

import app.lookup.Document;
import app.lookup.Layer;

/**
 * Moves a layer under the document's root layer; undo and redo are the same operation.
 */
class ReparentCommand extends UndoableCommand {

    Document container;
    Layer parent;

    ReparentCommand(Layer c, Document d) {
        parent = c;
        container = d;
    }

    public void undo() {
        // An empty document is left untouched, so parent keeps its previous value.
        if (container.size() > 0) {
            final Layer root = container.getLayers().getRootLayer();
            root.moveTo(container, parent);
            // After one run parent is the root, so later runs move the root onto itself.
            parent = root;
        }
    }

    public void redo() {
        undo();
    }

}
