/*
 * Turns TreeChangeEvents from the graph into Swing TreeModelEvents for the listeners held by the
 * tree model. Outside a batch, each insert, remove or change is fired at once. Between BEGIN and
 * END events, counted by batchDepth so that batches may nest, they are queued as PendingEvents
 * instead. When the outermost batch ends, zero or one queued event is replayed unchanged, while
 * several are collapsed into one structure-change event at their common parent layer or at the
 * root.
 */
package app.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import app.lookup.Document;
import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.NodeCursor;

/**
 * Maps TreeChangeEvents to TreeModelEvents and dispatches them.
 */
class TreeEventDispatcher
  implements ChangeListener
{
  /**
   * Events held while batchDepth is above zero; the byte in each entry marks the kind it was
   * queued as: 0 removal, 1 insertion, 2 change.
   */
  private List pendingEvents;
  /**
   * Number of BEGIN events not yet matched by an END.
   */
  private int batchDepth;
  private final TreeModelImpl treeModel;

  TreeEventDispatcher(TreeModelImpl p_model) {
    treeModel = p_model;
    pendingEvents = new ArrayList();
  }

  /**
   * Translates the specified event and dispatches it to registered listeners.
   * @param p_e a change event
   */
  public void handleChange(TreeChangeEvent p_e) {
    Node child;
    Object[] path;
    TreePath treePath;
    TreeModelEvent me;
    switch (p_e.getKind()) {
      case TreeChangeEvent.EVENT_INSERT:
        child = (Node)p_e.getExtra();
        path = treeModel.tree.getPath(child);
        me = new TreeModelEvent(this, path, new int[]{treeModel.indexForInsert(child)},
                                new Object[]{child});
        if (batchDepth == 0) {
          fireNodesInserted(me);
        } else {
          pendingEvents.add(new PendingEvent(me, (byte) 1));
        }
        break;
      case TreeChangeEvent.EVENT_REMOVE:
        child = (Node)p_e.getExtra();
        path = treeModel.tree.getPath(child);
        // The removal index is read before the child's cached index entry is dropped, so the event
        // reports the child's old position.
        int removedIndex = treeModel.indexForRemove(child);
        treeModel.indexCache.remove(child);
        me = new TreeModelEvent(this, path, new int[] {removedIndex},
                                new Object[] {child});
        if (batchDepth == 0) {
          fireNodesRemoved(me);
        } else {
          pendingEvents.add(new PendingEvent(me, (byte) 0));
        }
        break;
      case TreeChangeEvent.EVENT_CHANGE:
        child = (Node)p_e.getExtra();
        path = treeModel.tree.getPath(child);
        // In an unsorted model a change keeps the node where it is, so it is reported as a plain
        // change at its current index.
        if (!treeModel.isSorted()) {
          me = new TreeModelEvent(this, path, new int[]{treeModel.indexOf(child)},
                                  new Object[]{child});
          if (batchDepth == 0) {
            fireNodesChanged(me);
          } else {
            pendingEvents.add(new PendingEvent(me, (byte) 2));
          }
          break;
        }
        // In a sorted model a change may move the node, so it is reported as a removal at its old
        // index followed by an insertion at its new one.
        treeModel.prepareRemoval(child);
        me = new TreeModelEvent(this, path, new int[]{treeModel.indexForRemove(child)},
                                new Object[]{child});
        if (batchDepth == 0) {
          fireNodesRemoved(me);
        } else {
          pendingEvents.add(new PendingEvent(me, (byte) 0));
        }
        me = new TreeModelEvent(this, path, new int[]{treeModel.indexForInsert(child)},
                                new Object[]{child});
        if (batchDepth == 0) {
          fireNodesInserted(me);
          treeModel.nodesUpdated();
        } else {
          pendingEvents.add(new PendingEvent(me, (byte) 1));
        }
        break;
      case TreeChangeEvent.EVENT_REPLACE:
      // Replace and clear report every child of the document as removed under the payload's path,
      // then report the same children as inserted under the path of the document's parent,
      // descending into any child that has children of its own.
      case TreeChangeEvent.EVENT_CLEAR:
        Document document = (Document)p_e.getExtra();
        path = treeModel.tree.getPath(p_e.getPayload(), true);
        NodeCursor children = document.children();
        for (; children.hasMore(); children.next()) {
          Node node = children.current();
          treeModel.prepareRemoval(node);
          me = new TreeModelEvent(this, path, new int[]{treeModel.indexForRemove(node)},
                                  new Object[]{node});
          if (batchDepth == 0) {
            fireNodesRemoved(me);
          } else {
            pendingEvents.add(new PendingEvent(me, (byte) 0));
          }
        }
        path = treeModel.tree.getPath(document.getParent());
        // A fresh cursor is taken for the second pass, because the first loop ran the previous one
        // to its end.
        children = document.children();
        while (children.hasMore()) {
          Node node = children.current();
          me = new TreeModelEvent(this, path, new int[]{treeModel.indexForInsert(node)},
                                          new Object[]{node});
          if (batchDepth == 0) {
            fireNodesInserted(me);
            treeModel.nodesUpdated();
          } else {
            pendingEvents.add(new PendingEvent(me, (byte) 1));
          }
          if (treeModel.tree.hasChildren(node)) {
            fireChildrenInserted(node);
          }
          children.next();
        }
        break;
      case TreeChangeEvent.EVENT_BEGIN:
        batchDepth++;
        break;
      case TreeChangeEvent.EVENT_END:
        batchDepth--;
        // A nested END only lowers the count; queued events are flushed only when the depth
        // returns to zero.
        if (batchDepth != 0)
          break;
        treeModel.batchEnding();
        if (pendingEvents.size() > 1) {
          // several pending events are reported as one structure change
          if (pendingEvents.size() > 500) {
            // With more than 500 queued events, the whole tree from the root is reported as
            // changed without searching for a common parent.
            me = new TreeModelEvent(this, new Object[] { treeModel.getRoot() } );
            fireStructureChanged(me);
          } else {
            // Narrows commonParent to the layer shared by the last path component of every queued
            // event; for example, nodes in layers B and C yield getCommonParent(B, C). If any
            // component is not a Node, the root layer is used at once.
            Layer commonParent = null;

            for (int i=0, size = pendingEvents.size(); i<size; i++) {
              Object newNode = ((PendingEvent)pendingEvents.get(i)).event.getTreePath().getLastPathComponent();
              if (newNode instanceof Node) {
                Layer layer = ((Node)newNode).getLayer();
                if (commonParent==null) {
                  commonParent = layer;
                } else {
                  // Nodes with a null layer do not narrow the common parent.
                  if (layer!=null) {
                    commonParent = treeModel.tree.getCommonParent(commonParent, layer);
                  }
                }
              } else {
                commonParent = treeModel.tree.getRootLayer();
                break;
              }
            }
            if(commonParent!=null) {
              Object[] oldP = treeModel.tree.getPath(commonParent);
              treePath = new TreePath( oldP );
              me = new TreeModelEvent(this, treePath);
              fireStructureChanged(me);
            } else {
              // Reached only when every queued node had a null layer, so the root is reported
              // instead.
              me = new TreeModelEvent(this, new Object[] { treeModel.getRoot() } );
              fireStructureChanged(me);
            }
          }
        } else {
          // With zero or one queued event, the events are replayed to the listeners unchanged.
          for (int i=0,size = pendingEvents.size(); i<size; i++) {
            ((PendingEvent)pendingEvents.get(i)).dispatch(treeModel.listeners);
          }
        }
        // The queue is emptied and the model is told its nodes were updated, whichever branch ran.
        pendingEvents.clear();
        treeModel.nodesUpdated();
        break;
      default:
        break;
    }
  }

  /**
   * Reports each node of the child's child layer as inserted under that layer's path, using
   * indexOf rather than indexForInsert. It recurses depth-first into nodes that have children, and
   * queues the events instead while a batch is open.
   */
  private void fireChildrenInserted(Node child) {
    Layer parent = treeModel.tree.getChildLayer(child);
    Object[] path = treeModel.tree.getPath(parent);
    NodeCursor nc = parent.nodes();
    while(nc.hasMore()) {
      Node c = nc.current();
      TreeModelEvent me = new TreeModelEvent(this,
                                             path,
                                             new int[]{treeModel.indexOf(c)},
                                             new Object[]{c});
      if(batchDepth==0) {
        fireNodesInserted(me);
      } else {
        pendingEvents.add(new PendingEvent(me, (byte) 1));
      }
      if(treeModel.tree.hasChildren(c)) {
        fireChildrenInserted(c);
      }
      nc.next();
    }
  }

  /**
   * Each fire method returns early when there are no listeners, and copies the listener list into
   * an array first, so a listener added or removed during dispatch does not disturb the loop.
   */
  private void fireNodesInserted(TreeModelEvent p_e) {
    if (treeModel.listeners == null || treeModel.listeners.isEmpty()) {
      return;
    }
    TreeModelListener[] tma = new TreeModelListener[treeModel.listeners.size()];
    treeModel.listeners.toArray(tma);
    for (int i = 0; i < tma.length; i++) {
      tma[i].treeNodesInserted(p_e);
    }
  }

  private void fireNodesChanged(TreeModelEvent p_e) {
    if (treeModel.listeners == null || treeModel.listeners.isEmpty()) {
      return;
    }
    TreeModelListener[] tma = new TreeModelListener[treeModel.listeners.size()];
    treeModel.listeners.toArray(tma);
    for (int i = 0; i < tma.length; i++) {
      tma[i].treeNodesChanged(p_e);
    }
  }

  private void fireStructureChanged(TreeModelEvent p_e) {
    if (treeModel.listeners == null || treeModel.listeners.isEmpty()) {
      return;
    }
    TreeModelListener[] tma = new TreeModelListener[treeModel.listeners.size()];
    treeModel.listeners.toArray(tma);
    for (int i = 0; i < tma.length; i++) {
      tma[i].treeStructureChanged(p_e);
    }
  }

  private void fireNodesRemoved(TreeModelEvent p_e) {
    if (treeModel.listeners == null || treeModel.listeners.isEmpty()) {
      return;
    }
    TreeModelListener[] tma = new TreeModelListener[treeModel.listeners.size()];
    treeModel.listeners.toArray(tma);
    for (int i = 0; i < tma.length; i++) {
      tma[i].treeNodesRemoved(p_e);
    }
  }
}
