/*
 * Declares a subclass of BaseEvent that adds no members of its own.
 */
package com.intellij.ide.remote3;

class ExtendedBaseEvent extends BaseEvent {}
