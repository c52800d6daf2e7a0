/*
 * Checked exception type with no members beyond those of Exception.
 */
package com.intellij.crypto;

public class CryptoException extends Exception{
}
