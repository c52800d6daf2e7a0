package app.graph.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The items to place, in their current order, with the positions given to them. */
public class LayoutItems {
  private final List<Item> list;
  private final boolean cyclic;
  private final Map<Item, Double> positions = new HashMap<>();

  public LayoutItems(List<Item> items, boolean cyclic) {
    this.list = new ArrayList<>(items);
    this.cyclic = cyclic;
  }

  boolean isCyclic() {
    return cyclic;
  }

  List<Item> getList() {
    return list;
  }

  int size() {
    return list.size();
  }

  Item get(int i) {
    return list.get(i);
  }

  public void setPosition(Item item, double position) {
    positions.put(item, position);
  }

  /** The position given to the item; its preferred value while none is. */
  public double getPosition(Item item) {
    Double p = positions.get(item);
    return p != null ? p : item.getBounds().getPreferred();
  }
}
