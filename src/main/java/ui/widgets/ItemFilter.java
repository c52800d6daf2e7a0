package ui.widgets;

interface ItemFilter {
  boolean accept(ItemSettings settings);
}
