package com.intellij.ide.K;

/** The descriptor of a licensed product; its own members are reached through keyed lookups. */
public class F {
}
