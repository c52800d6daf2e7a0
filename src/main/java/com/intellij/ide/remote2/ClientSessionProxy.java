package com.intellij.ide.remote2;

import com.intellij.ide.remote.ChangeEvent;
import com.intellij.ide.remote.ClientSession;
import com.intellij.runtime.flow.control.ControlFlowException;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

public class ClientSessionProxy extends RemoteInvoker<ClientSession> implements ClientSession {
  protected ClientSessionProxy(ClientSession delegate, long range) {
    super(delegate);
    // Derived from range and passed to both registrations below. The constructor's own key, range,
    // is used for the lookups.
    long subrange = range ^ 0x4e6acc344b3bL;
    try {
      Object[] firstArgs = ArgumentPacker.packArgs(
          ArgumentPacker.resolveField(8964944132162868331L, range).get(null),
          subrange,
          (Consumer<ChangeEvent>)(evt) -> {
            try {
              long eventKey = 88592415587347L;
              Object[] execArgs = ArgumentPacker.packArgs(
                  (Runnable)()->{
                    try {
                      long taskKey = 131593479156835L;
                      long packedKey = taskKey ^ 0x57354f1d7856L;
                      // The derived key is split into the three parts the lookup expects.
                      int high = (int)(packedKey >>> 32);
                      // Keeps bits 24 to 31 of the derived key. For 0x123456789L: high is 0x1,
                      // middle is 0x23, low is 0x456789.
                      int middle = (int)(packedKey << 32 >>> 56);
                      // Keeps the low 24 bits, so high, middle and low together cover all 64 bits
                      // without overlap.
                      int low = (int)(packedKey << 40 >>> 40);
                      long sendKey = taskKey ^ 0x61436be25d3aL;
                      Object[] encodeArgs = ArgumentPacker.packArgs(high, (byte)middle, low);
                      Method encodeMethod = ArgumentPacker.resolveMethod(
                          8486419347227750509L,
                          taskKey);
                      Object channel;
                      try {
                        channel = encodeMethod.invoke(
                            null,
                            encodeArgs);
                      } catch (final InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object[] sendArgs = ArgumentPacker.packArgs(sendKey);
                      Method sendMethod = ArgumentPacker.resolveMethod(
                          8125858370017161804L,
                          taskKey);
                      try {
                        sendMethod.invoke(channel,
                            sendArgs);
                      } catch (final InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                    } catch (final Throwable ex) {
                      throw rethrow(ex);
                    }
                  },
                  eventKey ^ 0x26bb17793584L);
              Method execMethod = ArgumentPacker.resolveMethod(
                  -523751523287411192L,
                  eventKey);
              try {
                execMethod.invoke(evt, execArgs);
              } catch (final InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (final Throwable ex) {
              throw rethrow(ex);
            }
          });
      Method onErrorMethod = ArgumentPacker.resolveMethod(
          8873437907790397230L,
          range);
      try {
        // Registers the first listener on this proxy. It must run after super(delegate), since it
        // is invoked on this.
        onErrorMethod.invoke(this, firstArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] secondArgs = ArgumentPacker.packArgs(
          ArgumentPacker.resolveField(8964528636902934147L, range).get(null),
          subrange,
          (Consumer<ChangeEvent>)(evt) -> {
            try {
              long eventKey = 100582741417806L;
              long taskArgKey = eventKey ^ 0x2d52ae9e56d9L;
              // Read once per event. A zero signal or a null event ends the handler before any
              // work is scheduled.
              int signal = RemoteInvoker.readyCode();
              try {
                try {
                  if (signal == 0 || evt == null) {
                    return;
                  }
                } catch (final ControlFlowException ex) {
                  // ControlFlowException is rethrown as is, never wrapped, so it keeps its
                  // control-flow meaning for callers.
                  throw passThrough(ex);
                }
                Object[] execArgs = ArgumentPacker.packArgs(
                    (Runnable)()->{
                      try {
                        long taskKey = 136258553555373L;
                        long packedKey = taskKey ^ 0x5b769b27a598L;
                        // The derived key is split into the three parts the lookup expects.
                        int high = (int)(packedKey >>> 32);
                        int middle = (int)(packedKey << 32 >>> 56);
                        int low = (int)(packedKey << 40 >>> 40);
                        long sendKey = taskKey ^ 0xbf669d61d81L;
                        Object[] encodeArgs = ArgumentPacker.packArgs(high, (byte)middle, low);
                        Method encodeMethod = ArgumentPacker.resolveMethod(
                            -6337728864265310813L,
                            taskKey);
                        Object channel;
                        try {
                          channel = encodeMethod.invoke(
                              null,
                              encodeArgs);
                        } catch (final InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                        Object[] sendArgs = ArgumentPacker.packArgs(sendKey);
                        Method sendMethod = ArgumentPacker.resolveMethod(
                            -5977928893023131863L,
                            taskKey);
                        try {
                          sendMethod.invoke(channel,
                              sendArgs);
                        } catch (final InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      } catch (final Throwable ex) {
                        throw rethrow(ex);
                      }
                    },
                    taskArgKey);
                Method execMethod = ArgumentPacker.resolveMethod(
                    -7212997308214594219L,
                    eventKey);
                try {
                  // The returned event is not used. Only the side effect of scheduling the task
                  // matters.
                  ChangeEvent result = (ChangeEvent)execMethod.invoke(evt, execArgs);
                } catch (final InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (final ControlFlowException ex) {
                throw passThrough(ex);
              }
            } catch (final Throwable ex) {
              throw rethrow(ex);
            }
          });
      // Same lookup as the first registration, but with different arguments. The two listeners are
      // registered in this fixed order.
      Method secondOnErrorMethod = ArgumentPacker.resolveMethod(
          8873437907790397230L,
          range);
      try {
        secondOnErrorMethod.invoke(this, secondArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (final Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  public void refresh() {
    try {
      long key = 50025496783918L;
      long packedKey = key ^ 0xde4c67e201bL;
      // The derived key is split into the three parts the lookup expects.
      int high = (int)(packedKey >>> 32);
      int middle = (int)(packedKey << 32 >>> 56);
      int low = (int)(packedKey << 40 >>> 40);
      long pushKey = key ^ 0x20dddcdf2fe3L;
      long encodeKey = key ^ 0x7d698bab9989L;
      Object[] channelArgs = ArgumentPacker.packArgs(high, (byte)middle, low);
      Method channelMethod = ArgumentPacker.resolveMethod(
          3281025982737180704L,
          key);
      Object channel;
      try {
        channel = channelMethod.invoke(null, channelArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] firstPushArgs = ArgumentPacker.packArgs(
          pushKey,
          ArgumentPacker.resolveField(3442040216720074147L, key).get(null));
      Method firstPushMethod = ArgumentPacker.resolveMethod(
          2920832305515647072L,
          key);
      Object firstResult;
      try {
        firstResult = firstPushMethod.invoke(this, firstPushArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Unboxing fails with a NullPointerException if the invoked method returns null.
      boolean needAck = (Boolean)firstResult;
      Object[] secondPushArgs = ArgumentPacker.packArgs(pushKey,
          ArgumentPacker.resolveField(3442158270331137122L, key).get(null));
      Method secondPushMethod = ArgumentPacker.resolveMethod(
          2920832305515647072L,
          key);
      Object secondResult;
      try {
        secondResult = secondPushMethod.invoke(this, secondPushArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Both push results must be computed before encoding. Their order in the argument list is
      // fixed by the lookup.
      Object[] encodeArgs = ArgumentPacker.packArgs(needAck,
          encodeKey,
          ((Boolean)secondResult).booleanValue());
      Method encodeMethod = ArgumentPacker.resolveMethod(
          3350061211991861726L,
          key);
      try {
        encodeMethod.invoke(channel, encodeArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Forwards to the delegate only after the channel call succeeds. A failure earlier skips the
      // delegate flush.
      ClientSession delegate = (ClientSession)ArgumentPacker.resolveField(2932848885344765073L, key).get(this);
      Object[] flushArgs = ArgumentPacker.packArgs();
      Method flushMethod = ArgumentPacker.resolveMethod(
          2920118741404889076L,
          key);
      try {
        flushMethod.invoke(delegate, flushArgs);
      } catch (final InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (final Throwable ex) {
      // Propagates the original exception type through a method with no throws clause.
      throw rethrow(ex);
    }
  }

  private static ControlFlowException passThrough(ControlFlowException ex) {
    return ex;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
