package app.tree;

import app.layout.EventHook;
import app.layout.InputEventHook;
import app.layout.ItemEventHook;
import app.layout.ItemFactory;
import app.layout.ItemHook;

/** The shared hook for events and items of a sized node; it makes items with its factory. */
class EventHandler implements EventHook, InputEventHook, ItemHook, ItemEventHook {
  final ItemFactory factory;

  EventHandler(ItemFactory factory) {
    this.factory = factory;
  }
}
