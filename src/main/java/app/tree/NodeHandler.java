package app.tree;

import app.layout.NodeHook;
import app.layout.NodeUpdateHook;

/** The shared hook for the node and node-update hook keys of a sized node. */
class NodeHandler implements TreeNodeHook, NodeHook, NodeUpdateHook {
}
