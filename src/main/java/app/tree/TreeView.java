/*
 * Shows a TreeGraph in a Swing JTree, wrapping it in a TreeModelImpl by default and using a
 * graph-aware selection model and cell renderer. Cells become editable only when the graph's root
 * layer is an Editor.
 */
package app.tree;

import app.layout.Editor;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;

public class TreeView extends JTree {
  
  public TreeView(final TreeGraph p_tree) {
    this(p_tree, new TreeModelImpl(p_tree));
  }

  /**
   * Construct a <code>TreeView</code> using the specified tree model.
   * @param p_tree tree data
   * @param p_model tree model
   */
  public TreeView(final TreeGraph p_tree, final TreeModel p_model) {
    super( p_model );

    setLargeModel(true);
    setSelectionModel(new SelectionModel(p_tree));
    setCellRenderer(new CellRenderer());
    if(p_tree.getRootLayer() instanceof Editor) {
      setEditable(true);
      setCellEditor(new DefaultTreeCellEditor(this, new DefaultTreeCellRenderer()));
    }

    setLargeModel(true);
  }

  /**
   * Cleans up the view.
   */
  public void disposeModels() {
    if (getModel() instanceof TreeModelImpl) {
      TreeModelImpl wrapper = (TreeModelImpl)getModel();
      // The view switches to an empty model before the old wrapper is disposed, so the tree stops
      // using it first; the selection model is swapped the same way.
      setModel(new DefaultTreeModel(null));
      wrapper.dispose();
    }
    if (getSelectionModel() instanceof SelectionModel) {
      SelectionModel wrapper = (SelectionModel)getSelectionModel();
      setSelectionModel(new DefaultTreeSelectionModel());
      wrapper.dispose();
    }
  }

}
