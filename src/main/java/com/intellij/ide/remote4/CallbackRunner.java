/*
 * Callback tied to a CwmConsentPanel that, when run, reaches a Runnable through two reflective
 * field reads and runs it.
 */
package com.intellij.ide.remote4;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

final class CallbackRunner implements Callback {
  final CwmConsentPanel this$0;

  CallbackRunner(CwmConsentPanel this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void runCallback(boolean entityId, long proxyKey) {
    try {
      // The first field is read from this runner, the second from the object it yields; that value
      // must be a Runnable.
      Object delegate = ArgumentPacker.resolveField(-1300809264932999347L, proxyKey).get(this);
      ((Runnable)ArgumentPacker.resolveField(-1542935888626828858L, proxyKey).get(delegate)).run();
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * The unchecked cast to T lets checked exceptions pass through undeclared.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
