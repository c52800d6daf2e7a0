package com.intellij.ide.coroutine;

/**
 * The cached licence entry of one product: its attributes, whether it is valid and whether it is
 * being updated.
 */
public class CacheStore {
  private final ClientEvent event;
  private final EntryAttributes attributes;
  private final boolean valid;
  private final boolean updating;

  public CacheStore(ClientEvent event, EntryAttributes attributes, boolean valid, boolean updating, long key) {
    this.event = event;
    this.attributes = attributes;
    this.valid = valid;
    this.updating = updating;
  }
}
