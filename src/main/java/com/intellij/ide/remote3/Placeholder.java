/*
 * Declares an empty public class with no fields or methods.
 */
package com.intellij.ide.remote3;

public class Placeholder {
}
