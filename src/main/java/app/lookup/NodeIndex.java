package app.lookup;

public interface NodeIndex {
  void put(Node node, int value);

  int getInt(Node node);
}
