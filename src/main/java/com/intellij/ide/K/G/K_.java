package com.intellij.ide.K.G;

/** A licence notice: its title and its text. */
public class K_ {
    private final String title;
    private final String text;

    public K_(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String g() {
        return title;
    }

    public String Z() {
        return text;
    }
}
