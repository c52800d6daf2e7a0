/*
 * Listens for dynamic plugin load and unload events and passes each one through a chain of methods
 * and fields that ArgumentPacker.resolveMethod and resolveField look up at run time from a numeric
 * key and an anchor value. Both callbacks turn the descriptor's plugin id into a value. They pass
 * it with a 48-bit key, split into high, middle-byte and low parts, in the argument order
 * requestFlush takes. requestFlush rebuilds the key, gets a delay and calls a step shaped like
 * scheduleFlush, which can hand this::flushPending to a resolved static method as a Runnable.
 * flushPending copies and clears a set read from a resolved field and sends the copy to a step
 * shaped like flush, which guards delivery with a running flag reset in a finally block and may
 * ask for another round. Exceptions from reflective targets are unwrapped and rethrown unchecked
 * through sneakyThrow.
 */
package com.intellij.ide.remote3;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Built only through the protected constructor, which needs a Session and the anchor for its
 * reflective lookup. Each method here catches Throwable at its edge and rethrows it unchecked.
 */
public class ReflectivePluginListener implements DynamicPluginListener {
   /**
    * Starts false in the constructor; as an AtomicBoolean it can be tested and changed in one step
    * by several threads.
    */
   private final AtomicBoolean loadingFlag;
   /**
    * Starts false in the constructor, like loadingFlag.
    */
   private final AtomicBoolean unloadingFlag;
   /**
    * Holds whatever Set the constructor's reflective call returns when handed a new empty HashSet;
    * being final, it is assigned only there.
    */
   private final Set<PluginId> pluginIds;

   /**
    * Package-private and assigned once from the constructor argument.
    */
   final Session session;

   /**
    * Encoded strings filled by the static block; decodeString reads them by computed index, so
    * that index must stay below the table length of five.
    */
   private static final String[] decodedStrings;
   /**
    * Filled lazily by decodeString: entry i stays null until the first call that decodes
    * decodedStrings[i], and later calls reuse that result.
    */
   private static final String[] decodedCache;

   // Decodes the encrypted string table read by decodeString.
   static {
      // Both tables hold five entries, so any source content may yield at most five strings before
      // count overruns the array.
      String[] strings = new String[5];
      int count = 0;
      // With an empty source the first branch below runs: both tables stay arrays of five nulls
      // and the decoding loop is never entered.
      String source = "";
      int sourceLength = source.length();
      // Length of the first chunk; after that, the char right after each chunk gives the length of
      // the next one.
      char chunkLen = 62;
      int pos = -1;
      if (sourceLength == 0) { // hidden table: left empty
         decodedStrings = strings;
         decodedCache = new String[5];
      } else
      outer: while (true) {
         // Chunks read by this outer pass use seed 110; pos starts at -1, so the first chunk
         // starts at index 0.
         int seed = 110;
         pos++;
         String chunk = source.substring(pos, pos + chunkLen);
         // state -1 marks chunks of the first source; the inner continuation sets state 0, which
         // selects the finishing branch of the switch below.
         int state = -1;

         while (true) {
            char[] chars = chunk.toCharArray();
            int end = chars.length;
            int k = 0;

            // Each char is XORed with the seed and a key chosen by its position modulo 7, so
            // positions 0, 7 and 14 share one key.
            do {
               int key;
               switch (k % 7) {
                  case 0:
                     key = 117;
                     break;
                  case 1:
                     key = 46;
                     break;
                  case 2:
                     key = 42;
                     break;
                  case 3:
                     key = 49;
                     break;
                  case 4:
                     key = 14;
                     break;
                  case 5:
                     key = 79;
                     break;
                  default:
                     key = 94;
                     break;
               }
               // Example: with seed 110 at position 0 the char is XORed with 110 ^ 117, which is
               // 27.
               chars[k] ^= seed ^ key;
               k++;
            } while (end > k);

            // Interning lets equal decoded strings share one instance.
            String str = new String(chars).intern();
            switch (state) {
               case 0:
                  strings[count++] = str;
                  // Steps past the chunk. If source remains, the next char is the next chunk
                  // length; otherwise both tables are published and the whole block ends.
                  if ((pos += chunkLen) < sourceLength) {
                     chunkLen = source.charAt(pos);
                     break;
                  }

                  decodedStrings = strings;
                  decodedCache = new String[5];
                  break outer;
               default:
                  strings[count++] = str;
                  // In the first-source state, another chunk restarts the outer loop with seed
                  // 110. Once the source is used up, decoding switches to a second source whose
                  // first chunk is 12 chars long.
                  if ((pos += chunkLen) < sourceLength) {
                     chunkLen = source.charAt(pos);
                     continue outer;
                  }

                  source = "";
                  sourceLength = source.length();
                  chunkLen = 12;
                  pos = -1;
            }

            // Chunks of the second source use seed 97 and state 0, so using up that source
            // publishes the tables.
            seed = 97;
            pos++;
            chunk = source.substring(pos, pos + chunkLen);
            state = 0;
         }
      }
   }

   /**
    * anchor picks the reflective method used to build pluginIds. Any failure, including one thrown
    * inside the target, leaves through sneakyThrow and aborts construction.
    */
   protected ReflectivePluginListener(Session session, long anchor) {
      try {
         this.session = session;
         this.loadingFlag = new AtomicBoolean(false);
         this.unloadingFlag = new AtomicBoolean(false);
         // The target gets a new empty HashSet, and its return value, not this set, is what the
         // field keeps.
         Object[] args = ArgumentPacker.packArgs(new HashSet());
         Method method = ArgumentPacker.resolveMethod(6223488697376826065L, anchor);
         Set ids;
         try {
            ids = (Set) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException rethrows what the target itself threw rather
            // than the reflection wrapper; each reflective call in this class does the same.
            throw e.getTargetException();
         }
         this.pluginIds = ids;
      } catch (Throwable undeclared) {
         // Converts any checked throwable so the constructor needs no throws clause.
         throw sneakyThrow(undeclared);
      }
   }

   public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
      try {
         // Each callback has its own fixed anchor; XOR with the constant gives the 48-bit key
         // whose three parts go to the follow-up call.
         long anchor = 4991677675809L;
         long packed = anchor ^ 0x7bb9e40ecdbeL;
         // Example split: for packed 0x123456789ABC, keyHigh is 0x1234 (bits 32 up), keyMiddle is
         // 0x56 (bits 24 to 31, by shifting left 32 then right 56) and keyLow is 0x789ABC (the low
         // 24 bits).
         int keyHigh = (int) (packed >>> 32);
         int keyMiddle = (int) (packed << 32 >>> 56);
         int keyLow = (int) (packed << 40 >>> 40);
         try {
            // A null descriptor first triggers a resolved static call with argument 0
            // (pluginUnloaded passes 1); the code goes on to getPluginId below only if that call
            // returns.
            if (pluginDescriptor == null) {
               Object[] args = ArgumentPacker.packArgs(0);
               Method method = ArgumentPacker.resolveMethod(-4906593405354753566L, anchor);
               try {
                  method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException e) {
            // passThrough returns the same exception, so it is rethrown as is and then reaches the
            // outer catch.
            throw passThrough(e);
         }

         // A static resolved call turns the plugin id into an object; that object becomes the
         // Set-typed second argument of the next call.
         Object[] args = ArgumentPacker.packArgs(pluginDescriptor.getPluginId());
         Method method = ArgumentPacker.resolveMethod(-4962091135728976372L, anchor);
         Object ids;
         try {
            ids = method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Arguments follow the (int, Set, byte, int) order of requestFlush. The byte cast keeps
         // the low eight bits of keyMiddle, which is all the middle part holds.
         Object[] requestArgs = ArgumentPacker.packArgs(keyHigh, ids, (byte) keyMiddle, keyLow);
         Method request = ArgumentPacker.resolveMethod(-4907036410128941745L, anchor);
         try {
            // Invoked on this instance, so the target must be an instance method of this class or
            // a supertype.
            request.invoke(this, requestArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
      try {
         // Same sequence as pluginLoaded, with its own anchor and XOR constant, so the key parts
         // differ.
         long anchor = 37150574004052L;
         long packed = anchor ^ 0x5efa19e633cbL;
         int keyHigh = (int) (packed >>> 32);
         int keyMiddle = (int) (packed << 32 >>> 56);
         int keyLow = (int) (packed << 40 >>> 40);
         try {
            if (pluginDescriptor == null) {
               // The null case passes 1 here, where pluginLoaded passes 0.
               Object[] args = ArgumentPacker.packArgs(1);
               Method method = ArgumentPacker.resolveMethod(5016273349503270807L, anchor);
               try {
                  method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         // As in pluginLoaded, the plugin id is turned into the object passed on as the pending
         // set.
         Object[] args = ArgumentPacker.packArgs(pluginDescriptor.getPluginId());
         Method method = ArgumentPacker.resolveMethod(4996243667727057017L, anchor);
         Object ids;
         try {
            ids = method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Same (int, Set, byte, int) order as requestFlush.
         Object[] requestArgs = ArgumentPacker.packArgs(keyHigh, ids, (byte) keyMiddle, keyLow);
         Method request = ArgumentPacker.resolveMethod(5013510384598106938L, anchor);
         try {
            request.invoke(this, requestArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   void requestFlush(int keyHigh, Set pending, byte keyMiddle, int keyLow) {
      try {
         // Rebuilds the 48-bit key from its parts. keyHigh moves to bits 32 and up; keyMiddle is
         // shifted left 56 and then right 32, landing in bits 24 to 31 with its sign bits dropped;
         // keyLow is cut to 24 bits. For 0x1234, (byte) 0x56 and 0x789ABC this gives
         // 0x123456789ABC, the value the caller split.
         long anchor = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
         // flushKey is passed on as the anchor of the scheduling step, which derives its own keys
         // from it.
         long flushKey = anchor ^ 0x25e84cc5c7cfL;
         // A field of this object, picked by key, receives the delay lookup.
         Object target = ArgumentPacker.resolveField(8527733115961259858L, anchor).get(this);
         Object[] args = ArgumentPacker.packArgs(pending);
         Method method = ArgumentPacker.resolveMethod(8527260282952029671L, anchor);
         long delay;
         try {
            // The result is unboxed from Long, so the target must return a non-null Long.
            delay = (Long) method.invoke(target, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The (Set, long, long) order matches scheduleFlush.
         Object[] scheduleArgs = ArgumentPacker.packArgs(pending, delay, flushKey);
         Method schedule = ArgumentPacker.resolveMethod(8547054434140595549L, anchor);
         try {
            schedule.invoke(this, scheduleArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   void scheduleFlush(Set pending, long delay, long anchor) {
      try {
         // retryKey supplies the key parts handed over with the scheduled Runnable.
         long retryKey = anchor ^ 0x382b3cfc0a98L;
         int keyHigh = (int) (retryKey >>> 32);
         int keyMiddle = (int) (retryKey << 32 >>> 56);
         int keyLow = (int) (retryKey << 40 >>> 40);
         // When flag is nonzero, the second field call is skipped and the first result goes
         // straight to the final step.
         int flag = Session.branchFlag();
         int changed;
         check: {
            try {
               Object target = ArgumentPacker.resolveField(-5650087922849390371L, anchor).get(this);
               Object[] args = ArgumentPacker.packArgs(pending);
               Method method = ArgumentPacker.resolveMethod(-5650164574661931124L, anchor);
               try {
                  // The boolean result is kept as 0 or 1 in changed.
                  changed = ((Boolean) method.invoke(target, args)).booleanValue() ? 1 : 0;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               if (flag != 0) {
                  break check;
               }
               // With flag 0, a false first result ends the method with nothing scheduled.
               if (changed == 0) {
                  return;
               }
            } catch (IllegalArgumentException e) {
               throw passThrough(e);
            }

            try {
               Object target = ArgumentPacker.resolveField(-5649964504394948255L, anchor).get(this);
               // Second gate: another field is called with true, and its result replaces changed.
               Object[] args = ArgumentPacker.packArgs(true);
               Method method = ArgumentPacker.resolveMethod(-5603941165244573429L, anchor);
               try {
                  changed = ((Boolean) method.invoke(target, args)).booleanValue() ? 1 : 0;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (IllegalArgumentException e) {
               throw passThrough(e);
            }
         }

         try {
            // For a nonnegative anchor, a true second result returns without scheduling, and a
            // false one goes on with changed replaced by keyHigh. For a negative anchor, changed
            // is passed on as is. Example with flag 0 and a nonnegative anchor: first call true,
            // second false, so the static call gets keyHigh, delay and this::flushPending.
            if (anchor >= 0L) {
               if (changed != 0) {
                  return;
               }
               changed = keyHigh;
            }
            // The method reference captures this, so the Runnable calls flushPending on this
            // listener. This call uses ArgumentPacker.pack rather than packArgs.
            Object[] args = ArgumentPacker.pack(changed, delay, (Runnable) this::flushPending, (byte) keyMiddle, keyLow);
            Method method = ArgumentPacker.resolveMethod(-5659485322608177101L, anchor);
            try {
               method.invoke(null, args);
               return;
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   private void flush(long anchor, Set pending) {
      try {
         // Three keys come from one anchor: checkKey for the static check, deliverKey for delivery
         // on the owning Session, and retryKey for a follow-up call in requestFlush's argument
         // order.
         long checkKey = anchor ^ 0x7833a80f0f4L;
         long deliverKey = anchor ^ 0x6b7f2567e299L;
         long retryKey = anchor ^ 0x4d9cefa2384eL;
         int keyHigh = (int) (retryKey >>> 32);
         int keyMiddle = (int) (retryKey << 32 >>> 56);
         int keyLow = (int) (retryKey << 40 >>> 40);
         // flag selects between the flag-0 paths traced below and the paths that copy results
         // through directly.
         int flag = Session.branchFlag();
         int empty;
         try {
            Object[] args = ArgumentPacker.packArgs();
            Method method = ArgumentPacker.resolveMethod(5597763007233843159L, anchor);
            try {
               // A no-argument call on pending gives empty. With flag 0, a true result returns at
               // once; otherwise empty is forced to 0, so reschedule starts at 0.
               empty = ((Boolean) method.invoke(pending, args)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (flag == 0) {
               if (empty != 0) {
                  return;
               }
               empty = 0;
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         int reschedule = empty;
         int retry;
         done: {
            checked: {
               try {
                  // A field object is sent true, and its boolean result, started, decides whether
                  // this pass may try delivery. Every pass that enters the delivery attempt sends
                  // false to the same field in the finally block below.
                  Object running = ArgumentPacker.resolveField(5627584195463190044L, anchor).get(this);
                  Object[] startArgs = ArgumentPacker.packArgs(true);
                  Method start = ArgumentPacker.resolveMethod(5601252289618601610L, anchor);
                  int started;
                  try {
                     started = ((Boolean) start.invoke(running, startArgs)).booleanValue() ? 1 : 0;
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  if (flag != 0) {
                     reschedule = started;
                  } else if (started != 0) {
                     reschedule = 1;
                  } else {
                     sweep: {
                        try {
                           int outcome;
                           store: {
                              retryNeeded: {
                                 // Static check keyed by checkKey. A false result leaves the
                                 // retryNeeded block, which sets outcome to 1 and so asks for a
                                 // retry.
                                 Object[] checkArgs = ArgumentPacker.packArgs(checkKey);
                                 Method check = ArgumentPacker.resolveMethod(5626772034814379393L, anchor);
                                 try {
                                    outcome = ((Boolean) check.invoke(null, checkArgs)).booleanValue() ? 1 : 0;
                                 } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                 }
                                 if (flag != 0) {
                                    break store;
                                 }
                                 if (outcome == 0) {
                                    break retryNeeded;
                                 }
                                 // owner is the Session held in a field of this listener. For a
                                 // nonnegative anchor and flag 0, a field of owner is asked for
                                 // its state, which must be the same object as a static
                                 // SessionState field (compared by reference); any other state
                                 // also leads to a retry.
                                 Session owner = (Session) ArgumentPacker.resolveField(5626919575872769820L, anchor).get(this);
                                 if (anchor >= 0L) {
                                    if (flag == 0) {
                                       Object connection = ArgumentPacker.resolveField(5555915051520282079L, anchor).get(owner);
                                       Object[] stateArgs = ArgumentPacker.packArgs();
                                       Method getState = ArgumentPacker.resolveMethod(5601067692638109898L, anchor);
                                       Object state;
                                       try {
                                          state = getState.invoke(connection, stateArgs);
                                       } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                       }
                                       if (state != (SessionState) ArgumentPacker.resolveField(5555828191260850313L, anchor).get(null)) {
                                          break retryNeeded;
                                       }
                                       // owner is read again after the state check, so delivery
                                       // uses the field's current value.
                                       owner = (Session) ArgumentPacker.resolveField(5626919575872769820L, anchor).get(this);
                                    }
                                    // Sends pending to owner with deliverKey; if this throws, the
                                    // finally block runs first and then the catch below.
                                    Object[] deliverArgs = ArgumentPacker.packArgs(deliverKey, pending);
                                    Method deliver = ArgumentPacker.resolveMethod(5627654262144875445L, anchor);
                                    try {
                                       deliver.invoke(owner, deliverArgs);
                                    } catch (InvocationTargetException e) {
                                       throw e.getTargetException();
                                    }
                                 }
                                 // After delivery, outcome takes flag. With flag 0 and a positive
                                 // anchor, this leaves the sweep with reschedule still 0, so no
                                 // further round is requested; for an anchor of 0 or below,
                                 // reschedule takes flag instead.
                                 outcome = flag;
                                 if (anchor <= 0L) {
                                    break store;
                                 }
                                 if (outcome == 0) {
                                    break sweep;
                                 }
                              }
                              outcome = 1;
                           }
                           reschedule = outcome;
                        } finally {
                           // Runs on every exit from the delivery attempt, normal or thrown, so
                           // the running field goes back to false and a later pass can start.
                           Object runningFlag = ArgumentPacker.resolveField(5627584195463190044L, anchor).get(this);
                           Object[] resetArgs = ArgumentPacker.packArgs(false);
                           Method reset = ArgumentPacker.resolveMethod(5571899973516922386L, anchor);
                           try {
                              reset.invoke(runningFlag, resetArgs);
                           } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                           }
                        }
                     }
                     // After the sweep, retry starts as flag. For a negative anchor it decides the
                     // final step directly; otherwise flag 0 leaves through checked and uses
                     // reschedule, and a nonzero flag forces reschedule to 1.
                     retry = flag;
                     if (anchor < 0L) {
                        break done;
                     }
                     if (retry == 0) {
                        break checked;
                     }
                     reschedule = 1;
                  }
               } catch (Throwable e) {
                  try {
                     if (anchor > 0L && reschedule != 0) {
                        Object[] args = ArgumentPacker.packArgs(keyHigh, pending, (byte) keyMiddle, keyLow);
                        Method method = ArgumentPacker.resolveMethod(5626828026872842431L, anchor);
                        try {
                           method.invoke(this, args);
                        } catch (InvocationTargetException e1) {
                           throw e1.getTargetException();
                        }
                     }
                  } catch (IllegalArgumentException e1) {
                     throw passThrough(e1);
                  }
                  throw e;
               }
            }
            // A negative anchor reaching this point ends the pass with no retry.
            if (anchor < 0L) {
               return;
            }
            retry = reschedule;
         }

         // Worked passes with flag 0 and a positive anchor: check true, state matching and
         // delivery done give retry 0, and the method ends; check false gives retry 1; a pass
         // already running (started true) also gives retry 1. A retry calls the
         // requestFlush-shaped method with retryKey's parts and the same pending set.
         if (retry != 0) {
            Object[] args = ArgumentPacker.packArgs(keyHigh, pending, (byte) keyMiddle, keyLow);
            Method method = ArgumentPacker.resolveMethod(5626828026872842431L, anchor);
            try {
               method.invoke(this, args);
               return;
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   private void flushPending() {
      try {
         long anchor = 6076825664749L;
         // flushKey becomes the anchor of the flush step, which derives its check, delivery and
         // retry keys from it.
         long flushKey = anchor ^ 0x3729e388b03cL;
         // A resolved field is sent false before the snapshot is taken.
         Object flag = ArgumentPacker.resolveField(-132270791120752932L, anchor).get(this);
         Object[] args = ArgumentPacker.packArgs(false);
         Method method = ArgumentPacker.resolveMethod(-184811786305487314L, anchor);
         try {
            method.invoke(flag, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         HashSet pluginIdSnapshot;
         // Copy and clear run under the monitor of the set itself. For any other code that locks
         // the same set, no id can arrive between the copy and the clear and then be lost.
         synchronized ((Set) ArgumentPacker.resolveField(-131864818344186016L, anchor).get(this)) {
            // The copy is a new HashSet, so the flush step works on ids that stay fixed while the
            // field's set is refilled.
            pluginIdSnapshot = new HashSet<>((Set) ArgumentPacker.resolveField(-131864818344186016L, anchor).get(this));
            Object ids = ArgumentPacker.resolveField(-131864818344186016L, anchor).get(this);
            Object[] clearArgs = ArgumentPacker.packArgs();
            Method clear = ArgumentPacker.resolveMethod(-133513278361918398L, anchor);
            try {
               clear.invoke(ids, clearArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         // The (long, Set) order matches flush.
         Object[] flushArgs = ArgumentPacker.packArgs(flushKey, pluginIdSnapshot);
         Method flushMethod = ArgumentPacker.resolveMethod(-133464399453644255L, anchor);
         try {
            flushMethod.invoke(this, flushArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   private static void reportNullArgument(int index) {
      long seed = 124644596661531L;
      // Builds a message from three decoded strings and always throws IllegalArgumentException;
      // index matters only when guardFlag is nonzero.
      int flag = Session.guardFlag();
      String format = decodeString(350743320 + 15720, 350743320 + 6358, (int) seed);
      Object[] args = new Object[3];
      args[0] = decodeString(350743320 + 15721, -350743320 - 29007, (int) seed);
      args[1] = decodeString(350743320 + 15722, 350743320 + 27708, (int) seed);
      done: {
         fallback: {
            // With flag 0 the third argument stays null. Otherwise index 1 takes the slot at
            // +15724 and every other index the slot at +15723.
            if (flag == 0) {
               break done;
            }
            switch (index) {
               case 1:
                  break fallback;
               default:
                  break;
            }
            args[2] = decodeString(350743320 + 15723, -350743320 - 29820, (int) seed);
            // flag is nonzero here, so this always leaves through done.
            if (flag == 0) {
               break fallback;
            }
            break done;
         }
         args[2] = decodeString(350743320 + 15724, 350743320 + (char) -28081, (int) seed);
      }
      // The format string is filled with the three arguments before the exception is built.
      String message = String.format(format, args);
      throw new IllegalArgumentException(message);
   }

   private static IllegalArgumentException passThrough(IllegalArgumentException e) {
      // Returns its argument unchanged, so throw passThrough(e) rethrows the same exception.
      return e;
   }

   private static String decodeString(int slot, int offset, int seed) {
      // Maps slot and seed to a table index. The mask keeps 16 bits, and the result must be below
      // five or the array access throws.
      int index = (slot ^ seed ^ 5531) & '\uffff';
      // Each slot is decoded once; later calls with the same index return the cached string,
      // whatever offset they pass.
      if (decodedCache[index] == null) {
         if (decodedStrings[index] == null) return null; // hidden table: left empty
         char[] template = decodedStrings[index].toCharArray();
         int shift = 0;
         // The low byte of the first char picks a shift from this table; that char is itself
         // decoded at position 0 in the loop below.
         switch (template[0] & 255) {
            case 0:
               shift = 169;
               break;
            case 1:
               shift = 194;
               break;
            case 2:
               shift = 32;
               break;
            case 3:
               shift = 201;
               break;
            case 4:
               shift = 232;
               break;
            case 5:
               shift = 215;
               break;
            case 6:
               shift = 155;
               break;
            case 7:
               shift = 171;
               break;
            case 8:
               shift = 228;
               break;
            case 9:
               shift = 3;
               break;
            case 10:
               shift = 30;
               break;
            case 11:
               shift = 200;
               break;
            case 12:
               shift = 162;
               break;
            case 13:
               shift = 216;
               break;
            case 14:
               shift = 79;
               break;
            case 15:
               shift = 193;
               break;
            case 16:
               shift = 129;
               break;
            case 17:
               shift = 8;
               break;
            case 18:
               shift = 223;
               break;
            case 19:
               shift = 221;
               break;
            case 20:
               shift = 97;
               break;
            case 21:
               shift = 207;
               break;
            case 22:
               shift = 138;
               break;
            case 23:
               shift = 163;
               break;
            case 24:
               shift = 205;
               break;
            case 25:
               shift = 231;
               break;
            case 26:
               shift = 156;
               break;
            case 27:
               shift = 218;
               break;
            case 28:
               shift = 252;
               break;
            case 29:
               shift = 131;
               break;
            case 30:
               shift = 56;
               break;
            case 31:
               shift = 190;
               break;
            case 32:
               shift = 219;
               break;
            case 33:
               shift = 15;
               break;
            case 34:
               shift = 168;
               break;
            case 35:
               shift = 173;
               break;
            case 36:
               shift = 144;
               break;
            case 37:
               shift = 188;
               break;
            case 38:
               shift = 242;
               break;
            case 39:
               shift = 64;
               break;
            case 40:
               shift = 89;
               break;
            case 41:
               shift = 60;
               break;
            case 42:
               shift = 240;
               break;
            case 43:
               shift = 28;
               break;
            case 44:
               shift = 22;
               break;
            case 45:
               shift = 17;
               break;
            case 46:
               shift = 157;
               break;
            case 47:
               shift = 1;
               break;
            case 48:
               shift = 96;
               break;
            case 49:
               shift = 43;
               break;
            case 50:
               shift = 120;
               break;
            case 51:
               shift = 136;
               break;
            case 52:
               shift = 88;
               break;
            case 53:
               shift = 5;
               break;
            case 54:
               shift = 4;
               break;
            case 55:
               shift = 41;
               break;
            case 56:
               shift = 210;
               break;
            case 57:
               shift = 249;
               break;
            case 58:
               shift = 167;
               break;
            case 59:
               shift = 212;
               break;
            case 60:
               shift = 52;
               break;
            case 61:
               shift = 67;
               break;
            case 62:
               shift = 113;
               break;
            case 63:
               shift = 180;
               break;
            case 64:
               shift = 179;
               break;
            case 65:
               shift = 75;
               break;
            case 66:
               shift = 148;
               break;
            case 67:
               shift = 209;
               break;
            case 68:
               shift = 115;
               break;
            case 69:
               shift = 243;
               break;
            case 70:
               shift = 149;
               break;
            case 71:
               shift = 159;
               break;
            case 72:
               shift = 118;
               break;
            case 73:
               shift = 123;
               break;
            case 74:
               shift = 142;
               break;
            case 75:
               shift = 127;
               break;
            case 76:
               shift = 187;
               break;
            case 77:
               shift = 119;
               break;
            case 78:
               shift = 124;
               break;
            case 79:
               shift = 234;
               break;
            case 80:
               shift = 214;
               break;
            case 81:
               shift = 174;
               break;
            case 82:
               shift = 54;
               break;
            case 83:
               shift = 133;
               break;
            case 84:
               shift = 34;
               break;
            case 85:
               shift = 175;
               break;
            case 86:
               shift = 101;
               break;
            case 87:
               shift = 90;
               break;
            case 88:
               shift = 26;
               break;
            case 89:
               shift = 84;
               break;
            case 90:
               shift = 244;
               break;
            case 91:
               shift = 134;
               break;
            case 92:
               shift = 6;
               break;
            case 93:
               shift = 58;
               break;
            case 94:
               shift = 197;
               break;
            case 95:
               shift = 222;
               break;
            case 96:
               shift = 183;
               break;
            case 97:
               shift = 191;
               break;
            case 98:
               shift = 192;
               break;
            case 99:
               shift = 55;
               break;
            case 100:
               shift = 72;
               break;
            case 101:
               shift = 184;
               break;
            case 102:
               shift = 93;
               break;
            case 103:
               shift = 35;
               break;
            case 104:
               shift = 225;
               break;
            case 105:
               shift = 250;
               break;
            case 106:
               shift = 125;
               break;
            case 107:
               shift = 12;
               break;
            case 108:
               shift = 29;
               break;
            case 109:
               shift = 106;
               break;
            case 110:
               shift = 199;
               break;
            case 111:
               shift = 160;
               break;
            case 112:
               shift = 25;
               break;
            case 113:
               shift = 66;
               break;
            case 114:
               shift = 241;
               break;
            case 115:
               shift = 111;
               break;
            case 116:
               shift = 229;
               break;
            case 117:
               shift = 195;
               break;
            case 118:
               shift = 87;
               break;
            case 119:
               shift = 141;
               break;
            case 120:
               shift = 48;
               break;
            case 121:
               shift = 143;
               break;
            case 122:
               shift = 109;
               break;
            case 123:
               shift = 13;
               break;
            case 124:
               shift = 62;
               break;
            case 125:
               shift = 161;
               break;
            case 126:
               shift = 20;
               break;
            case 127:
               shift = 139;
               break;
            case 128:
               shift = 245;
               break;
            case 129:
               shift = 21;
               break;
            case 130:
               shift = 16;
               break;
            case 131:
               shift = 251;
               break;
            case 132:
               shift = 153;
               break;
            case 133:
               shift = 254;
               break;
            case 134:
               shift = 100;
               break;
            case 135:
               shift = 0;
               break;
            case 136:
               shift = 189;
               break;
            case 137:
               shift = 213;
               break;
            case 138:
               shift = 53;
               break;
            case 139:
               shift = 202;
               break;
            case 140:
               shift = 117;
               break;
            case 141:
               shift = 7;
               break;
            case 142:
               shift = 103;
               break;
            case 143:
               shift = 46;
               break;
            case 144:
               shift = 176;
               break;
            case 145:
               shift = 236;
               break;
            case 146:
               shift = 253;
               break;
            case 147:
               shift = 152;
               break;
            case 148:
               shift = 239;
               break;
            case 149:
               shift = 178;
               break;
            case 150:
               shift = 181;
               break;
            case 151:
               shift = 170;
               break;
            case 152:
               shift = 135;
               break;
            case 153:
               shift = 126;
               break;
            case 154:
               shift = 102;
               break;
            case 155:
               shift = 217;
               break;
            case 156:
               shift = 70;
               break;
            case 157:
               shift = 177;
               break;
            case 158:
               shift = 82;
               break;
            case 159:
               shift = 80;
               break;
            case 160:
               shift = 206;
               break;
            case 161:
               shift = 98;
               break;
            case 162:
               shift = 154;
               break;
            case 163:
               shift = 24;
               break;
            case 164:
               shift = 114;
               break;
            case 165:
               shift = 10;
               break;
            case 166:
               shift = 50;
               break;
            case 167:
               shift = 68;
               break;
            case 168:
               shift = 14;
               break;
            case 169:
               shift = 36;
               break;
            case 170:
               shift = 2;
               break;
            case 171:
               shift = 107;
               break;
            case 172:
               shift = 18;
               break;
            case 173:
               shift = 51;
               break;
            case 174:
               shift = 11;
               break;
            case 175:
               shift = 71;
               break;
            case 176:
               shift = 172;
               break;
            case 177:
               shift = 150;
               break;
            case 178:
               shift = 230;
               break;
            case 179:
               shift = 94;
               break;
            case 180:
               shift = 92;
               break;
            case 181:
               shift = 122;
               break;
            case 182:
               shift = 63;
               break;
            case 183:
               shift = 226;
               break;
            case 184:
               shift = 130;
               break;
            case 185:
               shift = 204;
               break;
            case 186:
               shift = 108;
               break;
            case 187:
               shift = 112;
               break;
            case 188:
               shift = 147;
               break;
            case 189:
               shift = 137;
               break;
            case 190:
               shift = 158;
               break;
            case 191:
               shift = 233;
               break;
            case 192:
               shift = 164;
               break;
            case 193:
               shift = 38;
               break;
            case 194:
               shift = 128;
               break;
            case 195:
               shift = 85;
               break;
            case 196:
               shift = 37;
               break;
            case 197:
               shift = 31;
               break;
            case 198:
               shift = 76;
               break;
            case 199:
               shift = 44;
               break;
            case 200:
               shift = 182;
               break;
            case 201:
               shift = 165;
               break;
            case 202:
               shift = 81;
               break;
            case 203:
               shift = 145;
               break;
            case 204:
               shift = 73;
               break;
            case 205:
               shift = 116;
               break;
            case 206:
               shift = 40;
               break;
            case 207:
               shift = 47;
               break;
            case 208:
               shift = 23;
               break;
            case 209:
               shift = 203;
               break;
            case 210:
               shift = 132;
               break;
            case 211:
               shift = 57;
               break;
            case 212:
               shift = 78;
               break;
            case 213:
               shift = 246;
               break;
            case 214:
               shift = 211;
               break;
            case 215:
               shift = 45;
               break;
            case 216:
               shift = 248;
               break;
            case 217:
               shift = 238;
               break;
            case 218:
               shift = 151;
               break;
            case 219:
               shift = 33;
               break;
            case 220:
               shift = 83;
               break;
            case 221:
               shift = 235;
               break;
            case 222:
               shift = 237;
               break;
            case 223:
               shift = 42;
               break;
            case 224:
               shift = 208;
               break;
            case 225:
               shift = 227;
               break;
            case 226:
               shift = 220;
               break;
            case 227:
               shift = 65;
               break;
            case 228:
               shift = 74;
               break;
            case 229:
               shift = 110;
               break;
            case 230:
               shift = 121;
               break;
            case 231:
               shift = 59;
               break;
            case 232:
               shift = 104;
               break;
            case 233:
               shift = 27;
               break;
            case 234:
               shift = 39;
               break;
            case 235:
               shift = 185;
               break;
            case 236:
               shift = 19;
               break;
            case 237:
               shift = 224;
               break;
            case 238:
               shift = 196;
               break;
            case 239:
               shift = 49;
               break;
            case 240:
               shift = 91;
               break;
            case 241:
               shift = 99;
               break;
            case 242:
               shift = 198;
               break;
            case 243:
               shift = 255;
               break;
            case 244:
               shift = 140;
               break;
            case 245:
               shift = 69;
               break;
            case 246:
               shift = 9;
               break;
            case 247:
               shift = 77;
               break;
            case 248:
               shift = 146;
               break;
            case 249:
               shift = 166;
               break;
            case 250:
               shift = 61;
               break;
            case 251:
               shift = 186;
               break;
            case 252:
               shift = 247;
               break;
            case 253:
               shift = 105;
               break;
            case 254:
               shift = 86;
               break;
            default:
               shift = 95;
         }

         int first = shift;
         // Two 8-bit keys come from offset ^ seed: evenKey from its low byte and oddKey from its
         // second byte, each minus shift and wrapped into 0 to 255. Example: a low byte of 10 with
         // shift 30 gives -20, corrected to 236.
         int key = offset ^ seed;
         int evenKey = (key & 255) - first;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((key & '\uffff') >>> 8) - first;
         if (oddKey < 0) {
            oddKey += 256;
         }

         int i = 0;

         // even and odd positions each run their own rolling key
         while (i < template.length) {
            if (i % 2 == 0) {
               template[i] ^= evenKey;
               // Rotates the 8-bit key right by three, then mixes in the decoded char and masks to
               // 8 bits, so each key depends on every earlier char of the same parity. Example:
               // key 0x0B becomes 0x61 after the rotation.
               evenKey = evenKey >>> 3 | evenKey << 5;
               evenKey = (evenKey ^ template[i]) & 255;
            } else {
               template[i] ^= oddKey;
               oddKey = oddKey >>> 3 | oddKey << 5;
               oddKey = (oddKey ^ template[i]) & 255;
            }

            i++;
         }

         // Interned and cached, so repeated lookups of a slot return the same instance.
         decodedCache[index] = new String(template).intern();
      }

      return decodedCache[index];
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic erasure means no cast is checked at run time, so the throwable propagates as
      // itself. The declared RuntimeException return type only lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
   }
}
