package app.graph.layout;

/** An entry of an {@link IndexedHeap}. */
class Handle {
  private Object value;
  final Object item;

  Handle(Object value, Object item) {
    this.value = value;
    this.item = item;
  }

  Object getValue() {
    return value;
  }

  void setValue(Object value) {
    this.value = value;
  }
}
