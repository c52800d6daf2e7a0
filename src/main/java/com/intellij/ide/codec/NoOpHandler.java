package com.intellij.ide.codec;

/**
 * Handler whose reset keeps no state to clear, so it does nothing.
 */
class NoOpHandler extends BaseHandler {
  NoOpHandler(Object key, boolean availabilityCheckedAlready) {
    super(key, availabilityCheckedAlready);
  }

  @Override
  public void reset() {
  }
}
