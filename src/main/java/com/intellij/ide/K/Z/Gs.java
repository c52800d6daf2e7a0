package com.intellij.ide.K.Z;

/** A licence component that holds something to release when another replaces it. */
interface Gs {
}
