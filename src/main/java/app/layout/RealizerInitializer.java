package app.layout;

/** The part of a node-realizer configuration that sets a realizer up for it. */
public interface RealizerInitializer {
  void initialize(NodeRealizer realizer);
}
