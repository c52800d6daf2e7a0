package app.tree;

import javax.swing.tree.DefaultTreeSelectionModel;

/** Selection of a {@link TreeView}; paths end in a layer or a node of the tree graph. */
class SelectionModel extends DefaultTreeSelectionModel {
  private TreeGraph tree;

  SelectionModel(TreeGraph tree) {
    this.tree = tree;
  }

  void dispose() {
    clearSelection();
    tree = null;
  }
}
