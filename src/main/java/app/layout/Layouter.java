package app.layout;

/** Lays out a realizer's contents. */
public interface Layouter {
  void layout(NodeRealizer realizer);
}
