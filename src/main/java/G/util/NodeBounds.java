package G.util;

/** The extent a node covers on one axis. */
public class NodeBounds {
}
