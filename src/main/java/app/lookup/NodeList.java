package app.lookup;

import java.util.ArrayDeque;

/** Nodes in order: {@code add} appends, {@code push} and {@code pop} work at the front. */
public class NodeList extends ArrayDeque<Node> {
}
