package app.graph.layout;

/**
 * A reordering candidate for the item at {@code from}: move it to {@code to} when there is no
 * head candidate ({@code left} &lt; 0), else move the tail candidate {@code right} to {@code left}.
 */
class Extent {
  final int from;
  final int right;
  final int to;
  final int left;

  Extent(int from, int right, int to, int left) {
    this.from = from;
    this.right = right;
    this.to = to;
    this.left = left;
  }

  boolean isMovable() {
    return left < 0 ? from != to : right >= 0 && right < left;
  }
}
