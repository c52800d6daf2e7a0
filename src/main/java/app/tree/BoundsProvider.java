package app.tree;

import app.geometry.BoxInsets;
import app.layout.Editor;
import app.lookup.Node;

/** Gives the insets a node's bounds keep within a graph view. */
abstract class BoundsProvider {
  final Editor tree;

  BoundsProvider(Editor tree) {
    this.tree = tree;
  }

  abstract BoxInsets getBoundsFor(Editor tree, Node node);
}
