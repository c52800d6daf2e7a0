package app.tree;

/** Something that may resize itself to its content. */
public interface Resizable {
  boolean getAutoResize();

  void setAutoResize(boolean autoResize);
}
