package com.intellij.ide.remote;

/**
 * An option offered for consent: its key and its text.
 */
public final class OptionItem {
  private final String key;
  private final String text;

  public OptionItem(String key, String text) {
    this.key = key;
    this.text = text;
  }

  public String getKey() {
    return key;
  }

  /** The text in bold, for a check box label. */
  public String bold() {
    return "<html><b>" + text + "</b></html>";
  }
}
