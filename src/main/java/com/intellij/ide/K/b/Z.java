package com.intellij.ide.K.b;

/** The licensed product as the notices name it: its key and descriptor text (a hidden text reads as null). */
public class Z {
    private final long key;
    private final String text;

    public Z(long key, String text) {
        this.key = key;
        this.text = text;
    }

    public String text() {
        return text;
    }
}
