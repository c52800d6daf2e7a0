package ui.widgets;

/** The editor side of a property item: the item, its editor settings, the card it shows. */
public class EditorItem implements OptionNode {
  private final PropertyItem item;
  private final ItemSettings settings;
  private Object cardName;

  public EditorItem(PropertyItem item, ItemSettings settings) {
    this.item = item;
    this.settings = settings;
  }

  public PropertyItem getItem() {
    return item;
  }

  public ItemSettings getSettings() {
    return settings;
  }

  public Object getCardName() {
    return cardName;
  }

  public void setCardName(Object cardName) {
    this.cardName = cardName;
  }
}
