package com.intellij.ide.buttons;

import com.intellij.ide.coroutine.CacheStore;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.coroutine.EntryAttributes;

import java.util.Collection;

/**
 * The licence session the dialog and its steps work on: the products it knows, their cached
 * licence entries and their labels.
 */
public interface RemoteSession {
  ClientEvent findRoot(int keyHigh, byte keyMid, int keyLow);

  ClientDescriptor getContext(int keyHigh, byte keyMid, int keyLow);

  ClientEvent findItem(long key);

  Collection listChildren(int keyHigh, byte keyMid, int keyLow);

  CacheStore createEntry(int keyHigh, byte keyMid, int keyLow, ClientEvent event);

  boolean isRegistered(ClientEvent event, long key);

  Collection collectFor(long key, ClientEvent event);

  String getLabel(ClientEvent event);

  CacheStore attachEntry(ClientEvent event, EntryAttributes attributes, long key);

  void refresh(ClientEvent event, long key);

  void scheduleRefresh(boolean refreshAll, long key);
}
