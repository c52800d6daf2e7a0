package app.lookup;

import java.util.LinkedHashSet;

public class EdgeSet extends LinkedHashSet<Edge> {
}
