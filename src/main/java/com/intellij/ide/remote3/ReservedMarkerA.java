/*
 * Public class with no fields or methods and only the default constructor.
 */
package com.intellij.ide.remote3;

public class ReservedMarkerA {}
