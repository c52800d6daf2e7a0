package ui.widgets;

import java.util.Collection;

interface CollectionFilter {
  boolean accept(OptionNode node);

  void apply(Collection nodes);
}
