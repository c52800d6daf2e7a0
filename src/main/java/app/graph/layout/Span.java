package app.graph.layout;

/** The grid lines a route item runs between, lower first. */
public class Span {
  private final int start;
  private final int end;

  public Span(int start, int end) {
    this.start = start;
    this.end = end;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }
}
