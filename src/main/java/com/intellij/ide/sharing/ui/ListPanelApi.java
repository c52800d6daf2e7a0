package com.intellij.ide.sharing.ui;

/**
 * A page that refreshes when its step becomes the current one.
 */
interface ListPanelApi {
  void onRefresh(long key);
}
