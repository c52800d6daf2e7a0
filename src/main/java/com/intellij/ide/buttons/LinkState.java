package com.intellij.ide.buttons;

/**
 * A component drawn as a link: it owns a button model that never reports a rollover.
 */
interface LinkState {
}
