package app.lookup;

/** Nested layers under one root layer. */
public interface LayerHierarchy {
  Layer getRootLayer();
}
