package com.intellij.ide.remote3;

import java.io.IOException;

/**
 * A JSON text is not shaped as expected.
 */
final class JsonStructureException extends IOException {
  JsonStructureException(String message) {
    super(message);
  }
}
