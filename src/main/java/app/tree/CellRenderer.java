package app.tree;

import app.layout.Editor;
import app.lookup.Node;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/** Shows a node by its label when its layer is an {@link Editor}. */
class CellRenderer extends DefaultTreeCellRenderer {
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                boolean leaf, int row, boolean hasFocus) {
    Object shown = value instanceof Node n && n.getLayer() instanceof Editor editor ? editor.getLabel(n) : value;
    return super.getTreeCellRendererComponent(tree, shown, selected, expanded, leaf, row, hasFocus);
  }
}
