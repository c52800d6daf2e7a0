/*
 * Wraps a FlowStep and routes its operations through reflection. The forwarding methods read a
 * target object from a field of this instance, pack their arguments with ArgumentPacker.packArgs,
 * find a Method with ArgumentPacker.resolveMethod and invoke it, with each lookup keyed by a
 * constant and the caller's numeric key. InvocationTargetException is unwrapped and caught
 * throwables leave through rethrow, so callers see the callee's own exception. The static
 * lookupHandler maps a step's runtime type to a static EventPayload field. Static state is an int
 * flag and two four-slot string tables: one is filled in the static initializer and the other is
 * filled lazily by decodeString.
 */
package com.intellij.ide.remote2;

import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.remote.ActionListener2;
import com.intellij.ide.remote.ChoiceStep;
import com.intellij.ide.remote.ClientSecurityToken;
import com.intellij.ide.remote.ClientSession;
import com.intellij.ide.remote.ConsentStep;
import com.intellij.ide.remote.ExtendedEntry;
import com.intellij.ide.remote.FlowListener;
import com.intellij.ide.remote.FlowStep;
import com.intellij.ide.remote.InfoStep;
import com.intellij.ide.remote.ParticipantModel;
import com.intellij.ide.remote.SelectionPresenter;
import com.intellij.ide.remote.SessionListener;
import com.intellij.ide.remote.SharingState;
import com.intellij.ide.remote.Subscription;
import com.intellij.ide.remote.WizardStep;
import com.intellij.ide.statistics.eventlog.EventGroup;
import com.intellij.ide.statistics.eventlog.EventPayload;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base that wraps a {@link FlowStep} delegate.
 * <p>
 * Its members reach their targets through reflective field and method lookups
 * keyed by the {@code long} value passed to each call.
 *
 * @param <M> the delegate type implementing {@link FlowStep}
 */
public abstract class RemoteInvoker<M extends FlowStep> implements FlowStep {

  /**
   * The underlying delegate that provides the actual step implementation.
   */
  protected final M delegate;

  /**
   * Creates a new remote invoker wrapping the given delegate.
   *
   * @param delegate the flow step implementation to delegate to
   */
  protected RemoteInvoker(M delegate) {
    // Stored as passed; this constructor makes no null check.
    this.delegate = delegate;
  }

  /**
   * Reads one field of this instance and casts it to FlowStep; the field is chosen by
   * ArgumentPacker.resolveField from a fixed constant and pattern. A failed lookup, an access
   * error or a ClassCastException from a field of another type all leave through rethrow
   * unchanged.
   */
  public FlowStep fetchChild(long pattern) {
    try {
      return (FlowStep) ArgumentPacker.resolveField(-3487813961188318278L, pattern).get(this);
    } catch (Throwable t) {
      // rethrow never returns normally; the throw keyword only lets the compiler see that this
      // path ends here.
      throw rethrow(t);
    }
  }

  /**
   * Returns the current AWT ActionEvent if one is being processed, or null otherwise.
   *
   * @return the current ActionEvent, or null
   */
  @Nullable
  protected ActionEvent currentActionEvent(long pattern) {
    // EventQueue.getCurrentEvent gives the event that the calling thread's event queue is
    // dispatching, and null when the caller is not an event dispatch thread. So this returns null
    // off the EDT, and also when the current event is of another kind, such as a MouseEvent.
    var event = EventQueue.getCurrentEvent();
    return event instanceof ActionEvent ? (ActionEvent) event : null;
  }

  @Override
  public @NotNull ClientField invokeAction(long pattern) {
    try {
      // XOR with zero leaves pattern unchanged, so the callee receives exactly the long the caller
      // passed, while that same pattern also keys both lookups.
      long key = pattern ^ 0x0L;
      Object target = ArgumentPacker.resolveField(-5136374701670558571L, pattern).get(this);
      Object[] args = ArgumentPacker.packArgs(key);
      Method method = ArgumentPacker.resolveMethod(-4621770156072562417L, pattern);
      ClientField result;
      try {
        // For an instance method, Method.invoke needs target to be non-null and of the declaring
        // class; for a static method the target is ignored.
        result = (ClientField) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        // Unwrapping here lets the callee's own exception reach the outer catch and be rethrown as
        // is, instead of the reflective wrapper.
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Picks one of two {@link EventGroup} constants depending on the
   * {@link ClientField} value obtained reflectively from this instance.
   *
   * @return the selected event group
   */
  @NotNull
  protected EventGroup resolveFallback(long pattern) {
    try {
      // Here the key handed to the callee is pattern XOR a constant, so the callee receives a
      // different value from the pattern that keys the lookups.
      long key = pattern ^ 0x2cf2b78cdd99L;
      // A static int array, read with a null receiver, that works like a switch map: the position
      // is an enum ordinal and the stored number is the case label to take.
      int[] switchMap = (int[]) ArgumentPacker.resolveField(7298586297217407610L, pattern).get(null);
      Object[] args = ArgumentPacker.packArgs(key);
      Method method = ArgumentPacker.resolveMethod(7298508983015875027L, pattern);
      ClientField field;
      try {
        // The ClientField comes from a method invoked on this instance itself, not on a field's
        // value.
        field = (ClientField) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null ClientField makes ordinal() throw NullPointerException, and an ordinal past the
      // array end throws ArrayIndexOutOfBoundsException. A stored number other than 1 or 2 lands
      // in default. For example, if switchMap[field.ordinal()] holds 2, the second static
      // EventGroup field is returned.
      switch (switchMap[field.ordinal()]) {
        case 1 -> {
          return (EventGroup) ArgumentPacker.resolveField(7067198433572595706L, pattern).get(null);
        }
        case 2 -> {
          return (EventGroup) ArgumentPacker.resolveField(7197255122718241287L, pattern).get(null);
        }
        default -> {
          // The MatchException carries neither message nor cause; the surrounding catch passes it
          // through rethrow, so it reaches the caller unchanged.
          throw new MatchException((String) null, (Throwable) null);
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reads a field of this instance and passes its value, followed by a mixed key, to a method
   * invoked with a null receiver. The resolved method must therefore be static, or Method.invoke
   * throws NullPointerException. The reply is cast to EventPayload and may be null.
   */
  @Nullable
  public EventPayload createInstance(long pattern) {
    try {
      var key = pattern ^ 0x3a13c8d2b6edL;
      Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7435589397564771090L, pattern).get(this), key);
      Method method = ArgumentPacker.resolveMethod(7426157252744568762L, pattern);
      try {
        return (EventPayload) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the event payload for the given step based on its type.
   * Some step types are resolved through a nested step obtained from them.
   *
   * @param step the flow step to look up a payload for
   * @return the event payload, or null if no type matches
   */
  @Nullable
  protected static EventPayload lookupHandler(@Nullable FlowStep step, long pattern) {
    try {
      // key is mixed with a constant and goes only to the method called on the step in the last
      // three branches. nestedKey equals pattern, since XOR with zero changes nothing, and goes to
      // the static method that handles the nested step.
      long key = pattern ^ 0xd62c36fd68dL;
      long nestedKey = pattern ^ 0x0L;
      // The checks run in this order and the first match wins, so a step that implements both
      // ChoiceStep and InfoStep gets the ChoiceStep payload. A null step fails every instanceof
      // test and falls through to return null.
      if (step instanceof ChoiceStep) {
        return (EventPayload) ArgumentPacker.resolveField(-3335753673769974190L, pattern).get(null);
      }
      if (step instanceof ExtendedEntry) {
        return (EventPayload) ArgumentPacker.resolveField(-2919774503043126993L, pattern).get(null);
      }
      if (step instanceof ClientSession) {
        // ClientSession here and ParticipantModel below read the same static field constant, so
        // both types yield the same payload.
        return (EventPayload) ArgumentPacker.resolveField(-2919613342242635018L, pattern).get(null);
      }
      if (step instanceof ParticipantModel) {
        return (EventPayload) ArgumentPacker.resolveField(-2919613342242635018L, pattern).get(null);
      }
      if (step instanceof InfoStep) {
        return (EventPayload) ArgumentPacker.resolveField(-3335830092653519794L, pattern).get(null);
      }
      if (step instanceof ConsentStep) {
        return (EventPayload) ArgumentPacker.resolveField(-2919669688638826322L, pattern).get(null);
      }
      if (step instanceof ActionListener2) {
        return (EventPayload) ArgumentPacker.resolveField(-3335659097296740857L, pattern).get(null);
      }
      if (step instanceof SharingState) {
        // SharingState here and FlowListener below share one field constant and hence one payload.
        return (EventPayload) ArgumentPacker.resolveField(-2963215241800979500L, pattern).get(null);
      }
      if (step instanceof FlowListener) {
        return (EventPayload) ArgumentPacker.resolveField(-2963215241800979500L, pattern).get(null);
      }
      if (step instanceof WizardStep) {
        // Reads a static probe value, then invokes on the step a method that is resolved by the
        // same constant in all three nested branches, passing the mixed key and the probe. The
        // three branches differ only in which probe field they read.
        Object probe = ArgumentPacker.resolveField(-2899709524387336214L, pattern).get(null);
        Object[] args = ArgumentPacker.packArgs(key, probe);
        Method method = ArgumentPacker.resolveMethod(-2944053764927573294L, pattern);
        Object wizardResult;
        try {
          wizardResult = method.invoke(step, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The reply is cast to FlowStep, so a reply of another type throws ClassCastException; a
        // null reply is passed on as is, and the static method decides what comes of it.
        Object[] nestedArgs = ArgumentPacker.packArgs((FlowStep) wizardResult, nestedKey);
        Method nestedMethod = ArgumentPacker.resolveMethod(-3323031183115851433L, pattern);
        try {
          // The static method receives the nested step and nestedKey, and its reply is returned
          // directly as this branch's payload.
          return (EventPayload) nestedMethod.invoke(null, nestedArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (step instanceof SelectionPresenter) {
        // Follows the same two-step path as the WizardStep branch, with a different probe field.
        Object probe = ArgumentPacker.resolveField(-2992507456736363840L, pattern).get(null);
        Object[] args = ArgumentPacker.packArgs(key, probe);
        Method method = ArgumentPacker.resolveMethod(-2944053764927573294L, pattern);
        Object wizardResult;
        try {
          wizardResult = method.invoke(step, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nestedArgs = ArgumentPacker.packArgs((FlowStep) wizardResult, nestedKey);
        Method nestedMethod = ArgumentPacker.resolveMethod(-3323031183115851433L, pattern);
        try {
          return (EventPayload) nestedMethod.invoke(null, nestedArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (step instanceof SessionListener) {
        // Follows the same two-step path once more, with its own probe field.
        Object probe = ArgumentPacker.resolveField(-2894295201852715525L, pattern).get(null);
        Object[] args = ArgumentPacker.packArgs(key, probe);
        Method method = ArgumentPacker.resolveMethod(-2944053764927573294L, pattern);
        Object wizardResult;
        try {
          wizardResult = method.invoke(step, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nestedArgs = ArgumentPacker.packArgs((FlowStep) wizardResult, nestedKey);
        Method nestedMethod = ArgumentPacker.resolveMethod(-3323031183115851433L, pattern);
        try {
          return (EventPayload) nestedMethod.invoke(null, nestedArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reached for a null step and for any step whose type matches none of the checks above.
      return null;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Invokes a resolved method on an object read from a field of this instance, passing ownerKey,
   * handle1 and the unchanged key in that order; any value the callee returns is discarded.
   */
  @Override
  public void forwardCall(
      ClientSecurityToken ownerKey,
      Object handle1,
      long pattern) {
    try {
      long key = pattern ^ 0x0L;
      Object target = ArgumentPacker.resolveField(-6502770685849335325L, pattern).get(this);
      Object[] args = ArgumentPacker.packArgs(ownerKey, handle1, key);
      Method method = ArgumentPacker.resolveMethod(-6686539473326253453L, pattern);
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Passes the key first and ownerKey second, the reverse of the declared parameter order. The
   * reply is returned without a cast, so a value of any type, or null, reaches the caller.
   */
  @Override
  public Object callWithResult(
      long pattern,
      ClientSecurityToken ownerKey) {
    try {
      long key = pattern ^ 0x0L;
      Object target = ArgumentPacker.resolveField(527117249211738994L, pattern).get(this);
      Object[] args = ArgumentPacker.packArgs(key, ownerKey);
      Method method = ArgumentPacker.resolveMethod(119789387582596191L, pattern);
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds the lookup key from three numeric parameters instead of taking a long. The same packed
   * key drives both the field lookup and the method lookup, while the callee gets the numbers
   * unpacked again in their original positions among the other arguments.
   */
  @Override
  public Subscription invokeWithCallbacks(
      int pattern,
      byte pattern44,
      ClientSecurityToken ownerKey,
      ClientSecurityToken handle1,
      Function handle2,
      int pattern2) {
    try {
      // The three numeric arguments are packed into one lookup key
      long key = (long) pattern << 32 | ((long) pattern44 << 56 >>> 32) | ((long) pattern2 << 40 >>> 40);
      // In the packed key, bits 63 to 32 hold pattern, bits 31 to 24 hold the byte pattern44, and
      // bits 23 to 0 hold the low 24 bits of pattern2. For example, pattern 5, pattern44 (byte)
      // 0x80 and pattern2 0x123456 give 0x0000000580123456, and XOR with zero leaves that
      // unchanged.
      long mixedKey = key ^ 0x0L;
      Object target = ArgumentPacker.resolveField(-5624835335399432750L, key).get(this);
      // Unpacking restores pattern and pattern44 exactly, because the byte cast reapplies the
      // sign. pattern2, however, comes back as its low 24 bits zero-extended: -1 reaches the
      // callee as 16777215, and 0x01000005 reaches it as 5.
      Object[] args = ArgumentPacker.packArgs((int) (mixedKey >>> 32), (byte) (mixedKey << 32 >>> 56), ownerKey, handle1, handle2, (int) (mixedKey << 40 >>> 40));
      Method method = ArgumentPacker.resolveMethod(-5650301025582354953L, key);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Uses the same key packing and unpacking as invokeWithCallbacks, with the three numbers placed
   * second, fourth and sixth among seven arguments. The 24-bit limit on pattern2 applies here as
   * well.
   */
  @Override
  public Subscription invokeWithMapper(
      ClientSecurityToken ownerKey,
      int pattern,
      ClientSecurityToken handle1,
      byte pattern42,
      ClientSecurityToken handle2,
      int pattern2,
      BiFunction handle3) {
    try {
      // The three numeric arguments are packed into one lookup key
      long key = (long) pattern << 32 | ((long) pattern42 << 56 >>> 32) | ((long) pattern2 << 40 >>> 40);
      long mixedKey = key ^ 0x0L;
      Object target = ArgumentPacker.resolveField(-508083157729880880L, key).get(this);
      Object[] args = ArgumentPacker.packArgs(ownerKey, (int) (mixedKey >>> 32), handle1, (byte) (mixedKey << 32 >>> 56), handle2, (int) (mixedKey << 40 >>> 40), handle3);
      Method method = ArgumentPacker.resolveMethod(-534748837696338709L, key);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Passes ownerKey, the unchanged key and the consumer in declared order to a method invoked on a
   * field value of this instance, and casts the reply to Subscription.
   */
  @Override
  public Subscription invokeWithConsumer(ClientSecurityToken ownerKey, long pattern, Consumer handle1) {
    try {
      long key = pattern ^ 0x0L;
      Object target = ArgumentPacker.resolveField(3469390265429269511L, pattern).get(this);
      Object[] args = ArgumentPacker.packArgs(ownerKey, key, handle1);
      Method method = ArgumentPacker.resolveMethod(3954001745802524381L, pattern);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Follows the same path as invokeWithConsumer with four arguments; the key goes last, matching
   * its declared position.
   */
  @Override
  public Subscription invokeWithConsumerPair(ClientSecurityToken ownerKey, ClientSecurityToken handle1, Consumer handle2, long pattern) {
    try {
      long key = pattern ^ 0x0L;
      Object target = ArgumentPacker.resolveField(-8856680148928911052L, pattern).get(this);
      Object[] args = ArgumentPacker.packArgs(ownerKey, handle1, handle2, key);
      Method method = ArgumentPacker.resolveMethod(-9001954118701771823L, pattern);
      try {
        return (Subscription) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Always throws an {@link IllegalStateException} with a formatted message.
   *
   * @param pattern selects the second format argument
   * @throws IllegalStateException always
   */
  private static void throwInvalidState(int pattern) {
    // The long constant is truncated to int and used as the salt for all four decodeString calls
    // below.
    long key = 53553303966269L;
    // In decodeString the first argument, XORed with the salt, selects the table slot, and the
    // second feeds only the decoding keys. The four calls here pass four different first arguments
    // and so read four different slots.
    String format = decodeString(643291560 - 25505, 643291560 - (char) -20070, (int) key);
    Object[] args = new Object[2];
    args[0] = decodeString(643291560 - 25506, 643291560 - 27629, (int) key);
    // pattern 1 picks one text for the second format argument; every other value, including 0 and
    // negatives, picks the other.
    switch (pattern) {
      case 1 -> args[1] = decodeString(643291560 - 25508, 643291560 - (char) -21516, (int) key);
      default -> args[1] = decodeString(643291560 - 25507, -643291560 - -(char) -15192, (int) key);
    }
    // A null format from decodeString would make String.format throw NullPointerException before
    // the IllegalStateException is built.
    String message = String.format(format, args);
    throw new IllegalStateException(message);
  }

  /**
   * One static value shared by every instance and subclass. The accessors are unsynchronized and
   * the field is not volatile, so a write made on one thread is not guaranteed to be visible on
   * another.
   */
  private static int state;

  public static void setState(int value) {
    state = value;
  }

  public static int getState() {
    return state;
  }

  /**
   * Maps state 0 to 104 and any other value to 0. The static initializer sets 0, so this returns
   * 104 until setState stores a nonzero value.
   */
  public static int readyCode() {
    return getState() == 0 ? 104 : 0;
  }

  /**
   * Returns its argument unchanged.
   */
  private static MatchException unwrapMatch(MatchException e) {
    return e;
  }

  /**
   * Four slots filled by the static initializer, one encoded entry per chunk, in the order the
   * chunks appear in the packed data.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache of decodeString results, indexed in parallel with encodedStrings.
   */
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[4];
    int count = 0;
    // The state is reset to 0 before any table work, so readyCode returns 104 right after class
    // initialization.
    setState(0);
    String packed = "";
    int dataLen = "".length();
    // The first chunk's length is this char's value, 42. Each later chunk is preceded in the data
    // by one char that gives its length.
    char shift = '*';
    int pos = -1;
    // xorVal is the per-block seed; it is combined with a cycling value for every char.
    int xorVal = 61;
    boolean secondPass = false;
    // The loop runs only while dataLen is positive, and it exits once the second block is
    // exhausted.
    while (dataLen > 0) { // hidden table: left empty
      pos++;
      // substring throws StringIndexOutOfBoundsException if a length char points past the end of
      // the data.
      String chunk = packed.substring(pos, pos + shift);
      char[] buf = chunk.toCharArray();
      int i = 0;
      // The do-while touches buf[0] before any length check, so a zero-length chunk would throw
      // ArrayIndexOutOfBoundsException.
      do {
        int cipher;
        // The mask for char i is xorVal XOR a value chosen by i % 7, so the mask pattern repeats
        // every seven chars. With xorVal 61, for example, char 0 is XORed with 61 ^ 63 = 2.
        switch (i % 7) {
          case 0: {
            cipher = 63;
            break;
          }
          case 1: {
            cipher = 40;
            break;
          }
          case 2: {
            cipher = 27;
            break;
          }
          case 3: {
            cipher = 72;
            break;
          }
          case 4: {
            cipher = 14;
            break;
          }
          case 5: {
            cipher = 127;
            break;
          }
          default: {
            cipher = 114;
            break;
          }
        }
        buf[i] = (char) (buf[i] ^ (xorVal ^ cipher));
        i++;
      } while (i < buf.length);
      // count grows by one per chunk across both blocks, so a fifth chunk would overrun the
      // four-slot array. Interning makes equal results share one instance.
      strings[count++] = new String(buf).intern();
      // After a chunk, pos moves to the length char of the next chunk. If that position is still
      // inside the data, the char becomes the next length and the loop resumes at pos++, which
      // steps past it.
      if ((pos += shift) < dataLen) {
        shift = packed.charAt(pos);
        continue;
      }
      // secondPass ends the loop after the second block instead of restarting it.
      if (secondPass) {
        break;
      }
      // Second block of packed data, decoded with another seed
      packed = "";
      dataLen = "".length();
      // The second block starts with length 9 and seed 72. pos is reset to -1 so that its first
      // chunk begins at index 0.
      shift = '\t';
      pos = -1;
      xorVal = 72;
      secondPass = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[4];
  }

  /**
   * Decodes an entry on its first request and caches it; later calls that map to the same index
   * return the cached instance.
   */
  private static String decodeString(int xorVal, int dataLen, int salt) {
    // XOR with the salt and a fixed constant, masked to 16 bits, yields an index in 0 to 65535.
    // Only indices 0 to 3 exist in these arrays, so any other value throws
    // ArrayIndexOutOfBoundsException.
    int index = (xorVal ^ salt ^ 0xffffa43a) & 0xFFFF;
    if (decodedStrings[index] == null) {
      // An empty slot yields null without caching anything, so this check is repeated on every
      // call for that index.
      if (encodedStrings[index] == null) return null; // hidden table: left empty
      // Decoding works on a copy, so encodedStrings keeps the encoded form.
      char[] temp = encodedStrings[index].toCharArray();
      // Key base taken from a lookup table indexed by the first char
      int keyBase;
      // The key base comes from a 256-way table on the low byte of the still-encoded first char:
      // byte values 0 to 254 each have a case, and 255 falls to default. The parameter xorVal is
      // reused to hold the pick, since it has already served its purpose in computing the index.
      switch ((int)temp[0] & 0xFF) {
        case 0: {
          xorVal = 29;
          break;
        }
        case 1: {
          xorVal = 47;
          break;
        }
        case 2: {
          xorVal = 66;
          break;
        }
        case 3: {
          xorVal = 57;
          break;
        }
        case 4: {
          xorVal = 142;
          break;
        }
        case 5: {
          xorVal = 101;
          break;
        }
        case 6: {
          xorVal = 85;
          break;
        }
        case 7: {
          xorVal = 111;
          break;
        }
        case 8: {
          xorVal = 183;
          break;
        }
        case 9: {
          xorVal = 83;
          break;
        }
        case 10: {
          xorVal = 115;
          break;
        }
        case 11: {
          xorVal = 191;
          break;
        }
        case 12: {
          xorVal = 43;
          break;
        }
        case 13: {
          xorVal = 171;
          break;
        }
        case 14: {
          xorVal = 249;
          break;
        }
        case 15: {
          xorVal = 17;
          break;
        }
        case 16: {
          xorVal = 247;
          break;
        }
        case 17: {
          xorVal = 33;
          break;
        }
        case 18: {
          xorVal = 18;
          break;
        }
        case 19: {
          xorVal = 97;
          break;
        }
        case 20: {
          xorVal = 38;
          break;
        }
        case 21: {
          xorVal = 37;
          break;
        }
        case 22: {
          xorVal = 189;
          break;
        }
        case 23: {
          xorVal = 62;
          break;
        }
        case 24: {
          xorVal = 67;
          break;
        }
        case 25: {
          xorVal = 192;
          break;
        }
        case 26: {
          xorVal = 109;
          break;
        }
        case 27: {
          xorVal = 114;
          break;
        }
        case 28: {
          xorVal = 227;
          break;
        }
        case 29: {
          xorVal = 4;
          break;
        }
        case 30: {
          xorVal = 210;
          break;
        }
        case 31: {
          xorVal = 164;
          break;
        }
        case 32: {
          xorVal = 94;
          break;
        }
        case 33: {
          xorVal = 78;
          break;
        }
        case 34: {
          xorVal = 212;
          break;
        }
        case 35: {
          xorVal = 187;
          break;
        }
        case 36: {
          xorVal = 59;
          break;
        }
        case 37: {
          xorVal = 124;
          break;
        }
        case 38: {
          xorVal = 239;
          break;
        }
        case 39: {
          xorVal = 30;
          break;
        }
        case 40: {
          xorVal = 229;
          break;
        }
        case 41: {
          xorVal = 34;
          break;
        }
        case 42: {
          xorVal = 172;
          break;
        }
        case 43: {
          xorVal = 14;
          break;
        }
        case 44: {
          xorVal = 211;
          break;
        }
        case 45: {
          xorVal = 123;
          break;
        }
        case 46: {
          xorVal = 9;
          break;
        }
        case 47: {
          xorVal = 74;
          break;
        }
        case 48: {
          xorVal = 220;
          break;
        }
        case 49: {
          xorVal = 216;
          break;
        }
        case 50: {
          xorVal = 79;
          break;
        }
        case 51: {
          xorVal = 154;
          break;
        }
        case 52: {
          xorVal = 144;
          break;
        }
        case 53: {
          xorVal = 207;
          break;
        }
        case 54: {
          xorVal = 218;
          break;
        }
        case 55: {
          xorVal = 200;
          break;
        }
        case 56: {
          xorVal = 236;
          break;
        }
        case 57: {
          xorVal = 90;
          break;
        }
        case 58: {
          xorVal = 87;
          break;
        }
        case 59: {
          xorVal = 112;
          break;
        }
        case 60: {
          xorVal = 159;
          break;
        }
        case 61: {
          xorVal = 185;
          break;
        }
        case 62: {
          xorVal = 16;
          break;
        }
        case 63: {
          xorVal = 58;
          break;
        }
        case 64: {
          xorVal = 3;
          break;
        }
        case 65: {
          xorVal = 81;
          break;
        }
        case 66: {
          xorVal = 65;
          break;
        }
        case 67: {
          xorVal = 225;
          break;
        }
        case 68: {
          xorVal = 224;
          break;
        }
        case 69: {
          xorVal = 148;
          break;
        }
        case 70: {
          xorVal = 134;
          break;
        }
        case 71: {
          xorVal = 32;
          break;
        }
        case 72: {
          xorVal = 116;
          break;
        }
        case 73: {
          xorVal = 46;
          break;
        }
        case 74: {
          xorVal = 252;
          break;
        }
        case 75: {
          xorVal = 136;
          break;
        }
        case 76: {
          xorVal = 248;
          break;
        }
        case 77: {
          xorVal = 132;
          break;
        }
        case 78: {
          xorVal = 170;
          break;
        }
        case 79: {
          xorVal = 188;
          break;
        }
        case 80: {
          xorVal = 178;
          break;
        }
        case 81: {
          xorVal = 25;
          break;
        }
        case 82: {
          xorVal = 95;
          break;
        }
        case 83: {
          xorVal = 250;
          break;
        }
        case 84: {
          xorVal = 6;
          break;
        }
        case 85: {
          xorVal = 98;
          break;
        }
        case 86: {
          xorVal = 222;
          break;
        }
        case 87: {
          xorVal = 145;
          break;
        }
        case 88: {
          xorVal = 158;
          break;
        }
        case 89: {
          xorVal = 162;
          break;
        }
        case 90: {
          xorVal = 198;
          break;
        }
        case 91: {
          xorVal = 242;
          break;
        }
        case 92: {
          xorVal = 89;
          break;
        }
        case 93: {
          xorVal = 2;
          break;
        }
        case 94: {
          xorVal = 92;
          break;
        }
        case 95: {
          xorVal = 184;
          break;
        }
        case 96: {
          xorVal = 240;
          break;
        }
        case 97: {
          xorVal = 128;
          break;
        }
        case 98: {
          xorVal = 60;
          break;
        }
        case 99: {
          xorVal = 53;
          break;
        }
        case 100: {
          xorVal = 119;
          break;
        }
        case 101: {
          xorVal = 129;
          break;
        }
        case 102: {
          xorVal = 197;
          break;
        }
        case 103: {
          xorVal = 88;
          break;
        }
        case 104: {
          xorVal = 23;
          break;
        }
        case 105: {
          xorVal = 156;
          break;
        }
        case 106: {
          xorVal = 228;
          break;
        }
        case 107: {
          xorVal = 202;
          break;
        }
        case 108: {
          xorVal = 160;
          break;
        }
        case 109: {
          xorVal = 215;
          break;
        }
        case 110: {
          xorVal = 70;
          break;
        }
        case 111: {
          xorVal = 55;
          break;
        }
        case 112: {
          xorVal = 5;
          break;
        }
        case 113: {
          xorVal = 13;
          break;
        }
        case 114: {
          xorVal = 107;
          break;
        }
        case 115: {
          xorVal = 147;
          break;
        }
        case 116: {
          xorVal = 77;
          break;
        }
        case 117: {
          xorVal = 175;
          break;
        }
        case 118: {
          xorVal = 209;
          break;
        }
        case 119: {
          xorVal = 146;
          break;
        }
        case 120: {
          xorVal = 10;
          break;
        }
        case 121: {
          xorVal = 104;
          break;
        }
        case 122: {
          xorVal = 230;
          break;
        }
        case 123: {
          xorVal = 69;
          break;
        }
        case 124: {
          xorVal = 31;
          break;
        }
        case 125: {
          xorVal = 93;
          break;
        }
        case 126: {
          xorVal = 26;
          break;
        }
        case 127: {
          xorVal = 49;
          break;
        }
        case 128: {
          xorVal = 186;
          break;
        }
        case 129: {
          xorVal = 12;
          break;
        }
        case 130: {
          xorVal = 219;
          break;
        }
        case 131: {
          xorVal = 0;
          break;
        }
        case 132: {
          xorVal = 72;
          break;
        }
        case 133: {
          xorVal = 68;
          break;
        }
        case 134: {
          xorVal = 91;
          break;
        }
        case 135: {
          xorVal = 139;
          break;
        }
        case 136: {
          xorVal = 181;
          break;
        }
        case 137: {
          xorVal = 103;
          break;
        }
        case 138: {
          xorVal = 143;
          break;
        }
        case 139: {
          xorVal = 131;
          break;
        }
        case 140: {
          xorVal = 76;
          break;
        }
        case 141: {
          xorVal = 118;
          break;
        }
        case 142: {
          xorVal = 82;
          break;
        }
        case 143: {
          xorVal = 173;
          break;
        }
        case 144: {
          xorVal = 117;
          break;
        }
        case 145: {
          xorVal = 86;
          break;
        }
        case 146: {
          xorVal = 120;
          break;
        }
        case 147: {
          xorVal = 245;
          break;
        }
        case 148: {
          xorVal = 165;
          break;
        }
        case 149: {
          xorVal = 110;
          break;
        }
        case 150: {
          xorVal = 182;
          break;
        }
        case 151: {
          xorVal = 7;
          break;
        }
        case 152: {
          xorVal = 96;
          break;
        }
        case 153: {
          xorVal = 190;
          break;
        }
        case 154: {
          xorVal = 205;
          break;
        }
        case 155: {
          xorVal = 203;
          break;
        }
        case 156: {
          xorVal = 169;
          break;
        }
        case 157: {
          xorVal = 20;
          break;
        }
        case 158: {
          xorVal = 1;
          break;
        }
        case 159: {
          xorVal = 138;
          break;
        }
        case 160: {
          xorVal = 157;
          break;
        }
        case 161: {
          xorVal = 64;
          break;
        }
        case 162: {
          xorVal = 48;
          break;
        }
        case 163: {
          xorVal = 8;
          break;
        }
        case 164: {
          xorVal = 50;
          break;
        }
        case 165: {
          xorVal = 214;
          break;
        }
        case 166: {
          xorVal = 19;
          break;
        }
        case 167: {
          xorVal = 174;
          break;
        }
        case 168: {
          xorVal = 237;
          break;
        }
        case 169: {
          xorVal = 238;
          break;
        }
        case 170: {
          xorVal = 56;
          break;
        }
        case 171: {
          xorVal = 108;
          break;
        }
        case 172: {
          xorVal = 153;
          break;
        }
        case 173: {
          xorVal = 234;
          break;
        }
        case 174: {
          xorVal = 84;
          break;
        }
        case 175: {
          xorVal = 36;
          break;
        }
        case 176: {
          xorVal = 166;
          break;
        }
        case 177: {
          xorVal = 244;
          break;
        }
        case 178: {
          xorVal = 150;
          break;
        }
        case 179: {
          xorVal = 193;
          break;
        }
        case 180: {
          xorVal = 24;
          break;
        }
        case 181: {
          xorVal = 233;
          break;
        }
        case 182: {
          xorVal = 243;
          break;
        }
        case 183: {
          xorVal = 63;
          break;
        }
        case 184: {
          xorVal = 255;
          break;
        }
        case 185: {
          xorVal = 140;
          break;
        }
        case 186: {
          xorVal = 127;
          break;
        }
        case 187: {
          xorVal = 61;
          break;
        }
        case 188: {
          xorVal = 251;
          break;
        }
        case 189: {
          xorVal = 39;
          break;
        }
        case 190: {
          xorVal = 163;
          break;
        }
        case 191: {
          xorVal = 99;
          break;
        }
        case 192: {
          xorVal = 135;
          break;
        }
        case 193: {
          xorVal = 196;
          break;
        }
        case 194: {
          xorVal = 213;
          break;
        }
        case 195: {
          xorVal = 208;
          break;
        }
        case 196: {
          xorVal = 221;
          break;
        }
        case 197: {
          xorVal = 155;
          break;
        }
        case 198: {
          xorVal = 149;
          break;
        }
        case 199: {
          xorVal = 151;
          break;
        }
        case 200: {
          xorVal = 122;
          break;
        }
        case 201: {
          xorVal = 125;
          break;
        }
        case 202: {
          xorVal = 11;
          break;
        }
        case 203: {
          xorVal = 168;
          break;
        }
        case 204: {
          xorVal = 206;
          break;
        }
        case 205: {
          xorVal = 21;
          break;
        }
        case 206: {
          xorVal = 195;
          break;
        }
        case 207: {
          xorVal = 246;
          break;
        }
        case 208: {
          xorVal = 194;
          break;
        }
        case 209: {
          xorVal = 121;
          break;
        }
        case 210: {
          xorVal = 40;
          break;
        }
        case 211: {
          xorVal = 27;
          break;
        }
        case 212: {
          xorVal = 176;
          break;
        }
        case 213: {
          xorVal = 223;
          break;
        }
        case 214: {
          xorVal = 80;
          break;
        }
        case 215: {
          xorVal = 231;
          break;
        }
        case 216: {
          xorVal = 201;
          break;
        }
        case 217: {
          xorVal = 177;
          break;
        }
        case 218: {
          xorVal = 204;
          break;
        }
        case 219: {
          xorVal = 152;
          break;
        }
        case 220: {
          xorVal = 54;
          break;
        }
        case 221: {
          xorVal = 133;
          break;
        }
        case 222: {
          xorVal = 35;
          break;
        }
        case 223: {
          xorVal = 199;
          break;
        }
        case 224: {
          xorVal = 232;
          break;
        }
        case 225: {
          xorVal = 167;
          break;
        }
        case 226: {
          xorVal = 113;
          break;
        }
        case 227: {
          xorVal = 52;
          break;
        }
        case 228: {
          xorVal = 42;
          break;
        }
        case 229: {
          xorVal = 51;
          break;
        }
        case 230: {
          xorVal = 15;
          break;
        }
        case 231: {
          xorVal = 235;
          break;
        }
        case 232: {
          xorVal = 217;
          break;
        }
        case 233: {
          xorVal = 106;
          break;
        }
        case 234: {
          xorVal = 241;
          break;
        }
        case 235: {
          xorVal = 253;
          break;
        }
        case 236: {
          xorVal = 161;
          break;
        }
        case 237: {
          xorVal = 28;
          break;
        }
        case 238: {
          xorVal = 180;
          break;
        }
        case 239: {
          xorVal = 71;
          break;
        }
        case 240: {
          xorVal = 73;
          break;
        }
        case 241: {
          xorVal = 226;
          break;
        }
        case 242: {
          xorVal = 44;
          break;
        }
        case 243: {
          xorVal = 137;
          break;
        }
        case 244: {
          xorVal = 22;
          break;
        }
        case 245: {
          xorVal = 126;
          break;
        }
        case 246: {
          xorVal = 141;
          break;
        }
        case 247: {
          xorVal = 102;
          break;
        }
        case 248: {
          xorVal = 105;
          break;
        }
        case 249: {
          xorVal = 45;
          break;
        }
        case 250: {
          xorVal = 179;
          break;
        }
        case 251: {
          xorVal = 100;
          break;
        }
        case 252: {
          xorVal = 130;
          break;
        }
        case 253: {
          xorVal = 254;
          break;
        }
        case 254: {
          xorVal = 41;
          break;
        }
        default: {
          xorVal = 75;
          break;
        }
      }
      keyBase = xorVal;
      // Takes the low byte of salt XOR dataLen, subtracts the key base and wraps the result into 0
      // to 255. For example, a low byte of 10 with base 29 gives -19, which becomes 237.
      int lowKey = (int)((salt ^ dataLen) & 0xFF) - keyBase;
      if (lowKey < 0) lowKey += 256;
      // Computed the same way as lowKey, but from bits 8 to 15 of salt XOR dataLen.
      int highKey = (int)(((salt ^ dataLen) & 0xFFFF) >>> 8) - keyBase;
      if (highKey < 0) highKey += 256;
      // XOR with rotation
      int keyIndex = 0;
      // Even-indexed chars use lowKey and odd-indexed chars use highKey, so the two keys advance
      // independently of each other.
      while (keyIndex < temp.length) {
        if (keyIndex % 2 == 0) {
          temp[keyIndex] = (char)((int)temp[keyIndex] ^ lowKey);
          // The key is rotated right by three bits within a byte, then XORed with the char just
          // decoded, so each key depends on every earlier decoded char of its parity. For example,
          // lowKey 0x81 rotates to 0x30, and a decoded 0x41 then makes it 0x71. Because keys stay
          // within 0 to 255, only the low byte of each char is altered.
          lowKey = ((lowKey >>> 3) | (lowKey << 5)) ^ (int)temp[keyIndex];
          lowKey &= 0xFF;
        } else {
          temp[keyIndex] = (char)((int)temp[keyIndex] ^ highKey);
          highKey = ((highKey >>> 3) | (highKey << 5)) ^ (int)temp[keyIndex];
          highKey &= 0xFF;
        }
        keyIndex++;
      }
      // The interned result is cached, so the next call for this index skips decoding.
      decodedStrings[index] = new String(temp).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The unchecked cast to T is erased at run time, so t is thrown as is, checked or not, without
   * wrapping. T is inferred as RuntimeException at the call sites, so callers declare nothing, and
   * the RuntimeException return type only lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
