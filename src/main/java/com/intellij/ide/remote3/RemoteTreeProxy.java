/*
 * Serves a tree of client events to a remote session. The constructor walks the session's entries
 * and stores each PluginEntry under the event it reports. The lookup methods (createEntry,
 * isRegistered, getLabel, attachEntry) fetch an entry by event from an object held by this proxy,
 * then ask it for attributes, labels or flags. refresh resets the attribute collection obtained
 * for an event and then rescans it, and scheduleRefresh hands doRefresh to the application
 * executor, which takes a lock from the session, runs a full or filtered pass and releases it.
 * Fields and methods are reached by reflection through ArgumentPacker using numeric ids plus a
 * per-call long key, which many methods take split into an int, a byte and an int.
 */
package com.intellij.ide.remote3;

import com.intellij.ide.buttons.ClientDescriptor;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.coroutine.CacheStore;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.coroutine.ConnectionInfo;
import com.intellij.ide.coroutine.EntryAttributes;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.intellij.ide.remote.ChangeEvent;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Every reflective call below unwraps an InvocationTargetException to its target exception, and
 * every method body ends in a catch that passes the Throwable through rethrow; together these let
 * the callee's own exception, checked or not, reach the caller unchanged rather than wrapped by
 * reflection.
 */
final
class RemoteTreeProxy extends RemoteProxyBase implements RemoteSession {
  /**
   * The same Session that is passed to the superclass; final and package-visible, so it cannot be
   * replaced after construction.
   */
  final Session session;
  /**
   * Event given as the root at construction and never reassigned.
   */
  private final ClientEvent root;
  @NotNull
  private final ClientDescriptor settings;
  private final ConnectionInfo context;
  /**
   * Events mapped to plugin entries; as a HashMap it compares keys with equals and hashCode, so a
   * second entry with an equal event replaces the first.
   */
  private final Map<ClientEvent, PluginEntry> handlers = new HashMap<>();

  /**
   * Copies the arguments into fields and then registers the session's entries. key selects the
   * reflective targets and is also XORed into entryKey, the key passed to each entry's event
   * accessor. Any exception raised inside the reflective calls, including those from the session's
   * iterator, propagates unchanged, so construction fails instead of returning a proxy.
   */
  RemoteTreeProxy(Session session, @NotNull ClientEvent root, long key,
      @NotNull @NlsContexts.DetailedDescription ClientDescriptor settings,
      @NlsContexts.DetailedDescription ConnectionInfo context, String name) {
    super(session, name);
    // Derived from the call key with a fixed mask, so the same key always yields the same
    // entryKey.
    long entryKey = key ^ 0x3024b4f25d7dL;
    // Read once; when it is nonzero the do-while below runs at most one iteration.
    int flag = Session.flowFlag();
    this.session = session;
    try {
      this.root = root;
      this.settings = settings;
      this.context = context;
      // Resolved against session, not this: the entries to register come from the session object.
      Object sessionEntries = ArgumentPacker.resolveField(-3465573994086140281L, key).get(session);
      Object[] iteratorArgs = ArgumentPacker.packArgs();
      Method iteratorMethod = ArgumentPacker.resolveMethod(-3519142819817311777L, key);
      Iterator iterator;
      try {
        // The resolved method is called with no arguments, and its result is used as the Iterator
        // for the loop.
        iterator = (Iterator) iteratorMethod.invoke(sessionEntries, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The loop exits through the return once the iterator reports no further element; the while
      // condition only matters when flag is nonzero.
      do {
        Object[] hasNextArgs = ArgumentPacker.packArgs();
        Method hasNextMethod = ArgumentPacker.resolveMethod(-3518855045133938310L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Returning here ends the constructor normally, because every final field was assigned
        // before the loop began.
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = ArgumentPacker.packArgs();
        Method nextMethod = ArgumentPacker.resolveMethod(-3518757097549412384L, key);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        PluginEntry entry = (PluginEntry) next;
        // Read from this proxy rather than from the session, so each entry is stored on this
        // instance's side.
        Object entriesByEvent = ArgumentPacker.resolveField(-3482291955100553980L, key).get(this);
        Object[] eventArgs = ArgumentPacker.packArgs(entryKey);
        Method eventMethod = ArgumentPacker.resolveMethod(-3464599409291393477L, key);
        Object event;
        try {
          // The entry itself is asked, with entryKey, for the event it belongs to.
          event = eventMethod.invoke(entry, eventArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // entries are registered under their event
        Object[] putArgs = ArgumentPacker.packArgs(event, entry);
        Method putMethod = ArgumentPacker.resolveMethod(-3519120370653981936L, key);
        try {
          putMethod.invoke(entriesByEvent, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (flag == 0);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the root event stored in a field of this proxy. Only when that field is null and flag
   * is zero does it fall back to a method called on this with fallbackKey, whose result is
   * returned as is.
   */
  @Override
  public ClientEvent findRoot(int keyHigh, byte keyMid, int keyLow) {
    try {
      // the call key is packed into the three arguments
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // Derived before the field read, so the fallback call always receives key XORed with a fixed
      // mask.
      long fallbackKey = key ^ 0x7d4888588c65L;
      int flag = Session.flowFlag();
      ClientEvent event = (ClientEvent) ArgumentPacker.resolveField(4717934560343375626L, key).get(this);
      if (flag != 0) {
        return event;
      }
      if (event != null) {
        return event;
      }
      Object[] fallbackArgs = ArgumentPacker.packArgs(fallbackKey);
      Method fallbackMethod = ArgumentPacker.resolveMethod(4717847770479140606L, key);
      try {
        return (ClientEvent) fallbackMethod.invoke(this, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public ClientDescriptor getContext(int keyHigh, byte keyMid, int keyLow) {
    try {
      // Same three-part packing as in findRoot; callers must split the key the same way, or the
      // rebuilt key differs.
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      ClientDescriptor descriptor = (ClientDescriptor) ArgumentPacker.resolveField(2535486549528688683L, key).get(this);
      return descriptor;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Ignores key and returns null for every call, so callers must handle a missing item.
   */
  @Override
  public ClientEvent findItem(long key) {
    return null;
  }

  /**
   * Builds the result in two reflective steps. A no-argument method is called on the object in a
   * field of this proxy, and then a static method, invoked with a null target, receives that
   * intermediate value. The static call's result is what the caller gets.
   */
  @Override
  public Collection listChildren(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      Object entries = ArgumentPacker.resolveField(-5947813697249570851L, key).get(this);
      Object[] valuesArgs = ArgumentPacker.packArgs();
      Method valuesMethod = ArgumentPacker.resolveMethod(-5977865792161848119L, key);
      Object values;
      try {
        values = valuesMethod.invoke(entries, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] copyArgs = ArgumentPacker.packArgs(values);
      Method copyMethod = ArgumentPacker.resolveMethod(-5977923495606365991L, key);
      try {
        return (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks up the entry registered for event. If there is one, it builds a new CacheStore from the
   * event, the entry's attributes, a constant true and a flag read from a second object the entry
   * supplies. With no entry it returns null and makes no further calls.
   */
  @Override
  public CacheStore createEntry(int keyHigh, byte keyMid, int keyLow, ClientEvent event) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // Four independent keys, one per reflective call below, each being the call key XORed with
      // its own mask.
      long attributesKey = key ^ 0x433460cf5083L;
      long protocolKey = key ^ 0x74a9a3a1a77cL;
      long updatingKey = key ^ 0x2f4173900143L;
      long storeKey = key ^ 0x476d25ca5742L;
      Object entries = ArgumentPacker.resolveField(-7480451045299406184L, key).get(this);
      Object[] lookupArgs = ArgumentPacker.packArgs(event);
      Method lookupMethod = ArgumentPacker.resolveMethod(-7457880641516219372L, key);
      Object found;
      try {
        found = lookupMethod.invoke(entries, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PluginEntry entry = (PluginEntry) found;
      if (entry != null) {
        Object[] attributesArgs = ArgumentPacker.packArgs(attributesKey);
        Method attributesMethod = ArgumentPacker.resolveMethod(-7475693017391230775L, key);
        EntryAttributes attributes;
        try {
          attributes = (EntryAttributes) attributesMethod.invoke(entry, attributesArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] protocolArgs = ArgumentPacker.packArgs(protocolKey);
        Method protocolMethod = ArgumentPacker.resolveMethod(-7473416156114433306L, key);
        Object protocolEntry;
        try {
          protocolEntry = protocolMethod.invoke(entry, protocolArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] updatingArgs = ArgumentPacker.packArgs(updatingKey);
        Method updatingMethod = ArgumentPacker.resolveMethod(-7472974854438829030L, key);
        boolean updating;
        try {
          // The flag comes from the object returned by the previous call, not from the entry
          // itself, and is unboxed from Boolean.
          updating = (Boolean) updatingMethod.invoke(protocolEntry, updatingArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // storeKey is handed to the CacheStore constructor rather than used for a lookup here.
        return new CacheStore(event, attributes, true, updating, storeKey);
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * For a positive key it returns false when mode is nonzero and no entry is registered for event.
   * Otherwise it returns the Boolean produced by a method called on the found entry with
   * registeredKey.
   */
  @Override
  public boolean isRegistered(ClientEvent event, long key) {
    try {
      long registeredKey = key ^ 0x2064cecce124L;
      int mode = Session.flowMode();
      Object entries = ArgumentPacker.resolveField(638519039702280820L, key).get(this);
      Object[] lookupArgs = ArgumentPacker.packArgs(event);
      Method lookupMethod = ArgumentPacker.resolveMethod(606906054320866552L, key);
      Object found;
      try {
        found = lookupMethod.invoke(entries, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PluginEntry entry = (PluginEntry) found;
      Object value = entry;
      if (key > 0L) {
        if (mode != 0 && value == null) {
          return false;
        }
        Object[] registeredArgs = ArgumentPacker.packArgs(registeredKey);
        Method registeredMethod = ArgumentPacker.resolveMethod(623050801356999054L, key);
        try {
          value = registeredMethod.invoke(value, registeredArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Boolean) value;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks up the object registered for event in a field of this proxy and turns it into a
   * collection. With a non-negative key and nonzero mode, a missing entry yields the result of a
   * static no-argument method cast to List, not null. When an entry exists and the key is
   * non-negative, its accessor is called with accessKey and that result is returned.
   */
  @Override
  @NotNull
  public Collection collectFor(long key, ClientEvent event) {
    try {
      long accessKey = key ^ 0x1d320871f85dL;
      int mode = Session.flowMode();
      Object sessions = ArgumentPacker.resolveField(2348461366583099967L, key).get(this);
      Object[] lookupArgs = ArgumentPacker.packArgs(event);
      Method lookupMethod = ArgumentPacker.resolveMethod(2316883558460386483L, key);
      Object found;
      try {
        found = lookupMethod.invoke(sessions, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SharedSession shared = (SharedSession) found;
      Object value = shared;
      Collection collection;
      if (key < 0L) {
        collection = (Collection) value;
      } else if (mode != 0 && value == null) {
        Object[] emptyArgs = ArgumentPacker.packArgs();
        Method emptyMethod = ArgumentPacker.resolveMethod(2370965153901814724L, key);
        try {
          collection = (List) emptyMethod.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] accessArgs = ArgumentPacker.packArgs(accessKey);
        Method accessMethod = ArgumentPacker.resolveMethod(2362863560900923872L, key);
        try {
          value = accessMethod.invoke(value, accessArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        collection = (Collection) value;
      }
      return collection;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Having no key parameter, this method uses a fixed key and derives the keys of its three calls
   * from it. The label is the name read from the attributes of the entry registered for event.
   * When there is no entry or the name is null, and flag is zero, the label comes instead from a
   * method called on event itself with the fallback key split into three parts.
   */
  @Override
  public String getLabel(ClientEvent event) {
    try {
      long key = 71895302667559L;
      long attributesKey = key ^ 0x5a4a516cc3b8L;
      long nameKey = key ^ 0x186a45f3eed6L;
      long fallbackKey = key ^ 0x781e7bec6fc9L;
      // Splits fallbackKey the way the receiver rebuilds it: bits 32 to 63 as the high int, bits
      // 24 to 31 as the middle part and bits 0 to 23 as the low part. For 0x0000000102000003 that
      // gives 1, 2 and 3.
      int fallbackHigh = (int) (fallbackKey >>> 32);
      int fallbackMid = (int) (fallbackKey << 32 >>> 56);
      int fallbackLow = (int) (fallbackKey << 40 >>> 40);
      int flag = Session.flowFlag();
      String label = null;
      Object entries = ArgumentPacker.resolveField(-219489408473637284L, key).get(this);
      Object[] lookupArgs = ArgumentPacker.packArgs(event);
      Method lookupMethod = ArgumentPacker.resolveMethod(-268975788590321456L, key);
      Object found;
      try {
        found = lookupMethod.invoke(entries, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PluginEntry entry = (PluginEntry) found;
      if (flag != 0 || entry != null) {
        Object[] attributesArgs = ArgumentPacker.packArgs(attributesKey);
        Method attributesMethod = ArgumentPacker.resolveMethod(-248479208707248606L, key);
        Object attributes;
        try {
          attributes = attributesMethod.invoke(entry, attributesArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nameArgs = ArgumentPacker.packArgs(nameKey);
        Method nameMethod = ArgumentPacker.resolveMethod(-248559316118793998L, key);
        try {
          label = (String) nameMethod.invoke(attributes, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With flag nonzero the label is returned even when it is null, and the fallback is skipped.
      if (flag != 0) {
        return label;
      }
      if (label != null) {
        return label;
      }
      // Narrowing the middle part to byte turns values above 127 into negative bytes, but the
      // receiver's shift pair recovers the same eight bits.
      Object[] fallbackArgs = ArgumentPacker.packArgs(fallbackHigh, (byte) fallbackMid, fallbackLow);
      Method fallbackMethod = ArgumentPacker.resolveMethod(-241892528221816848L, key);
      try {
        return (String) fallbackMethod.invoke(event, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Attaches attributes to the entry registered for event, then returns, as a CacheStore, the
   * result of a method called on this with createKey's parts and the event. When key is positive,
   * flag is zero and an entry exists, a tree object read from a field of this proxy is first asked
   * to attach the attributes. Only if its result reports success are the attributes added to the
   * entry and two more calls made on that tree object, one with updateKey and one with queueKey
   * split into parts.
   */
  @Override
  public CacheStore attachEntry(ClientEvent event, EntryAttributes attributes, long key) {
    try {
      // Each derived key is the call key XORed with its own mask; three of them are split into
      // high, middle and low parts because their receivers take the three-part form.
      long attachKey = key ^ 0x556331d13f79L;
      long resultKey = key ^ 0x4420d8dca6f3L;
      long addKey = key ^ 0x306a51138036L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 56);
      int addLow = (int) (addKey << 40 >>> 40);
      long updateKey = key ^ 0x7b5240f217b0L;
      long queueKey = key ^ 0x2bf904612113L;
      int queueHigh = (int) (queueKey >>> 32);
      int queueMid = (int) (queueKey << 32 >>> 56);
      int queueLow = (int) (queueKey << 40 >>> 40);
      long createKey = key ^ 0x1aa24de01b55L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 56);
      int createLow = (int) (createKey << 40 >>> 40);
      int flag = Session.flowFlag();
      Object entries = ArgumentPacker.resolveField(-8978766115960610355L, key).get(this);
      Object[] lookupArgs = ArgumentPacker.packArgs(event);
      Method lookupMethod = ArgumentPacker.resolveMethod(-8947153053270028479L, key);
      Object found;
      try {
        found = lookupMethod.invoke(entries, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PluginEntry entry = (PluginEntry) found;
      int createKeyHigh;
      // For a non-positive key with an entry present, nothing is attached, and the final call's
      // high part is flag instead of createHigh; every other case uses createHigh.
      if (entry != null && key <= 0L) {
        createKeyHigh = flag;
      } else {
        if (entry != null && flag == 0) {
          Object tree = ArgumentPacker.resolveField(-8978511826195216020L, key).get(this);
          Object[] attachArgs = ArgumentPacker.packArgs(entry, attachKey, attributes, null);
          Method attachMethod = ArgumentPacker.resolveMethod(-8998903492796577565L, key);
          AttachResult result;
          try {
            result = (AttachResult) attachMethod.invoke(tree, attachArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = ArgumentPacker.packArgs(resultKey);
          Method resultMethod = ArgumentPacker.resolveMethod(-8990245252464295889L, key);
          boolean attached;
          try {
            attached = (Boolean) resultMethod.invoke(result, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A false result skips all three follow-up calls and leaves the entry unchanged, but the
          // final call below still runs.
          if (attached) {
            // The constant true sits between the middle and low key parts in this argument list,
            // so its position must match the receiver's parameters.
            Object[] addArgs = ArgumentPacker.packArgs(attributes, addHigh, (byte) addMid, true, addLow);
            Method addMethod = ArgumentPacker.resolveMethod(-8974048591467737358L, key);
            try {
              addMethod.invoke(entry, addArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The tree field is read again for each call instead of being reused; its field id is
            // the same as for the attach call.
            Object updateTarget = ArgumentPacker.resolveField(-8978511826195216020L, key).get(this);
            Object[] updateArgs = ArgumentPacker.packArgs(true, null, updateKey);
            Method updateMethod = ArgumentPacker.resolveMethod(-8993772562455875381L, key);
            try {
              updateMethod.invoke(updateTarget, updateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object queueTarget = ArgumentPacker.resolveField(-8978511826195216020L, key).get(this);
            Object[] queueArgs = ArgumentPacker.packArgs(queueHigh, (byte) queueMid, queueLow);
            Method queueMethod = ArgumentPacker.resolveMethod(-8998479487157010657L, key);
            try {
              queueMethod.invoke(queueTarget, queueArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        createKeyHigh = createHigh;
      }
      Object[] createArgs = ArgumentPacker.packArgs(createKeyHigh, (byte) createMid, createLow, event);
      Method createMethod = ArgumentPacker.resolveMethod(-8979348669812112293L, key);
      try {
        return (CacheStore) createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs two passes over the collection that a method on this returns for collectKey and event.
   * For a positive key and nonzero mode, the first pass calls a reset method on every element with
   * resetKey split into two ints. The second pass takes a fresh iterator and, for each element,
   * calls a preparation method with the split prepareKey and reads a ChangeEvent from it. The scan
   * stops at the first element whose change is non-null and whose state call returns false, once
   * that element and event have been passed to a method on this with handleKey.
   */
  @Override
  public void refresh(ClientEvent event, long key) {
    try {
      long collectKey = key ^ 0x3c2399f560daL;
      long resetKey = key ^ 0x45044369a5d7L;
      int resetHigh = (int) (resetKey >>> 32);
      // Unlike the other keys, resetKey is split into two 32-bit halves only; for
      // 0x0000000102000003 the parts are 1 and 0x02000003.
      int resetLow = (int) (resetKey << 32 >>> 32);
      long prepareKey = key ^ 0x6f9bbbe6277aL;
      int prepareHigh = (int) (prepareKey >>> 32);
      int prepareMid = (int) (prepareKey << 32 >>> 56);
      int prepareLow = (int) (prepareKey << 40 >>> 40);
      long stateKey = key ^ 0x755d62c84432L;
      long handleKey = key ^ 0x56c20ac5c328L;
      long finishKey = key ^ 0x7d3b0ea4e23bL;
      int finishHigh = (int) (finishKey >>> 32);
      int finishMid = (int) (finishKey << 32 >>> 56);
      int finishLow = (int) (finishKey << 40 >>> 40);
      int mode = Session.flowMode();
      Object[] collectArgs = ArgumentPacker.packArgs(collectKey, event);
      Method collectMethod = ArgumentPacker.resolveMethod(4633597973840373219L, key);
      Collection entries;
      try {
        entries = (Collection) collectMethod.invoke(this, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Everything from here to the end of the scan is covered by the catch below, so the
      // tracker's finish call runs whether the scan completes or throws.
      try {
        Object[] iteratorArgs = ArgumentPacker.packArgs();
        Method iteratorMethod = ArgumentPacker.resolveMethod(4666083234796441821L, key);
        Object iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        scan:
        while (true) {
          Object[] hasNextArgs = ArgumentPacker.packArgs();
          Method hasNextMethod = ArgumentPacker.resolveMethod(4669035549920321179L, key);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // element stays null when the iterator is already exhausted; exhausted tells the inner
          // blocks which of the two states they are in.
          Object element = null;
          boolean exhausted;
          if (hasNext) {
            Object[] nextArgs = ArgumentPacker.packArgs();
            Method nextMethod = ArgumentPacker.resolveMethod(4669073870944618497L, key);
            try {
              element = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            exhausted = false;
          } else {
            exhausted = true;
          }
          while (true) {
            int more = 0;
            boolean moreKnown;
            prepare:
            {
              // While elements remain this is the reset pass; once they are exhausted, control
              // falls through to the restart below.
              if (!exhausted) {
                EntryAttributes attributes = (EntryAttributes) element;
                reset:
                {
                  // failures of the reset call are ignored
                  try {
                    Object[] resetArgs = ArgumentPacker.packArgs(resetHigh, resetLow);
                    Method resetMethod = ArgumentPacker.resolveMethod(4627238750455871406L, key);
                    try {
                      resetMethod.invoke(attributes, resetArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (Throwable ignored) {
                    // Leaving the labeled block skips the key and mode checks and goes to the mode
                    // test after it, so with nonzero mode a failing element only moves the scan on
                    // to the next element.
                    break reset;
                  }
                  // more takes the mode value here; with a negative key that value is used
                  // directly as the answer to whether another element follows.
                  more = mode;
                  if (key < 0L) {
                    moreKnown = true;
                    break prepare;
                  }
                  if (more == 0) {
                    moreKnown = false;
                    break prepare;
                  }
                }
                if (mode == 0) {
                  exhausted = true;
                  continue;
                }
                // With nonzero mode this break leaves the inner loop, and the outer scan takes the
                // iterator's next element.
                break;
              }
              // Reached once the first pass has no element left. The same method that produced the
              // first iterator is called on entries again, so the second pass starts from the
              // beginning.
              Object[] restartArgs = ArgumentPacker.packArgs();
              Method restartMethod = ArgumentPacker.resolveMethod(4666083234796441821L, key);
              try {
                element = (Iterator) restartMethod.invoke(entries, restartArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (key <= 0L) {
                exhausted = false;
                continue;
              }
              // For a positive key the fresh iterator replaces the old one, and setting moreKnown
              // to false makes the loop below check it for a next element.
              iterator = element;
              moreKnown = false;
            }
            while (true) {
              // more holds the last check on the iterator as 1 or 0, and moreKnown says whether
              // that answer is current; after each element that is not handled, moreKnown is
              // cleared so the iterator is checked again.
              if (moreKnown) {
                if (more != 0) {
                  Object[] nextArgs = ArgumentPacker.packArgs();
                  Method nextMethod = ArgumentPacker.resolveMethod(4669073870944618497L, key);
                  Object next;
                  try {
                    next = nextMethod.invoke(iterator, nextArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  EntryAttributes attributes = (EntryAttributes) next;
                  Object[] prepareArgs = ArgumentPacker.packArgs(prepareHigh, (byte) prepareMid, prepareLow);
                  Method prepareMethod = ArgumentPacker.resolveMethod(4616444336005268076L, key);
                  try {
                    prepareMethod.invoke(attributes, prepareArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] changeArgs = ArgumentPacker.packArgs();
                  Method changeMethod = ArgumentPacker.resolveMethod(4616795877936847483L, key);
                  ChangeEvent change;
                  try {
                    change = (ChangeEvent) changeMethod.invoke(attributes, changeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (mode == 0) {
                    return;
                  }
                  // With a positive key a null change skips the element; otherwise the state call
                  // on the change decides whether the element needs handling.
                  if (key <= 0L || change != null) {
                    Object state = change;
                    if (key > 0L) {
                      Object[] stateArgs = ArgumentPacker.packArgs(stateKey);
                      Method stateMethod = ArgumentPacker.resolveMethod(4676079555661373680L, key);
                      try {
                        state = stateMethod.invoke(change, stateArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    // A false state hands the element and event to this proxy; with nonzero mode
                    // the scan then ends without visiting later elements.
                    if (!((Boolean) state)) {
                      Object[] handleArgs = ArgumentPacker.packArgs(event, attributes, handleKey);
                      Method handleMethod = ArgumentPacker.resolveMethod(4632516557684505735L, key);
                      try {
                        handleMethod.invoke(this, handleArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (mode != 0) {
                        break;
                      }
                    }
                  }
                  if (mode == 0) {
                    break;
                  }
                  moreKnown = false;
                  continue;
                }
                break;
              }
              // Stored as 1 or 0 in more so the branch above can test it the same way as the mode
              // value.
              Object[] hasMoreArgs = ArgumentPacker.packArgs();
              Method hasMoreMethod = ArgumentPacker.resolveMethod(4669035549920321179L, key);
              try {
                more = ((Boolean) hasMoreMethod.invoke(iterator, hasMoreArgs)).booleanValue() ? 1 : 0;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              moreKnown = true;
            }
            // Reached when the second pass finds no further element or breaks out after handling
            // one, and leaves both loops at once.
            break scan;
          }
        }
      } catch (Throwable failure) {
        // On failure the tracker's finish call uses the same split finishKey as on success; if
        // that call throws, its exception replaces the original failure.
        Object tracker = ArgumentPacker.resolveField(4633568303308622404L, key).get(this);
        Object[] finishArgs = ArgumentPacker.packArgs(finishHigh, (byte) finishMid, finishLow);
        Method finishMethod = ArgumentPacker.resolveMethod(4627075157160639543L, key);
        try {
          finishMethod.invoke(tracker, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw failure;
      }
      // Normal completion runs the same finish call as the failure handler, then returns.
      Object tracker = ArgumentPacker.resolveField(4633568303308622404L, key).get(this);
      Object[] finishArgs = ArgumentPacker.packArgs(finishHigh, (byte) finishMid, finishLow);
      Method finishMethod = ArgumentPacker.resolveMethod(4627075157160639543L, key);
      try {
        finishMethod.invoke(tracker, finishArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns after handing a Runnable that calls doRefresh(refreshAll) to a method resolved on the
   * application-wide executor service; key selects that method and is not passed to doRefresh.
   */
  @Override
  public void scheduleRefresh(boolean refreshAll, long key) {
    try {
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The lambda captures only refreshAll, so the refresh that eventually runs uses the value
      // given at scheduling time.
      Object[] executeArgs = ArgumentPacker.packArgs((Runnable) () -> doRefresh(refreshAll));
      Method executeMethod = ArgumentPacker.resolveMethod(6312170605873956806L, key);
      try {
        executeMethod.invoke(appExecutorService, executeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Takes a lock from the session held in a field of this proxy and acquires it. It then runs one
   * refresh variant and releases the lock by passing releaseKey and a second field of this proxy
   * to the session. With nonzero mode and refreshAll, a full refresh runs and the method returns
   * after releasing. Otherwise, with nonzero mode, a filtered pass driven by isTracked is applied,
   * and its Boolean result decides whether the fallback call is needed. With zero mode the
   * fallback runs exactly when refreshAll is false.
   */
  private void doRefresh(boolean refreshAll) {
    try {
      // The key is fixed because this private method is called only from the scheduled lambda,
      // which passes no key.
      long key = 85488456515583L;
      long lockKey = key ^ 0x15c121149362L;
      long acquireKey = key ^ 0x1dc8b945ec2dL;
      long fullKey = key ^ 0x193c3ae669d8L;
      long filterKey = key ^ 0x43b0c733aaf9L;
      long applyKey = key ^ 0x7e0590da4734L;
      long fallbackKey = key ^ 0x419b4615bbfL;
      long releaseKey = key ^ 0x6b65fd762afaL;
      int mode = Session.flowMode();
      Object owner = ArgumentPacker.resolveField(4480188769759933477L, key).get(this);
      Object[] lockArgs = ArgumentPacker.packArgs(lockKey);
      Method lockMethod = ArgumentPacker.resolveMethod(4491096772926696587L, key);
      Object lock;
      try {
        lock = lockMethod.invoke(owner, lockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] acquireArgs = ArgumentPacker.packArgs(acquireKey);
      Method acquireMethod = ArgumentPacker.resolveMethod(4490751261154169654L, key);
      try {
        acquireMethod.invoke(lock, acquireArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Starts as refreshAll, so when mode is zero and the filtered pass is skipped, refreshAll
      // alone decides whether the fallback runs.
      boolean refreshed = refreshAll;
      if (mode != 0 && refreshAll) {
        Object fullTarget = ArgumentPacker.resolveField(4480188769759933477L, key).get(this);
        Object[] fullArgs = ArgumentPacker.packArgs(fullKey);
        Method fullMethod = ArgumentPacker.resolveMethod(4504101144688725189L, key);
        try {
          fullMethod.invoke(fullTarget, fullArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The full path releases the lock itself because it returns before the try block whose
        // handlers release for the other path.
        Object[] fullReleaseArgs = ArgumentPacker.packArgs(releaseKey,
            ArgumentPacker.resolveField(4479825332279624905L, key).get(this));
        Method fullReleaseMethod = ArgumentPacker.resolveMethod(4483293758437263507L, key);
        try {
          fullReleaseMethod.invoke(fullTarget, fullReleaseArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      try {
        if (mode != 0) {
          Session current = (Session) ArgumentPacker.resolveField(4480188769759933477L, key).get(this);
          Object filterTarget = ArgumentPacker.resolveField(4480188769759933477L, key).get(this);
          // The isTracked method reference is passed as a Predicate over ChangeEvent, with false
          // before it and filterKey after it.
          Object[] filterArgs = ArgumentPacker.packArgs(false,
              (Predicate<ChangeEvent>) RemoteTreeProxy::isTracked, filterKey);
          Method filterMethod = ArgumentPacker.resolveMethod(4496434539319004546L, key);
          Object filtered;
          try {
            filtered = filterMethod.invoke(filterTarget, filterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ArgumentPacker.packArgs(filtered, applyKey);
          Method applyMethod = ArgumentPacker.resolveMethod(4494481898674867443L, key);
          Object applied;
          try {
            applied = applyMethod.invoke(current, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = ArgumentPacker.packArgs();
          Method resultMethod = ArgumentPacker.resolveMethod(4503952178006437113L, key);
          try {
            // The Boolean read from the applied result becomes refreshed; a false value triggers
            // the fallback call below.
            refreshed = (Boolean) resultMethod.invoke(applied, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!refreshed) {
          Object fallbackTarget = ArgumentPacker.resolveField(4480188769759933477L, key).get(this);
          Object[] fallbackArgs = ArgumentPacker.packArgs(fallbackKey);
          Method fallbackMethod = ArgumentPacker.resolveMethod(4490865772707545997L, key);
          try {
            fallbackMethod.invoke(fallbackTarget, fallbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable failure) {
        // release on failure, then rethrow
        Object releaseTarget = ArgumentPacker.resolveField(4480188769759933477L, key).get(this);
        Object[] releaseArgs = ArgumentPacker.packArgs(releaseKey,
            ArgumentPacker.resolveField(4479825332279624905L, key).get(this));
        Method releaseMethod = ArgumentPacker.resolveMethod(4483293758437263507L, key);
        try {
          releaseMethod.invoke(releaseTarget, releaseArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw failure;
      }
      // The same field id as owner, read again and cast to Session; the release passes the same
      // second field as the other release calls.
      Session current = (Session) ArgumentPacker.resolveField(4480188769759933477L, key).get(this);
      Object[] releaseArgs = ArgumentPacker.packArgs(releaseKey,
          ArgumentPacker.resolveField(4479825332279624905L, key).get(this));
      Method releaseMethod = ArgumentPacker.resolveMethod(4483293758437263507L, key);
      try {
        releaseMethod.invoke(current, releaseArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * With zero mode the answer is simply whether change is a DynamicPluginMarker. Otherwise a
   * marker counts only when a method called on it with trackedKey returns true. A null change is
   * not an instance of any type, so it yields false with zero mode and true otherwise.
   */
  private static boolean isTracked(ChangeEvent change) {
    try {
      long key = 110759902023996L;
      long trackedKey = key ^ 0x7e58dada633bL;
      int mode = Session.flowMode();
      boolean marker = change instanceof DynamicPluginMarker;
      if (mode == 0) {
        return marker;
      }
      // events without a marker always count
      if (!marker) {
        return true;
      }
      DynamicPluginMarker pluginMarker = (DynamicPluginMarker) change;
      Object[] trackedArgs = ArgumentPacker.packArgs(trackedKey);
      Method trackedMethod = ArgumentPacker.resolveMethod(-8021029793508411888L, key);
      boolean tracked;
      try {
        tracked = (Boolean) trackedMethod.invoke(pluginMarker, trackedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return tracked;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // lets checked exceptions from reflective calls pass unchanged
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast is erased at runtime, so the original Throwable is thrown as is. The
    // RuntimeException return type only lets callers write throw rethrow(...), so the compiler
    // sees each catch block end.
    throw (T) thrown;
  }
}
