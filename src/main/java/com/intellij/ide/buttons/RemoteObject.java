package com.intellij.ide.buttons;

/**
 * A login result as the account service hands it over.
 */
interface RemoteObject {
}
