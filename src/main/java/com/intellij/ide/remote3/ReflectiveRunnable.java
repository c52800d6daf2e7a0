/*
 * Runs one static method resolved by ArgumentPacker from fixed constants, with arguments packed
 * from -1, and discards its result. Exceptions thrown by that method reach the caller of run
 * unwrapped, checked ones included, through rethrow.
 */
package com.intellij.ide.remote3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

class ReflectiveRunnable implements Runnable {
  @Override
  public void run() {
    try {
      long key = 106893243737073L;
      Object[] arguments = ArgumentPacker.packArgs(-1);
      Method method = ArgumentPacker.resolveMethod(7095118736480939121L, key);
      try {
        method.invoke(null, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
