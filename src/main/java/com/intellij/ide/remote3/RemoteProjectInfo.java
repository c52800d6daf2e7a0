package com.intellij.ide.remote3;

import com.intellij.ide.remote.ChangeEvent;

import java.util.Date;

/**
 * A stored record naming a remote project, with the text read for it and the file's dates.
 */
public final class RemoteProjectInfo implements ChangeEvent {
  private final String name;
  private final long key;
  private final String text;
  private final Date created;
  private final Date modified;

  public RemoteProjectInfo(String name, int keyHigh, byte keyByte, int keyLow, String text, Date created, Date modified) {
    this.name = name;
    this.key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    this.text = text;
    this.created = created;
    this.modified = modified;
  }
}
