/*
 * Snapshots node placements and edge connections so an edit can be undone and redone. The
 * constructor stores copies of each cursor item's placement or connection; undo saves the current
 * objects and puts the copies back, and redo puts the saved objects back. With transformDeltas
 * set, a restored node is adjusted by the current offset and a restored edge takes the current
 * route.
 */
package app.layout;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeCursor;
import java.util.Enumeration;
import java.util.Hashtable;

class StateSnapshotCommand extends UndoableCommand {

    Hashtable originalStates;
    Hashtable savedStates;
    Editor editor;
    private boolean transformDeltas;

    StateSnapshotCommand(final Editor editor_,
                         NodeCursor nodes, EdgeCursor edges, boolean flag) {
        super();
        boolean flag1 = Placement.FLAG;
        transformDeltas = flag;
        editor = editor_;
        // A null cursor counts as empty; the table is sized to twice the combined count.
        int i = nodes == null ? 0 : nodes.size();
        int j = edges == null ? 0 : edges.size();
        originalStates = new Hashtable(2 * (i + j));
        if (nodes != null) {
            do {
                if (!nodes.hasNext()) break;
                originalStates.put(nodes.getNode(), editor_.getPlacement(nodes.getNode()).copy());
                nodes.next();
                // If Placement.FLAG is set, the constructor returns after the first node and
                // records no edges.
                if (flag1) {
                    return;
                }
            } while (!flag1);
        }
        if (edges != null) {
            do {
                if (!edges.hasNext()) break;
                originalStates.put(edges.getEdge(), editor_.getConnection(edges.getEdge()).copy());
                edges.next();
            } while (!flag1);
        }
    }

    public void undo() {
        boolean flag = Placement.FLAG;
        // savedStates is created on the first undo only, and redo reads it, so redo needs an
        // earlier undo.
        if (savedStates == null) {
            savedStates = new Hashtable(originalStates.size());
        }
        Enumeration enumeration = originalStates.keys();
        while (enumeration.hasMoreElements()) {
            Object obj = enumeration.nextElement();
            if (obj instanceof Node) {
                // The current placement is stored as is, not copied, so redo restores that very
                // object.
                Placement s = editor.getPlacement((Node) obj);
                savedStates.put(obj, s);
                Placement s1 = (Placement) originalStates.get(obj);
                if (transformDeltas) {
                    s1.adjust(s.getOffset());
                }
                editor.setPlacement((Node) obj, s1);
                // When Placement.FLAG is false a node entry ends here; otherwise it falls through
                // to the edge check, which skips it because it is not an Edge.
                if (!flag) continue;
            }
            if (!(obj instanceof Edge)) continue;
            Connection r = editor.getConnection((Edge) obj);
            savedStates.put(obj, r);
            Connection r1 = (Connection) originalStates.get(obj);
            if (transformDeltas) {
                r1.setRoute(r.getRoute());
            }
            editor.setConnection((Edge) obj, r1);
            // With Placement.FLAG set, the loop stops after the first edge is restored.
            if (flag) {
                break;
            }
        }
    }

    /**
     * Mirrors undo but leaves savedStates untouched, so repeated redo reapplies the same objects.
     */
    public void redo() {
        boolean flag = Placement.FLAG;
        Enumeration enumeration = savedStates.keys();
        while (enumeration.hasMoreElements()) {
            Object obj = enumeration.nextElement();
            if (obj instanceof Node) {
                Placement s = editor.getPlacement((Node) obj);
                Placement s1 = (Placement) savedStates.get(obj);
                if (transformDeltas) {
                    s1.adjust(s.getOffset());
                }
                editor.setPlacement((Node) obj, s1);
                if (!flag) continue;
            }
            if (!(obj instanceof Edge)) continue;
            Connection r = editor.getConnection((Edge) obj);
            Connection r1 = (Connection) savedStates.get(obj);
            if (transformDeltas) {
                r1.setRoute(r.getRoute());
            }
            editor.setConnection((Edge) obj, r1);
            if (flag) {
                break;
            }
        }
    }

}
