package com.intellij.ide.remote;

/**
 * Names a value of a {@link FlowStep}: the error and the information shown by a page, and the
 * keys the steps declare. The three statics hold the values read at branch points; each takes the
 * normal path.
 */
public class ClientSecurityToken {
  public static final ClientSecurityToken ERROR = new ClientSecurityToken("ERROR");
  public static final ClientSecurityToken INFO = new ClientSecurityToken("INFO");

  private final String name;

  public ClientSecurityToken(String name) {
    this.name = name;
  }

  public static int[] flags() {
    return null;
  }

  public static int[] get() {
    return null;
  }

  public static int[] controlFlags() {
    return null;
  }

  @Override
  public String toString() {
    return name;
  }
}
