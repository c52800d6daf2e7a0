package app.geom;

public interface PairVisitor {
  void accept(Object first, Object second);
}
