/*
 * Orders nodes so that every node the tree reports as a layer node comes after all other nodes,
 * and nodes in the same group sort by label in natural string order.
 */
package app.tree;

import app.layout.Editor;
import app.lookup.Node;

import java.util.Comparator;

class NodeComparator
  implements Comparator
{
  TreeGraph tree;
  NodeComparator(TreeGraph p_tree)
  {
    tree = p_tree;
  }

  public int compare(Object p_ob1, Object p_ob2)
  {
    Node node1 = (Node)p_ob1;
    Node node2 = (Node)p_ob2;
    boolean isLayer1 = tree.isLayerNode(node1);
    boolean isLayer2 = tree.isLayerNode(node2);
    if (isLayer1 && !isLayer2)
      return 1;
    if (!isLayer1 && isLayer2)
      return -1;
    // Labels are read through each node's layer, which must be an Editor or the cast fails.
    String label1 = ((Editor) node1.getLayer()).getLabel(node1);
    String label2 = ((Editor) node2.getLayer()).getLabel(node2);
    if(isLayer1 == isLayer2)
      return label1.compareTo(label2);
    return 0;
  }

}
