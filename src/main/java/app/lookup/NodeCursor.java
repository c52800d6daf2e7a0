package app.lookup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks a snapshot of nodes. Cursor style: {@code ok()/hasMore()}, {@code node()/getNode()/current()},
 * {@code next()}; iterator style: {@code hasNext()} and {@code next()}, which returns the node it
 * steps over.
 */
public class NodeCursor {
  private final List<Node> nodes;
  private int pos;

  public NodeCursor(Collection<Node> nodes) {
    this.nodes = new ArrayList<>(nodes);
  }

  public boolean ok() {
    return pos < nodes.size();
  }

  public boolean hasNext() {
    return ok();
  }

  public boolean hasMore() {
    return ok();
  }

  public Node node() {
    return nodes.get(pos);
  }

  public Node getNode() {
    return node();
  }

  public Node current() {
    return node();
  }

  public Object next() {
    return nodes.get(pos++);
  }

  public int size() {
    return nodes.size();
  }
}
