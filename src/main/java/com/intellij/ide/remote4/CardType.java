package com.intellij.ide.remote4;

/**
 * The kind of a licence-server answer; its constants are reached by keyed lookups only. The two
 * statics hold the values read at branch points; both take the normal path.
 */
public enum CardType {
  ;

  public static String[] getKeys() {
    return new String[0];
  }

  public static String[] controlFlags() {
    return new String[0];
  }
}
