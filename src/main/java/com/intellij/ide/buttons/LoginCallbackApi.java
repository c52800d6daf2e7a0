package com.intellij.ide.buttons;

import com.intellij.ide.remote.Subscription;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.function.Consumer;

/**
 * The account-service login of the licence dialog: log in or out with a callback, the login items
 * to show, and the login actions of the page.
 */
interface LoginCallbackApi {
  Subscription requestLogin(Consumer consumer, int keyHigh, byte keyByte, int keyLow);

  Subscription requestLogout(long key, Consumer consumer);

  List collectItems(long key);

  void onActionPerformed(ActionEvent event, int keyHigh, byte keyByte, int keyLow);

  void handleAction(int keyHigh, ActionEvent event, byte keyByte, int keyLow);
}
