package app.lookup;

import java.util.ArrayList;

public class EdgeList extends ArrayList<Edge> {
}
