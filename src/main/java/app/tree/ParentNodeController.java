package app.tree;

import app.geometry.BoxInsets;
import app.layout.Editor;
import app.lookup.Node;

/** Insets of group nodes: a sized node's padding, none for other placements. */
class ParentNodeController {
  BoxInsets getBoundsFor(Editor tree, Node node) {
    return tree.getPlacement(node) instanceof SizedNode sized ? sized.getPadding() : new BoxInsets(0, 0, 0, 0);
  }
}
