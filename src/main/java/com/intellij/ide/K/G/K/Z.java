package com.intellij.ide.K.G.K;

import java.util.function.Consumer;

/** A hook of a licence-dialog entry: its text and what it does when chosen. */
class Z {
    private final String text;
    private final Consumer<Boolean> action;

    Z(String text, Consumer<Boolean> action) {
        this.text = text;
        this.action = action;
    }
}
