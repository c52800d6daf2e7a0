package com.intellij.ide.remote3;

/**
 * A licence session shared by several products.
 */
interface SharedSession {
}
