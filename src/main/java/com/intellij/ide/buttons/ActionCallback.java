/*
 * Callback receiving a node id, RemoteSession, flag byte and order number.
 */
package com.intellij.ide.buttons;

public interface ActionCallback {
    void onResult(int nodeId, RemoteSession item, byte flags, int orderNumber);
}
