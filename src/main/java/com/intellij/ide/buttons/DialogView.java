package com.intellij.ide.buttons;

import javax.swing.JButton;

/**
 * The licence dialog as its pages see it: shown, busy or not, with a status text and an OK button.
 */
public interface DialogView {
  void showWindow(int keyHigh, byte keyMid, int keyLow);

  void setBusy(boolean busy, long key);

  void setStatusText(String text, long key);

  JButton getOkButton();
}
