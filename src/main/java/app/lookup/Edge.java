package app.lookup;

import java.util.List;

public class Edge {
  private final Node source;
  private final Node target;

  Edge(Node source, Node target) {
    this.source = source;
    this.target = target;
  }

  public Node source() {
    return source;
  }

  public Node target() {
    return target;
  }

  public Node getTarget() {
    return target;
  }

  public Edge nextOutEdge() {
    return next(source.outList);
  }

  public Edge nextInEdge() {
    return next(target.inList);
  }

  private Edge next(List<Edge> list) {
    int i = list.indexOf(this);
    return i >= 0 && i + 1 < list.size() ? list.get(i + 1) : null;
  }
}
