package app.geom;

public interface PairConsumer {
  void addOrientationDependency(Object first, Object second);
}
