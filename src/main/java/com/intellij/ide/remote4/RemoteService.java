/*
 * Contract for a remote service whose default invokeRemote chains three reflectively resolved
 * calls. It packs its integer arguments into one 64-bit value and derives two more keys from it by
 * XOR. ArgumentPacker resolves each method and builds each argument array from those values. The
 * first two calls run on this service, and the third runs on the event with the second call's
 * result.
 */
package com.intellij.ide.remote4;

import com.intellij.ide.buttons.LicenseStatus;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.jetbrains.crypto.EntryData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteService {
  void dispatchUpdate(int entityId, byte channelId, EntryData message, int eventId);

  void notifyStatus(boolean status, @Nullable long callbackId, @Nullable String data);

  void release(long subscriptionId);

  @NotNull
  CompletableFuture requestAsync(long flags);

  CardType fetchResult(long callbackId);

  void sendCallback(int entityId, byte channelId, Callback callback, int eventId);

  void register(Callback callback, long requestId);

  void handleEvent(Event event, long callbackId);

  default void invokeRemote(int entityId, byte channelId, Event event, int eventId) {
    try {
      // Packs the three arguments into a single key for the reflective calls
      final long alfaId = (long) entityId << 32 | (long) channelId << 56 >>> 32 | (long) eventId << 40 >>> 40;
      final long proxyKey = alfaId ^ 0x4a23be3b22e1L;
      final long reflectKey = alfaId ^ 0xbedb082d483L;
      {
        Object[] data = ArgumentPacker.packArgs(event, proxyKey);
        Method deserMethod = ArgumentPacker.resolveMethod(-560168124419664335L, alfaId);
        try {
          deserMethod.invoke(this, data);
        }
        catch (InvocationTargetException e) {
          // Unwraps the reflection wrapper so the caller sees the exception the invoked method
          // threw.
          throw e.getTargetException();
        }
      }
      Object result;
      {
        Object[] data = ArgumentPacker.packArgs(reflectKey);
        Method serMethod = ArgumentPacker.resolveMethod(-554793607659519853L, alfaId);
        try {
          result = serMethod.invoke(this, data);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        // Has to run after the second block, because its only argument is that call's result.
        Object[] data = ArgumentPacker.packArgs(result);
        Method callbackMethod = ArgumentPacker.resolveMethod(-498932011711522657L, alfaId);
        try {
          callbackMethod.invoke(event, data);
          return;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable undeclared) {
      // Checked exceptions from any of the three calls leave unchanged, without being wrapped.
      throw sneakyThrow(undeclared);
    }
  }

  void unregister(long subscriptionId, Event event);

  @NotNull
  LicenseStatus getModel(long flags);

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
