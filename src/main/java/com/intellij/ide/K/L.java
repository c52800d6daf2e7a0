package com.intellij.ide.K;

/** A component of a licence holder (guest, watching, …) that the holder switches between. */
public abstract class L<T> {
}
