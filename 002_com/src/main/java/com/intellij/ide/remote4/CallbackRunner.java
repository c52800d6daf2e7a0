package com.intellij.ide.remote4;

import com.jetbrains.codeWithMe.model.ReflectionAccess;

final class CallbackRunner implements Callback {
  final CwmConsentPanel this$0;

  CallbackRunner(CwmConsentPanel this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void runCallback(boolean entityId, long proxyKey) {
    try {
      Object delegate = ReflectionAccess.findField(-1300809264932999347L, proxyKey).get(this);
      ((Runnable)ReflectionAccess.findField(-1542935888626828858L, proxyKey).get(delegate)).run();
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
