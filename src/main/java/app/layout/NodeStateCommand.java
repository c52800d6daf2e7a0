/*
 * Records whether a node is a group node, attached to a layer, or plain, and swaps the recorded
 * state with the current one on each undo or redo.
 */
package app.layout;

import app.layout.grouping.NodeGroupingModel;
import app.lookup.Layer;
import app.lookup.Node;

class NodeStateCommand extends UndoableCommand {

    static final byte STATE_PLAIN = 0;
    static final byte STATE_ATTACHED = 1;
    static final byte STATE_GROUP = 2;
    byte state;
    Layer attached;
    Node node;
    private final NodeGroupingModel grouping;

    public NodeStateCommand(Node n, NodeGroupingModel model) {
        node = n;
        grouping = model;
        classifyState();
        if (state == STATE_ATTACHED) {
            attached = grouping.getAttachedLayer(n);
        }
    }

    /**
     * Checks group before attachment; when Placement.FLAG is false the first match is kept,
     * otherwise each later check overwrites the state and it ends as plain.
     */
    void classifyState() {
        boolean flag = Placement.FLAG;
        if (grouping.isGroupNode(node)) {
            state = STATE_GROUP;
            if (!flag) return;
        }
        if (grouping.isAttached(node)) {
            state = STATE_ATTACHED;
            if (!flag) return;
        }
        state = STATE_PLAIN;
    }

    /**
     * Captures the current state before restoring the recorded one, so the next call reverses this
     * one; redo relies on that by calling undo.
     */
    public void undo() {
        boolean flag = Placement.FLAG;
        byte previous = state;
        Layer previousLayer = attached;
        classifyState();
        if (state == STATE_ATTACHED) {
            attached = grouping.getAttachedLayer(node);
        }
        // An attached node gets back the layer saved with the record, not the one it has now.
        if (previous == STATE_ATTACHED) {
            grouping.setAttachedLayer(node, previousLayer);
            if (!flag) return;
        }
        if (previous == STATE_PLAIN) {
            grouping.removeNode(node);
            if (!flag) return;
        }
        if (previous == STATE_GROUP) {
            grouping.makeGroupNode(node);
        }
    }

    public void redo() {
        undo();
    }

}
