package com.intellij.ide.remote3;

import com.intellij.ide.remote.ChangeEvent;

/**
 * Where a licence record is kept: whether it exists, removing it, writing and reading it.
 */
public interface FileStore {
  boolean exists2(int keyHigh, byte keyByte, int keyLow);

  boolean delete(int keyHigh, byte keyByte, int keyLow);

  void writeTo(int keyHigh, ChangeEvent data, byte keyByte, int keyLow) throws ReflectiveException;

  ChangeEvent loadEntry(long key);

  DynamicPluginMarker findAsset(long key);
}
