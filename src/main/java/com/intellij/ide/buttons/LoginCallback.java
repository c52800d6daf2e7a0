package com.intellij.ide.buttons;

/**
 * How a page's login models are shown.
 */
final class LoginCallback {
}
