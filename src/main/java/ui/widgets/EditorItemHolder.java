package ui.widgets;

/** A cell editor or renderer bound to one editor item. */
interface EditorItemHolder {
  EditorItem getItem();

  void setItem(EditorItem item);
}
