package com.intellij.ide.remote3;

/**
 * The result of attaching an entry to a session's tree.
 */
interface AttachResult {
}
