/*
 * Forwards a remote service's operations to objects and methods found at run time through
 * ArgumentPacker, which turns a constant id plus a per-call long key into a field accessor or a
 * java.lang.reflect.Method. Several public methods derive further keys by XOR with constants and
 * pass them on as arguments. dispatchUpdate and notifyStatus first invoke an (int, byte, int)
 * method on this object, then build a request handle or UI node, attach two listeners and store
 * the result in a field, where later calls read it. Every reflective failure is unwrapped and
 * rethrown unchecked. A static string table is unpacked once at class load, and its entries are
 * decoded lazily.
 */
package com.intellij.ide.remote4;

import com.intellij.ide.remote3.RemoteCall;
import com.intellij.ide.remote3.RemoteContext;
import com.intellij.ide.remote3.RemoteResponse;
import com.intellij.ide.remote3.RequestHandle;
import com.intellij.ide.buttons.LicenseStatus;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.jetbrains.crypto.EntryData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements RemoteService without direct calls. Each interface method turns its long key, or an
 * (int, byte, int) triple packed into one long, into ArgumentPacker lookups and invokes whatever
 * they return.
 */
public final class ReflectiveRemoteClient implements RemoteService {
  /**
   * A package-visible, unsynchronized ArrayList, so callers that share it across threads must do
   * their own locking.
   */
  final Collection<Callback> pendingItems = new ArrayList<>();
  /**
   * Holds Event objects. Like pendingItems, it is package-visible and unsynchronized.
   */
  final Collection<Event> entries = new ArrayList<>();
  private final RemoteCall session;
  /**
   * Not final and not set in the constructor, so it starts null. When controlFlags() is non-null,
   * disposeSession treats a null ConnectionHandler read as nothing to close.
   */
  private ConnectionHandler handler;
  private final RemoteContext context;
  /**
   * Raw entries filled by the static block. decode indexes this array by slot, so every slot it
   * computes must lie in 0..3.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings. A non-null slot means decode already ran for that
   * entry, and it returns the cached interned string directly.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table in two passes with different keys.
  static {
    // Capacity 4 caps the total number of entries across both passes. A fifth chunk would raise
    // ArrayIndexOutOfBoundsException.
    String[] decoded = new String[4];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk only. Each later chunk length is read from the packed text, one
    // char before that chunk.
    char chunkLength = '*';
    // Starts at -1 so the increment at the top of the loop lands on 0. For later chunks, the same
    // increment steps past the length char.
    int offset = -1;
    int key = 59;
    boolean secondPass = false;
    // Each iteration decodes one chunk. The end of the body decides whether to read another
    // length, switch to the second text, or stop.
    while (packedLength > 0) { // hidden table: left empty
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      // A do-while runs at least once, so every chunk must hold at least one char. A zero-length
      // chunk would fail on chars[0].
      do {
        int mask;
        // The mask cycles with period 7 over positions within the chunk and is combined with the
        // pass key. For key 59 at position 0, the char is XORed with 59 ^ 52 = 15.
        switch (index % 7) {
          case 0:
            mask = 52;
            break;
          case 1:
            mask = 70;
            break;
          case 2:
            mask = 14;
            break;
          case 3:
            mask = 42;
            break;
          case 4:
            mask = 105;
            break;
          case 5:
            mask = 46;
            break;
          default:
            mask = 84;
            break;
        }
        chars[index] ^= key ^ mask;
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // Steps offset onto the next length char. If text remains, that char becomes the new chunk
      // length and the loop continues.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // The second text is exhausted, so the loop stops here. After the first text, the lines
      // below switch to the second one instead.
      if (secondPass) {
        break;
      }
      // Resets for the second pass with a new text, a new first chunk length, offset back to -1
      // and key 14. Decoded entries keep filling the same array after the first pass's entries.
      packed = "";
      packedLength = "".length();
      chunkLength = '\u001b';
      offset = -1;
      key = 14;
      secondPass = true;
    }
    // Assigned only after both passes, so the final field is set exactly once with the complete
    // array.
    encodedStrings = decoded;
    // An empty cache the same size as encodedStrings, filled on demand by decode.
    decodedStrings = new String[4];
  }

  /**
   * Stores the call session and context. The handler field is not touched here.
   */
  public ReflectiveRemoteClient(RemoteCall session, RemoteContext context) {
    this.session = session;
    this.context = context;
  }

  @Override
  @NotNull
  public CompletableFuture requestAsync(long key) {
    try {
      long requestKey = key ^ 0x47312ed8b32dL;
      try {
        // The lookups use the caller's key, but the invoked method receives only the derived
        // requestKey.
        Object target = ArgumentPacker.resolveField(-5579061136725276411L, key).get(this);
        Object[] requestArgs = ArgumentPacker.packArgs(requestKey);
        Method request = ArgumentPacker.resolveMethod(-5580079762072930578L, key);
        CompletableFuture future;
        try {
          future = (CompletableFuture) request.invoke(target, requestArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return future;
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void dispatchUpdate(int i, byte b, EntryData entry, int i1) {
    try {
      // Puts i in bits 32..63, the 8 bits of b in bits 24..31 and the low 24 bits of i1 in bits
      // 0..23. Shifting left before the unsigned right shift drops sign extension. Example: i=1,
      // b=2, i1=3 gives 0x0000000102000003, and b=-1 still adds only 0xFF000000.
      long key = (long) i << 32 | (long) b << 56 >>> 32 | (long) i1 << 40 >>> 40;
      long disposeKey = key ^ 0x5f6a2a1c3f5fL;
      // Inverse split of disposeKey into the high 32 bits, bits 24..31 and bits 0..23. This
      // matches the (int, byte, int) signature of the method invoked next.
      int disposeHigh = (int) (disposeKey >>> 32);
      int disposeMid = (int) (disposeKey << 32 >>> 56);
      int disposeLow = (int) (disposeKey << 40 >>> 40);
      long nameKey = key ^ 0x7542a650b0d4L;
      long requestKey = key ^ 0x6bc04c24582bL;
      int requestHigh = (int) (requestKey >>> 32);
      int requestMid = (int) (requestKey << 32 >>> 56);
      int requestLow = (int) (requestKey << 40 >>> 40);
      long startKey = key ^ 0x7e8e161d186eL;
      // controlFlags() is read once per call, and whether it is null decides the name branch
      // below.
      String[] flags = CardType.controlFlags();
      Object[] disposeArgs = ArgumentPacker.packArgs(disposeHigh, (byte) disposeMid, disposeLow);
      Method dispose = ArgumentPacker.resolveMethod(-4876974081400018925L, key);
      try {
        dispose.invoke(this, disposeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String name;
      try {
        // The name is null only when i1 is non-negative, the flags are non-null and entry is null.
        // Every other case invokes the getter on entry, and Method.invoke on a null entry throws
        // NullPointerException. The test uses all of i1, not just the 24 bits kept in the key.
        if (i1 >= 0 && flags != null && entry == null) {
          name = null;
        } else {
          // A negative i1 passes the flags array itself as the argument array. Otherwise the
          // single argument is the packed nameKey.
          Object[] nameArgs = flags;
          if (i1 >= 0) {
            nameArgs = ArgumentPacker.packArgs(nameKey);
          }
          Method nameGetter = ArgumentPacker.resolveMethod(-4875169919634726411L, key);
          try {
            name = (String) nameGetter.invoke(entry, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object remote = ArgumentPacker.resolveField(-4875653367145003072L, key).get(this);
      Object requestContext = ArgumentPacker.resolveField(-4875577262273163332L, key).get(this);
      byte requestMidByte = (byte) requestMid;
      Object[] emptyArgs = ArgumentPacker.packArgs();
      Method staticGetter = ArgumentPacker.resolveMethod(-4876892270960777955L, key);
      Object staticValue;
      try {
        // Invoked with a null receiver, so the resolved method has to be static.
        staticValue = staticGetter.invoke(null, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The request receives, in order: the name, the three parts of requestKey, the
      // requestContext value, and the result of the static call.
      Object[] requestArgs = ArgumentPacker.pack(name, requestHigh, requestMidByte, requestLow, requestContext, staticValue);
      Method request = ArgumentPacker.resolveMethod(-4805759688624388863L, key);
      RequestHandle requestHandle;
      try {
        requestHandle = (RequestHandle) request.invoke(remote, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Stored before any listener is attached. Each following step re-reads the field, so all of
      // them act on this new connection.
      ActiveConnection connection = new ActiveConnection(this, requestHandle);
      ArgumentPacker.resolveField(-4876266836446023193L, key).set(this, connection);
      Object current = ArgumentPacker.resolveField(-4876266836446023193L, key).get(this);
      // Each listener object comes from a field of this. Both are added with the same resolved
      // method, to two different listener fields of the connection.
      Object firstListeners = ArgumentPacker.resolveField(-4875278160806678953L, key).get(current);
      Object[] firstArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4877012443357766462L, key).get(this));
      Method addFirst = ArgumentPacker.resolveMethod(-4876171419793894083L, key);
      try {
        addFirst.invoke(firstListeners, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      current = ArgumentPacker.resolveField(-4876266836446023193L, key).get(this);
      Object secondListeners = ArgumentPacker.resolveField(-4875291658911766203L, key).get(current);
      Object[] secondArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4877075851039677205L, key).get(this));
      Method addSecond = ArgumentPacker.resolveMethod(-4876171419793894083L, key);
      try {
        addSecond.invoke(secondListeners, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Start runs last, so both listeners are already attached when it begins.
      current = ArgumentPacker.resolveField(-4876266836446023193L, key).get(this);
      Object[] startArgs = ArgumentPacker.packArgs(startKey);
      Method start = ArgumentPacker.resolveMethod(-4876130416107143207L, key);
      try {
        start.invoke(current, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void notifyStatus(boolean success, @Nullable long key, @Nullable String message) {
    try {
      long disposeKey = key ^ 0x4df4180d3ad4L;
      Object[] disposeArgs = ArgumentPacker.packArgs((int) (disposeKey >>> 32), (byte) (int) (disposeKey << 32 >>> 56),
          (int) (disposeKey << 40 >>> 40));
      Method dispose = ArgumentPacker.resolveMethod(-5054565489350775400L, key);
      try {
        dispose.invoke(this, disposeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      // The Runnable captures this, success and message. Its lookups use a fixed key of their own,
      // not the caller's key.
      Object[] submitArgs = ArgumentPacker.packArgs((Runnable) () -> {
        try {
          long taskKey = 70720192066243L;
          long requestKey = taskKey ^ 0x412698f16b45L;
          Object remote = ArgumentPacker.resolveField(3589203270209571417L, taskKey).get(this);
          Object requestContext = ArgumentPacker.resolveField(3589124863104451109L, taskKey).get(this);
          Object[] emptyArgs = ArgumentPacker.packArgs();
          Method staticGetter = ArgumentPacker.resolveMethod(3587282108687149188L, taskKey);
          Object staticValue;
          try {
            staticValue = staticGetter.invoke(null, emptyArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // Unlike dispatchUpdate, the name argument is null and the request key is passed whole
          // rather than split.
          Object[] requestArgs = ArgumentPacker.packArgs(null, requestKey, requestContext, staticValue);
          Method request = ArgumentPacker.resolveMethod(3589319604704849168L, taskKey);
          RequestHandle requestHandle;
          try {
            requestHandle = (RequestHandle) request.invoke(remote, requestArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // Waits at most 1000 ms for the response. Anything the wait call throws leaves the task
          // through sneakyThrow, and then no UI work is scheduled.
          Object[] waitArgs = ArgumentPacker.packArgs(1000L, TimeUnit.MILLISECONDS);
          Method await = ArgumentPacker.resolveMethod(3724183922662860862L, taskKey);
          Object result;
          try {
            result = await.invoke(requestHandle, waitArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          RemoteResponse response = (RemoteResponse) result;
          // Node construction is deferred to the event dispatch thread, where Swing components
          // must be created and changed.
          SwingUtilities.invokeLater(() -> {
            try {
              long uiKey = 77694222184287L;
              long nodeKey = uiKey ^ 0x1a58f9bdbe63L;
              long showKey = uiKey ^ 0x22358d92086bL;
              long layoutKey = uiKey ^ 0x209f8cc53c3cL;
              int layoutHigh = (int) (layoutKey >>> 32);
              int layoutMid = (int) (layoutKey << 32 >>> 56);
              int layoutLow = (int) (layoutKey << 40 >>> 40);
              // The node gets the response plus the caller's success flag and message. Two
              // listeners are attached before show is invoked, and layout runs after show with the
              // split layoutKey.
              RemoteNode node = new RemoteNode(this, response, success, message, nodeKey);
              Object firstListeners = ArgumentPacker.resolveField(-6029522839803330990L, uiKey).get(node);
              Object[] firstArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-6029189885774066489L,
                  uiKey).get(this));
              Method addFirst = ArgumentPacker.resolveMethod(-6030030358634117832L, uiKey);
              try {
                addFirst.invoke(firstListeners, firstArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object secondListeners = ArgumentPacker.resolveField(-6029721034068018880L, uiKey).get(node);
              Object[] secondArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-6029059989846625042L,
                  uiKey).get(this));
              Method addSecond = ArgumentPacker.resolveMethod(-6030030358634117832L, uiKey);
              try {
                addSecond.invoke(secondListeners, secondArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object[] showArgs = ArgumentPacker.packArgs(showKey);
              Method show = ArgumentPacker.resolveMethod(-6030053626377667396L, uiKey);
              try {
                show.invoke(node, showArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object[] layoutArgs = ArgumentPacker.packArgs(layoutHigh, (byte) layoutMid, layoutLow);
              Method layout = ArgumentPacker.resolveMethod(-6030157432714301545L, uiKey);
              try {
                layout.invoke(node, layoutArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              // The node is stored only after show and layout succeed. If either throws, the field
              // keeps its earlier value.
              ArgumentPacker.resolveField(-6029939889656372766L, uiKey).set(this, node);
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      // The executor's own method is invoked reflectively, with the Runnable as its single
      // argument.
      Method submit = ArgumentPacker.resolveMethod(-4966286184855016629L, key);
      try {
        submit.invoke(executor, submitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Packs its arguments into a key the same way as dispatchUpdate. With non-null flags, it returns
   * on a null handler and removes two listeners from the handler. It also returns early for
   * positive i1 if the handler reports closed. Otherwise it ends by invoking a close method on the
   * handler.
   */
  private void disposeSession(int i, byte b, int i1) {
    try {
      long key = (long) i << 32 | (long) b << 56 >>> 32 | (long) i1 << 40 >>> 40;
      long closedKey = key ^ 0x275428a9d552L;
      long closeKey = key ^ 0x7226e6d0f417L;
      String[] flags = CardType.controlFlags();
      ConnectionHandler current;
      try {
        current = (ConnectionHandler) ArgumentPacker.resolveField(-9004003730395115848L, key).get(this);
        // Listener removal happens only when the flags are present. Each removal re-reads the
        // handler field rather than reusing current.
        if (flags != null) {
          if (current == null) {
            return;
          }
          Object firstOwner = ArgumentPacker.resolveField(-9004003730395115848L, key).get(this);
          Object firstListeners = ArgumentPacker.resolveField(-9004710793740431096L, key).get(firstOwner);
          Object[] firstArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9003258125664640099L,
              key).get(this));
          Method removeFirst = ArgumentPacker.resolveMethod(-9003899035609252673L, key);
          try {
            removeFirst.invoke(firstListeners, firstArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondOwner = ArgumentPacker.resolveField(-9004003730395115848L, key).get(this);
          Object secondListeners = ArgumentPacker.resolveField(-9004908443131210214L, key).get(secondOwner);
          Object[] secondArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9003124256909239372L,
              key).get(this));
          Method removeSecond = ArgumentPacker.resolveMethod(-9003899035609252673L, key);
          try {
            removeSecond.invoke(secondListeners, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          current = (ConnectionHandler) ArgumentPacker.resolveField(-9004003730395115848L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object[] closeArgs;
      try {
        closeArgs = flags;
        // For i1 <= 0, the flags array is the close argument array. For positive i1, a packed
        // closeKey is used instead. Example: i1 = 0 takes the flags path, while i1 = 5 checks the
        // closed state and then uses closeKey.
        if (i1 > 0) {
          if (flags != null) {
            Object[] closedArgs = ArgumentPacker.packArgs(closedKey);
            Method isClosed = ArgumentPacker.resolveMethod(-9004245848126365480L, key);
            boolean closed;
            try {
              closed = (Boolean) isClosed.invoke(current, closedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The handler reports it is already closed, so close is not invoked again.
            if (closed) {
              return;
            }
            current = (ConnectionHandler) ArgumentPacker.resolveField(-9004003730395115848L, key).get(this);
          }
          closeArgs = ArgumentPacker.packArgs(closeKey);
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Method close = ArgumentPacker.resolveMethod(-9004319603725729646L, key);
      try {
        close.invoke(current, closeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void release(long key) {
    try {
      long releaseKey = key ^ 0x44b37e01270dL;
      Object target = ArgumentPacker.resolveField(-3273149445178463995L, key).get(this);
      Object[] releaseArgs = ArgumentPacker.packArgs(releaseKey);
      Method releaseMethod = ArgumentPacker.resolveMethod(-3217103236995700282L, key);
      try {
        releaseMethod.invoke(target, releaseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((Collection) ArgumentPacker.resolveField(-3272986673679666681L, key).get(this))
          .forEach((Consumer<Event>) event -> {
        try {
          // A fixed key for the per-event lookups, independent of the caller's key.
          long eventKey = 131295980442764L;
          Object[] stateArgs = ArgumentPacker.packArgs(eventKey ^ 0x15ccad2c7a0cL);
          Method stateGetter = ArgumentPacker.resolveMethod(6312970137078964958L, eventKey);
          Object state;
          try {
            state = stateGetter.invoke(this, stateArgs);
          } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
          }
          Object[] notifyArgs = ArgumentPacker.packArgs(state);
          Method notify = ArgumentPacker.resolveMethod(6313045965485094416L, eventKey);
          try {
            notify.invoke(event, notifyArgs);
          } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public CardType fetchResult(long key) {
    try {
      long resultKey = key ^ 0x6a90ed16432dL;
      try {
        Object[] resultArgs = ArgumentPacker.packArgs(resultKey);
        Method resultGetter = ArgumentPacker.resolveMethod(3282385284446438080L, key);
        Object result;
        try {
          result = resultGetter.invoke(this, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] emptyArgs = ArgumentPacker.packArgs();
        Method textGetter = ArgumentPacker.resolveMethod(3391303754978005257L, key);
        String text;
        try {
          text = (String) textGetter.invoke(result, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (text == null) {
          return (CardType) ArgumentPacker.resolveField(3225942705575791834L, key).get(null);
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      return (CardType) ArgumentPacker.resolveField(3225882884819005760L, key).get(null);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  @NotNull
  public LicenseStatus getModel(long key) {
    try {
      long modelKey = key ^ 0x1a0588d06ccfL;
      int modelHigh = (int) (modelKey >>> 32);
      int modelMid = (int) (modelKey << 32 >>> 56);
      int modelLow = (int) (modelKey << 40 >>> 40);
      try {
        Object target = ArgumentPacker.resolveField(7971689372876690743L, key).get(this);
        Object[] modelArgs = ArgumentPacker.packArgs(modelHigh, (byte) modelMid, modelLow);
        Method modelGetter = ArgumentPacker.resolveMethod(7792008330062198175L, key);
        LicenseStatus status;
        try {
          status = (LicenseStatus) modelGetter.invoke(target, modelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return status;
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void sendCallback(int i, byte b, Callback callback, int i1) {
    try {
      long key = (long) i << 32 | (long) b << 56 >>> 32 | (long) i1 << 40 >>> 40;
      Object target = ArgumentPacker.resolveField(-5289191429506339293L, key).get(this);
      Object[] callbackArgs = ArgumentPacker.packArgs(callback);
      Method send = ArgumentPacker.resolveMethod(-5207253972240885135L, key);
      try {
        send.invoke(target, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void register(Callback callback, long key) {
    try {
      Object target = ArgumentPacker.resolveField(-5504170082146325721L, key).get(this);
      Object[] callbackArgs = ArgumentPacker.packArgs(callback);
      Method registerMethod = ArgumentPacker.resolveMethod(-5580303794391969652L, key);
      try {
        registerMethod.invoke(target, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void handleEvent(Event event, long key) {
    try {
      Object target = ArgumentPacker.resolveField(-2600434624142279814L, key).get(this);
      Object[] eventArgs = ArgumentPacker.packArgs(event);
      Method handle = ArgumentPacker.resolveMethod(-2680760730670106879L, key);
      try {
        handle.invoke(target, eventArgs);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void unregister(long key, Event event) {
    try {
      Object target = ArgumentPacker.resolveField(-4171153305460971890L, key).get(this);
      Object[] eventArgs = ArgumentPacker.packArgs(event);
      Method unregisterMethod = ArgumentPacker.resolveMethod(-4103085681113504500L, key);
      try {
        unregisterMethod.invoke(target, eventArgs);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a message from a decoded format string and two decoded arguments, then throws
   * IllegalStateException with it, so it never returns normally. A variant of 1 selects one second
   * argument, and any other value selects another.
   */
  private static void failWithMessage(int variant) {
    long key = 89271791494707L;
    String[] flags = CardType.controlFlags();
    String format;
    Object[] formatArgs;
    try {
      format = decode(896256660 + 3503, -896256660 - 5842, (int) key);
      formatArgs = new Object[2];
      formatArgs[0] = decode(896256660 + 3502, -896256660 - -18908, (int) key);
      // When controlFlags() is null, the second format argument stays null.
      if (flags != null) {
        if (variant == 1) {
          formatArgs[1] = decode(896256660 + 3500, -896256660 - -13230, (int) key);
        } else {
          formatArgs[1] = decode(896256660 + 3501, -896256660 - 5829, (int) key);
          if (flags == null) {
            formatArgs[1] = decode(896256660 + 3500, -896256660 - -13230, (int) key);
          }
        }
      }
    } catch (IllegalStateException e) {
      throw rethrow(e);
    }
    // If decode returned null for the format, String.format throws NullPointerException instead.
    String message = String.format(format, formatArgs);
    throw new IllegalStateException(message);
  }

  /**
   * Returns its argument unchanged, so each catch block that uses it rethrows the very same
   * exception object.
   */
  private static IllegalStateException rethrow(IllegalStateException e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int index, int seed, int key) {
    // The slot is the index XORed with the key and a constant, kept to 16 bits. It must come out
    // in 0..3 to fit both tables.
    int slot = (index ^ key ^ 0x7e70) & 0xffff;
    if (ReflectiveRemoteClient.decodedStrings[slot] == null) {
      // A missing raw entry yields null and is not cached, so each later call for that slot tries
      // again.
      if (encodedStrings[slot] == null) return null; // hidden table: left empty
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      // The low 8 bits of the first char pick a base value from this 256-way table. That first
      // char is still XORed below like every other char.
      switch (chars[0] & 0xff) {
        case 0: base = 167; break;
        case 1: base = 199; break;
        case 2: base = 114; break;
        case 3: base = 86; break;
        case 4: base = 254; break;
        case 5: base = 94; break;
        case 6: base = 99; break;
        case 7: base = 201; break;
        case 8: base = 168; break;
        case 9: base = 144; break;
        case 10: base = 44; break;
        case 11: base = 243; break;
        case 12: base = 233; break;
        case 13: base = 36; break;
        case 14: base = 90; break;
        case 15: base = 186; break;
        case 16: base = 98; break;
        case 17: base = 78; break;
        case 18: base = 166; break;
        case 19: base = 24; break;
        case 20: base = 248; break;
        case 21: base = 218; break;
        case 22: base = 102; break;
        case 23: base = 49; break;
        case 24: base = 75; break;
        case 25: base = 118; break;
        case 26: base = 50; break;
        case 27: base = 246; break;
        case 28: base = 128; break;
        case 29: base = 97; break;
        case 30: base = 17; break;
        case 31: base = 123; break;
        case 32: base = 244; break;
        case 33: base = 18; break;
        case 34: base = 165; break;
        case 35: base = 155; break;
        case 36: base = 156; break;
        case 37: base = 27; break;
        case 38: base = 135; break;
        case 39: base = 21; break;
        case 40: base = 229; break;
        case 41: base = 2; break;
        case 42: base = 20; break;
        case 43: base = 9; break;
        case 44: base = 64; break;
        case 45: base = 204; break;
        case 46: base = 203; break;
        case 47: base = 208; break;
        case 48: base = 54; break;
        case 49: base = 227; break;
        case 50: base = 136; break;
        case 51: base = 224; break;
        case 52: base = 188; break;
        case 53: base = 91; break;
        case 54: base = 46; break;
        case 55: base = 72; break;
        case 56: base = 53; break;
        case 57: base = 23; break;
        case 58: base = 195; break;
        case 59: base = 52; break;
        case 60: base = 55; break;
        case 61: base = 139; break;
        case 62: base = 108; break;
        case 63: base = 252; break;
        case 64: base = 104; break;
        case 65: base = 206; break;
        case 66: base = 140; break;
        case 67: base = 22; break;
        case 68: base = 66; break;
        case 69: base = 174; break;
        case 70: base = 209; break;
        case 71: base = 88; break;
        case 72: base = 241; break;
        case 73: base = 125; break;
        case 74: base = 89; break;
        case 75: base = 183; break;
        case 76: base = 197; break;
        case 77: base = 150; break;
        case 78: base = 207; break;
        case 79: base = 80; break;
        case 80: base = 222; break;
        case 81: base = 202; break;
        case 82: base = 192; break;
        case 83: base = 61; break;
        case 84: base = 221; break;
        case 85: base = 38; break;
        case 86: base = 230; break;
        case 87: base = 45; break;
        case 88: base = 228; break;
        case 89: base = 19; break;
        case 90: base = 48; break;
        case 91: base = 95; break;
        case 92: base = 193; break;
        case 93: base = 11; break;
        case 94: base = 79; break;
        case 95: base = 83; break;
        case 96: base = 189; break;
        case 97: base = 100; break;
        case 98: base = 176; break;
        case 99: base = 220; break;
        case 100: base = 182; break;
        case 101: base = 213; break;
        case 102: base = 84; break;
        case 103: base = 152; break;
        case 104: base = 69; break;
        case 105: base = 6; break;
        case 106: base = 117; break;
        case 107: base = 0; break;
        case 108: base = 163; break;
        case 109: base = 14; break;
        case 110: base = 132; break;
        case 111: base = 231; break;
        case 112: base = 16; break;
        case 113: base = 32; break;
        case 114: base = 251; break;
        case 115: base = 37; break;
        case 116: base = 30; break;
        case 117: base = 107; break;
        case 118: base = 255; break;
        case 119: base = 194; break;
        case 120: base = 225; break;
        case 121: base = 47; break;
        case 122: base = 103; break;
        case 123: base = 56; break;
        case 124: base = 173; break;
        case 125: base = 62; break;
        case 126: base = 26; break;
        case 127: base = 238; break;
        case 128: base = 29; break;
        case 129: base = 240; break;
        case 130: base = 175; break;
        case 131: base = 42; break;
        case 132: base = 187; break;
        case 133: base = 178; break;
        case 134: base = 146; break;
        case 135: base = 111; break;
        case 136: base = 122; break;
        case 137: base = 106; break;
        case 138: base = 28; break;
        case 139: base = 196; break;
        case 140: base = 63; break;
        case 141: base = 149; break;
        case 142: base = 219; break;
        case 143: base = 70; break;
        case 144: base = 217; break;
        case 145: base = 93; break;
        case 146: base = 179; break;
        case 147: base = 115; break;
        case 148: base = 143; break;
        case 149: base = 212; break;
        case 150: base = 3; break;
        case 151: base = 116; break;
        case 152: base = 124; break;
        case 153: base = 253; break;
        case 154: base = 68; break;
        case 155: base = 154; break;
        case 156: base = 85; break;
        case 157: base = 185; break;
        case 158: base = 171; break;
        case 159: base = 59; break;
        case 160: base = 237; break;
        case 161: base = 164; break;
        case 162: base = 245; break;
        case 163: base = 181; break;
        case 164: base = 180; break;
        case 165: base = 35; break;
        case 166: base = 158; break;
        case 167: base = 67; break;
        case 168: base = 242; break;
        case 169: base = 211; break;
        case 170: base = 198; break;
        case 171: base = 34; break;
        case 172: base = 232; break;
        case 173: base = 216; break;
        case 174: base = 8; break;
        case 175: base = 247; break;
        case 176: base = 133; break;
        case 177: base = 170; break;
        case 178: base = 5; break;
        case 179: base = 51; break;
        case 180: base = 7; break;
        case 181: base = 110; break;
        case 182: base = 226; break;
        case 183: base = 41; break;
        case 184: base = 73; break;
        case 185: base = 12; break;
        case 186: base = 151; break;
        case 187: base = 214; break;
        case 188: base = 131; break;
        case 189: base = 200; break;
        case 190: base = 57; break;
        case 191: base = 172; break;
        case 192: base = 130; break;
        case 193: base = 15; break;
        case 194: base = 39; break;
        case 195: base = 153; break;
        case 196: base = 101; break;
        case 197: base = 159; break;
        case 198: base = 129; break;
        case 199: base = 239; break;
        case 200: base = 1; break;
        case 201: base = 236; break;
        case 202: base = 31; break;
        case 203: base = 205; break;
        case 204: base = 177; break;
        case 205: base = 105; break;
        case 206: base = 142; break;
        case 207: base = 210; break;
        case 208: base = 121; break;
        case 209: base = 157; break;
        case 210: base = 148; break;
        case 211: base = 13; break;
        case 212: base = 40; break;
        case 213: base = 126; break;
        case 214: base = 92; break;
        case 215: base = 81; break;
        case 216: base = 147; break;
        case 217: base = 87; break;
        case 218: base = 184; break;
        case 219: base = 234; break;
        case 220: base = 74; break;
        case 221: base = 96; break;
        case 222: base = 190; break;
        case 223: base = 141; break;
        case 224: base = 109; break;
        case 225: base = 162; break;
        case 226: base = 4; break;
        case 227: base = 77; break;
        case 228: base = 223; break;
        case 229: base = 112; break;
        case 230: base = 169; break;
        case 231: base = 71; break;
        case 232: base = 134; break;
        case 233: base = 76; break;
        case 234: base = 119; break;
        case 235: base = 120; break;
        case 236: base = 249; break;
        case 237: base = 33; break;
        case 238: base = 191; break;
        case 239: base = 60; break;
        case 240: base = 138; break;
        case 241: base = 10; break;
        case 242: base = 250; break;
        case 243: base = 137; break;
        case 244: base = 215; break;
        case 245: base = 58; break;
        case 246: base = 25; break;
        case 247: base = 161; break;
        case 248: base = 113; break;
        case 249: base = 65; break;
        case 250: base = 235; break;
        case 251: base = 160; break;
        case 252: base = 127; break;
        case 253: base = 82; break;
        case 254: base = 145; break;
        default: base = 43; break;
      }
      int mixed;
      // The low byte of seed ^ key minus base, wrapped into 0..255. Example: low byte 0x05 with
      // base 0x10 gives -11, which becomes 245.
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Bits 8..15 of seed ^ key minus base, wrapped the same way, giving the starting key for odd
      // positions.
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate running keys. After each char, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded char, so each output depends on all
      // earlier chars of the same parity. Example: key 0x10 rotates to 0x02, and XOR with 0x41
      // gives 0x43.
      for (int i = 0; i < chars.length; i++) {
        char current = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Cached by slot, so each entry is decoded at most once.
      ReflectiveRemoteClient.decodedStrings[slot] = new String(chars).intern();
    }
    return ReflectiveRemoteClient.decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T, inferred as RuntimeException at the call sites, lets checked
    // throwables escape undeclared. The method never returns, and its return type exists only so
    // callers can write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
