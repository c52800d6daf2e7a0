package app.graph.layout;

/** Cost of a queued item: its slack, read when the queue is polled. */
class CostFunction {
  private final double[] slack;

  CostFunction(SpacingSolver solver, double[] slack) {
    this.slack = slack;
  }

  double cost(Object value) {
    return slack[(Integer) value];
  }
}
