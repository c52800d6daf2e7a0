package com.intellij.ide.K.b;

/** A plug-in of the backend that the licence covers. */
public class X {
}
