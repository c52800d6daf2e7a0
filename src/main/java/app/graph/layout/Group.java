package app.graph.layout;

import java.util.ArrayList;
import java.util.List;

/** Items laid out as one; a group may hold nested groups. */
public class Group {
  private final List<Item> items = new ArrayList<>();

  public List<Item> getItems() {
    return items;
  }
}
