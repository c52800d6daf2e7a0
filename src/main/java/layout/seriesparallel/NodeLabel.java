package layout.seriesparallel;

import app.lookup.Node;

/** Label of a node of the decomposition copy: type 0 pair, 1 series, 2 parallel. */
final class NodeLabel {
  private final byte type;
  private final Node left;
  private final Node right;

  NodeLabel(byte type, Node left, Node right) {
    this.type = type;
    this.left = left;
    this.right = right;
  }

  byte getType() {
    return type;
  }
}
