package com.intellij.ide.remote3;

/**
 * The properties read from the WMI query for the machine's serial number and device id; its
 * constants are reached by keyed lookups only.
 */
enum WmiProperty {
}
