package com.intellij.ide.remote2;

import com.intellij.ide.remote.ActionListener2;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ActionForwarder extends RemoteInvoker<ActionListener2> implements ActionListener2 {
  ActionForwarder(ActionListener2 r) {
    super(r);
  }

  @Override
  public void dispatch(long range) {
    try {
      long subrange = range ^ 0x3b318106642L;
      // Each derived key is split into the three parts the lookup expects.
      int firstHigh = (int)(subrange >>> 32);
      int firstMiddle = (int)(subrange << 32 >>> 56);
      int firstLow = (int)(subrange << 40 >>> 40);
      long subsubrange = range ^ 0x635e7c66584dL;
      int secondHigh = (int)(subsubrange >>> 32);
      int secondMiddle = (int)(subsubrange << 32 >>> 56);
      int secondLow = (int)(subsubrange << 40 >>> 40);
      // XOR with 0 leaves range unchanged, so the delegate receives the caller's original range.
      long subsubsubrange = range ^ 0L;
      Object[] channelArgs = ArgumentPacker.packArgs(firstHigh, (byte)firstMiddle, firstLow);
      Method channelMethod = ArgumentPacker.resolveMethod(
          7769138066782826105L,
          range);
      Object channel;
      try {
        channel = channelMethod.invoke(null, channelArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] pushArgs = ArgumentPacker.packArgs(secondHigh, (byte)secondMiddle, secondLow);
      Method pushMethod = ArgumentPacker.resolveMethod(
          7985730349201194012L,
          range);
      try {
        // Must run before the delegate call, because the delegate is reached only when this call
        // does not throw.
        pushMethod.invoke(channel, pushArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      ActionListener2 delegate = (ActionListener2)ArgumentPacker.resolveField(7992372916233585352L, range).get(this);
      Object[] execArgs = ArgumentPacker.packArgs(subsubsubrange);
      Method execMethod = ArgumentPacker.resolveMethod(
          7602905391202323956L,
          range);
      try {
        // The exception raised inside the delegate is rethrown unwrapped through rethrow.
        execMethod.invoke(delegate, execArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (final Throwable ex) {
      throw rethrow(ex);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
