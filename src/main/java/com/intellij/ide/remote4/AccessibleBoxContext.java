package com.intellij.ide.remote4;

import java.awt.Component;
import java.util.Locale;
import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;

/**
 * The accessible context of an {@link AccessibleBox}: a filler whose children are the box's.
 */
final class AccessibleBoxContext extends AccessibleContext {
  private final AccessibleBox box;

  AccessibleBoxContext(AccessibleBox box) {
    this.box = box;
  }

  @Override
  public AccessibleRole getAccessibleRole() {
    return AccessibleRole.FILLER;
  }

  @Override
  public AccessibleStateSet getAccessibleStateSet() {
    return new AccessibleStateSet();
  }

  @Override
  public int getAccessibleIndexInParent() {
    return box.getParent() == null ? -1 : java.util.Arrays.asList(box.getParent().getComponents()).indexOf(box);
  }

  @Override
  public int getAccessibleChildrenCount() {
    return box.getComponentCount();
  }

  @Override
  public Accessible getAccessibleChild(int i) {
    Component child = box.getComponent(i);
    return child instanceof Accessible ? (Accessible) child : null;
  }

  @Override
  public Locale getLocale() {
    return box.getLocale();
  }
}
