/*
 * Single-method callback that receives a ClientEvent and returns nothing.
 */
package com.intellij.ide.buttons;

import com.intellij.ide.coroutine.ClientEvent;

interface ResultHandler {
    void handle(ClientEvent event);
}
