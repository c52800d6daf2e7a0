package com.intellij.ide.remote;

import javax.swing.Icon;

/**
 * An external link: a title with an icon, opening an address.
 */
public final class ExternalLink {
  private final String title;
  private final Icon icon;
  private final String url;

  public ExternalLink(String title, Icon icon, long key, String url) {
    this.title = title;
    this.icon = icon;
    this.url = url;
  }

  public String getPrimaryText() {
    return title;
  }

  public String getSecondaryText() {
    return url;
  }
}
