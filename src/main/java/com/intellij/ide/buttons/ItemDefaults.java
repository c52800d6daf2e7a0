package com.intellij.ide.buttons;

/**
 * How login items are shown when the login manager gives no other way.
 */
final class ItemDefaults {
}
