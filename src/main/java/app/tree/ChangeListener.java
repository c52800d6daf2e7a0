package app.tree;

/** Receives the changes of a {@link TreeGraph}. */
public interface ChangeListener {
  void handleChange(TreeChangeEvent event);
}
