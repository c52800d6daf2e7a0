/*
 * Answers bounds queries for nodes by forwarding each one to the parent controller it was built
 * with.
 */
package app.tree;

import app.layout.Editor;
import app.lookup.Node;

class BoundsDelegate
  extends BoundsProvider
{
  private final ParentNodeController parent;
  BoundsDelegate(ParentNodeController p_parent, Editor p_tree) {
    super(p_tree);
    parent = p_parent;
  }

  app.geometry.BoxInsets getBoundsFor(Editor p_tree, Node p_node) {
    return parent.getBoundsFor(p_tree, p_node);
  }
}
