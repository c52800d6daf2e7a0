package com.intellij.ide.K;

/** A licence notice: its text as the product descriptor gives it (a hidden text reads as null). */
public class n {
    private final String text;

    public n(String text) {
        this.text = text;
    }
}
