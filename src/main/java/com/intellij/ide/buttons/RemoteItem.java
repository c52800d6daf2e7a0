package com.intellij.ide.buttons;

/**
 * A page of the licence dialog, chosen per product.
 */
public interface RemoteItem {
}
