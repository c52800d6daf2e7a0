package com.jetbrains.crypto;

/**
 * A signed message sent to the licence server.
 */
public interface EntryData {
}
