package com.intellij.ide.K.G;

/** The client that creates a link list's licence session. */
public class Kj {
}
