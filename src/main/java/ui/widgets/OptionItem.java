package ui.widgets;

/** A named option with a value of a declared class and attributes (its properties). */
public abstract class OptionItem extends PropertyItem {
  private final String name;
  protected Object value;
  private Class valueClass;

  protected OptionItem(String name, Object value) {
    this.name = name;
    setValue(value);
  }

  public String getName() {
    return name;
  }

  public abstract String getType();

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public Class getValueClass() {
    return valueClass;
  }

  public void setValueClass(Class valueClass) {
    this.valueClass = valueClass;
  }

  public void setAttribute(Object key, Object value) {
    setProperty(key, value);
  }

  public String getStringValue() {
    return value == null ? null : value.toString();
  }

  public void setStringValue(String text) {
    setValue(text);
  }
}
