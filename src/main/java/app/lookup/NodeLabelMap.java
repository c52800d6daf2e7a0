package app.lookup;

public interface NodeLabelMap extends PropertyMap {
  void set(Node node, Object label);
}
