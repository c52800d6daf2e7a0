package com.intellij.ide.sharing.ui;

/**
 * Messages of the sharing pages; a key the bundle does not hold reads as !key!.
 */
final class SharingBundle {
  static String message(String key, Object... params) {
    return "!" + key + "!";
  }
}
