/*
 * Implements Future by forwarding each call to a method invoked reflectively on an object read
 * from one of this proxy's own fields. The field, the method and the arguments are all resolved
 * through ArgumentPacker, using a key held locally in each method. Exceptions from the invoked
 * method are unwrapped and, checked or not, leave through sneakyThrow unchanged.
 */
package com.intellij.ide.remote3;

import com.intellij.ide.remote4.RemoteService;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Every operation resolves its target field and method reflectively from encoded keys.
class RemoteFutureProxy implements Future {
  private final Future<?> delegate;
  private final CallContext owner;

  RemoteFutureProxy(RemoteService client, Future delegate, CallContext context) {
    this.delegate = delegate;
    owner = context;
  }

  /**
   * Makes two reflective field reads with the caller's key, first on this proxy and then on the
   * object found there; a value of another type fails the cast and that exception is rethrown as
   * is.
   */
  public DynamicPluginMarker socket(long key) {
    try {
      Object promise = ArgumentPacker.resolveField(8144894446584038099L, key).get(this);
      return (DynamicPluginMarker) ArgumentPacker.resolveField(8627421365193865945L, key).get(promise);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    try {
      long key = 15660266238429L;
      // Derived from the local key by XOR with a fixed constant, and passed as the only argument
      // of the call in the finally block.
      long releaseArg = key ^ 0x491eed6c2713L;
      boolean cancelled;
      try {
        Object target = ArgumentPacker.resolveField(3867147456601759222L, key).get(this);
        Object[] args = ArgumentPacker.packArgs(mayInterruptIfRunning);
        Method method = ArgumentPacker.resolveMethod(3510164301370822804L, key);
        try {
          cancelled = (Boolean) method.invoke(target, args);
        } catch (InvocationTargetException e) {
          // Unwraps the reflection wrapper so callers see the exception thrown by the invoked
          // method itself.
          throw e.getTargetException();
        }
      } finally {
        // Runs whether or not cancellation succeeded; if this call throws, its exception replaces
        // any exception from the cancel attempt.
        Object target = ArgumentPacker.resolveField(3865537102074463870L, key).get(this);
        Object[] args = ArgumentPacker.packArgs(releaseArg);
        Method method = ArgumentPacker.resolveMethod(3865570503900434773L, key);
        try {
          method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reached only when both reflective calls complete without throwing.
      return cancelled;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public boolean isCancelled() {
    try {
      long key = 73547388139020L;
      Object target = ArgumentPacker.resolveField(-5585709536781067737L, key).get(this);
      Object[] args = ArgumentPacker.packArgs();
      Method method = ArgumentPacker.resolveMethod(-5196014512156398824L, key);
      try {
        return (Boolean) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public boolean isDone() {
    try {
      long key = 10680326510610L;
      Object target = ArgumentPacker.resolveField(6657966870614242361L, key).get(this);
      Object[] args = ArgumentPacker.packArgs();
      Method method = ArgumentPacker.resolveMethod(6448654018024952950L, key);
      try {
        return (Boolean) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public Object get() throws InterruptedException, ExecutionException {
    try {
      long key = 13315215527032L;
      Object target = ArgumentPacker.resolveField(580925033332318291L, key).get(this);
      Object[] args = ArgumentPacker.packArgs();
      Method method = ArgumentPacker.resolveMethod(981203993185394819L, key);
      try {
        // Returns whatever the invoked method returns, without a cast, so the result type is not
        // checked here.
        return method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    try {
      long key = 139520887231826L;
      Object target = ArgumentPacker.resolveField(1235585837685193081L, key).get(this);
      // The timeout and unit are forwarded unchanged; a timeout raised by the target reaches the
      // caller as its own exception after unwrapping.
      Object[] args = ArgumentPacker.packArgs(timeout, unit);
      Method method = ArgumentPacker.resolveMethod(1492896854675395879L, key);
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Declared to return RuntimeException so callers can write throw sneakyThrow(e) and end the
    // path for the compiler; the erased cast lets checked exceptions pass without wrapping, and it
    // never actually returns.
    throw (T) thrown;
  }
}
