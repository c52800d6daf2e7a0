/*
 * Link whose action runs a Runnable. The constructor stores it and passes a derived key to
 * ActionLinkBase, and performAction rebuilds a key from its three arguments to read the Runnable
 * back and run it.
 */
package com.intellij.ide.buttons;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import javax.swing.Icon;

class RunnableActionLink extends ActionLinkBase {
  final Runnable action;

  RunnableActionLink(String actionName, Icon iconRef, long k, Runnable runnableAction) {
    super(actionName, iconRef, k ^ 0x315e8e052748L);
    action = runnableAction;
  }

  @Override
  protected void performAction(int flags, byte flagC, int flagD) {
    try {
      // Same packing as the other links: flags in the top 32 bits, flagC in the next 8, and the
      // low 24 bits of flagD at the bottom.
      long k = (long) flags << 32 | (long) flagC << 56 >>> 32 | (long) flagD << 40 >>> 40;

      ((Runnable) ArgumentPacker.resolveField(-7334698382578849619L, k).get(this)).run();
    }
    catch (Throwable cf) {
      throw sneakyThrow(cf);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
