package com.intellij.ide.K.G.K;

/** An entry of the licence dialog: its text, whether it is bold, and its hooks. */
class E {
    private final String text;
    private final boolean bold;
    private final Z[] hooks;

    E(String text, boolean bold, Z[] hooks) {
        this.text = text;
        this.bold = bold;
        this.hooks = hooks;
    }
}
