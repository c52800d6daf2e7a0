package app.lookup;

public interface NodeIntMap {
  int getInt(Node node);

  void setInt(Node node, int value);
}
