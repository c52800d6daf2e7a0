package com.intellij.ide.buttons;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button drawn as a link. A click runs {@link #performAction} with the key given at creation,
 * split in its three parts.
 */
public abstract class ActionLinkBase extends JButton implements LinkState {
  protected ActionLinkBase(String text, Icon icon, long key) {
    super(text, icon);
    setModel(new NonRolloverButtonModel(this));
    setBorderPainted(false);
    setContentAreaFilled(false);
    setFocusPainted(false);
    addActionListener(e -> performAction((int) (key >>> 32), (byte) (key << 32 >>> 56), (int) (key << 40 >>> 40)));
  }

  protected abstract void performAction(int keyHigh, byte keyByte, int keyLow);

  public static ActionLinkBase create(String text, Icon icon, Runnable action) {
    return new RunnableActionLink(text, icon, 0L, action);
  }
}
