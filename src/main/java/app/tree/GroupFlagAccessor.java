package app.tree;

import app.lookup.Node;
import app.util.BoolPredicate;

/**
 * Retrieves a group flag from a {@link Node} (used to map graph
 * elements to isGroup flag).
 */
class GroupFlagAccessor
  extends BoolPredicate
{
  private final TreeGraph tree;

  GroupFlagAccessor(TreeGraph p_tree) {
    tree = p_tree;
  }

  /**
   * p_item must be a Node, or the cast throws ClassCastException.
   */
  public boolean getBool(Object p_item) {
    return tree.isGroupNode((Node)p_item);
  }

  /**
   * Maps a graph element to a boolean value.
   * @param p_node the graph element
   * @return a Boolean object associated with <code>p_node</code>.
   */
  public Object get(Object p_node) {
    // Returns the shared Boolean constants rather than new instances.
    return tree.isGroupNode((Node)p_node) ? Boolean.TRUE : Boolean.FALSE;
  }
}
