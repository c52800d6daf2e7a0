package app.tree;

/** A hook a realizer configuration can hold, for tree nodes. */
public interface TreeNodeHook {
}
