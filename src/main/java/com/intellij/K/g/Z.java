package com.intellij.K.g;

/** The plug-in descriptor a licence component is attached to. */
public class Z {
}
