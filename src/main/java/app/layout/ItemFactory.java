package app.layout;

/** Creates the items (labels) that event hooks add to a realizer. */
public class ItemFactory {
  public NamedLabel createLabel(String text) {
    return new NamedLabel(text);
  }
}
