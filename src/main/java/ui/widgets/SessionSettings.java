package ui.widgets;

/** What an editing session shows: a node filter and the item kinds it handles. */
class SessionSettings {
  final CollectionFilter filter;
  final ItemTypes itemTypes = new ItemTypes();

  SessionSettings(CollectionFilter filter) {
    this.filter = filter;
  }
}
