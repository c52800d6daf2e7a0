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
            final Layer previous = container.firstNode().getLayer();
            root.moveTo(container, parent);
            // The next run moves the nodes back to the layer they came from.
            parent = previous;
        }
    }

    public void redo() {
        undo();
    }

}
