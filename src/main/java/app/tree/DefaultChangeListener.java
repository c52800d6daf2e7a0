package app.tree;

/** The default tree change handler of a sized node: it keeps the last change it was told of. */
class DefaultChangeListener implements ChangeListener {
  TreeChangeEvent last;

  public void handleChange(TreeChangeEvent event) {
    last = event;
  }
}
