package com.intellij.ide.remote;

/**
 * Shows the card of one product on a page, built from a change of its licence state.
 */
public interface CardHandler<T> {
}
