package com.intellij.ide.K.Z;

/** Thrown when a licence component cannot be attached to its plug-in descriptor. */
public class Gw extends Exception {
    public Gw(String message) {
        super(message);
    }
}
