package app.tree;


/** Connects a laid-out sized node to its view. */
class ViewAdapter extends RealizerAdapter {
  ViewAdapter(SizedNode node) {
    super(node);
  }
}
